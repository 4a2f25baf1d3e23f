// Stand-in for the afinal library (not served by Maven Central): one row of a raw query, column name to value.
package net.tsz.afinal.db.sqlite;

import java.util.HashMap;

public class DbModel {

    private final HashMap<String, Object> dataMap = new HashMap<String, Object>();

    public HashMap<String, Object> getDataMap() {
        return dataMap;
    }
}
