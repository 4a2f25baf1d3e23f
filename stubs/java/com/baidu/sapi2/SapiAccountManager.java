// Stand-in for the Baidu account (SAPI) sign-in SDK: holds the session of the user that
// SapiWebView's form signed in, in memory, until logout.
package com.baidu.sapi2;

public class SapiAccountManager {

    private static final SapiAccountManager INSTANCE = new SapiAccountManager();

    private final SapiAccountService accountService = new SapiAccountService();
    private volatile SapiAccount session;

    public static SapiAccountManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return session != null;
    }

    /**
     * The current session, or null when no one is signed in.
     */
    public SapiAccount getSession() {
        return session;
    }

    /**
     * One field of the session by key ("uid", "displayname", "bduss", "ptoken", "stoken"), or
     * null when no one is signed in.
     */
    public String getSession(String key) {
        SapiAccount account = session;
        if (account == null) {
            return null;
        }
        if ("uid".equals(key)) {
            return account.uid;
        } else if ("displayname".equals(key)) {
            return account.displayname;
        } else if ("bduss".equals(key)) {
            return account.bduss;
        } else if ("ptoken".equals(key)) {
            return account.ptoken;
        } else if ("stoken".equals(key)) {
            return account.stoken;
        }
        return null;
    }

    public void logout() {
        session = null;
    }

    public SapiAccountService getAccountService() {
        return accountService;
    }

    /**
     * Signs in under name: uid and display name are the name, bduss is the hex of its UTF-8 bytes
     * so that it fits in a cookie and the server can read the user back from it.
     */
    void login(String name) {
        SapiAccount account = new SapiAccount();
        account.uid = name;
        account.displayname = name;
        StringBuilder hex = new StringBuilder();
        for (byte b : name.getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        account.bduss = hex.toString();
        session = account;
    }
}
