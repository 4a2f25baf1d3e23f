/*
 * Describes one detected hook: a type code, a class, field or method name, hooker and hookee
 * strings, and a trust level derived from the hooker. AntiHookScanner creates these and maps type
 * codes 1 to 5 and trust codes 1 to 3 to labels.
 */
package com.baidu.seclab.sps.core;

public final class HookedItem {
    public static final int TYPE_JAVA_FIELD = 1;
    public static final int TYPE_JAVA_METHOD = 2;

    private int trustLevel;
    private int type;
    private String className;
    private String fieldName;
    private String methodName;
    private String hooker;
    private String hookee;

    public final void setType(int Type) {
        type = Type;
    }

    public final void setClassName(String ClassName) {
        className = ClassName;
    }

    public final void setFieldName(String FieldName) {
        fieldName = FieldName;
    }

    public final void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public final void setHooker(String Hooker) {
        hooker = Hooker;
    }

    public final void setHookee(String Hookee) {
        hookee = Hookee;
    }

    /**
     * True only for type codes 1 and 2; the so-level codes 3 to 5 give false.
     */
    public final boolean isHooked() {
        return type == TYPE_JAVA_FIELD || type == TYPE_JAVA_METHOD;
    }

    /**
     * Starts at level 2 and keeps it when str is null. For example, a hooker containing
     * "com.tencent." gives level 1. An xposed match sets 2, the same as the default, and this
     * method never sets level 3.
     */
    public final void classifyTrust(String str) {
        trustLevel = 2;
        if (str != null) {
            String lowstr = str.toLowerCase();
            for (String value : HookSignatures.antiVirusPackages) {
                if (lowstr.contains(value.toLowerCase())) {
                    trustLevel = 1;
                    return;
                }
            }
            for (String value : HookSignatures.xposedPackages) {
                if (lowstr.contains(value.toLowerCase())) {
                    trustLevel = 2;
                    return;
                }
            }
        }
        return;
    }

    public final int getType() {
        return type;
    }

    public final String getClassName() {
        return className;
    }

    public final String getFieldName() {
        return fieldName;
    }

    public final String getMethodName() {
        return methodName;
    }

    public final String getHooker() {
        return hooker;
    }

    public final String getHookee() {
        return hookee;
    }

    public final int getTrustLevel() {
        return trustLevel;
    }

    @Override
    public final String toString() {
        StringBuffer buf = new StringBuffer();
        // Null fields print as "null", for example "HookedItem: 2|cls|null|m|hk->he".
        return buf.append("HookedItem: ").append(type).append("|").append(className).append("|").append(fieldName).append("|").append(methodName).append("|").append(hooker).append("->").append(hookee).toString();
    }
}
