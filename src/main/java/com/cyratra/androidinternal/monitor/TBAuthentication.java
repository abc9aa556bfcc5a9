/*
 * Remote SDK feature holding a password that the feature parser hashes with SHA-256 and compares
 * to a fixed digest. On a mismatch, every parsed feature is dropped and only a suspend entry is
 * kept.
 */
package com.cyratra.androidinternal.monitor;

import org.json.JSONObject;

public class TBAuthentication extends TBSdkFeature {
    public static final int KEY = TBSdkFeatureType.AUTHENTICATION;
    private static final String PASSWORD = "password";
    private String password;

    public TBAuthentication() {
        super(TBSdkFeatureType.AUTHENTICATION);
    }

    @Override
    protected void initFromJSON(JSONObject jsonObject) {
        password = jsonObject.optString(PASSWORD);
    }

    public String getPassword() {
        return password;
    }
}
