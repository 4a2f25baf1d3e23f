// Stand-in for the afinal library (not served by Maven Central): the load callback type that the
// project's Holder keeps; nothing in the app calls a member of it.
package net.tsz.afinal;

public interface RequestListener {
}
