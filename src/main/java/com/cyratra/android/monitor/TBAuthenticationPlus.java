/*
 * Feature with KEY 0 that carries the password MonitorParser hashes. It reads only the "password"
 * field and does not call the base initFromJSON.
 */
package com.cyratra.android.monitor;

import org.json.JSONObject;

class TBAuthenticationPlus extends TBAbsSdkFeature {

    public static final int KEY = 0;
    private static final String PASSWORD = "password";
    private String password;

    public TBAuthenticationPlus() {
        super(KEY);
    }

    @Override
    public void initFromJSON(JSONObject json) {
        // optString gives "" when the field is missing.
        password = json.optString(PASSWORD);
    }

    public String getPassword() { return password; }

}
