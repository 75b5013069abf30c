/*
 * Holds a Google authentication flag, a secret key and a URL as plain fields with accessors and no
 * logic.
 */
package com.valnonix.chainge.android.entity;

/**
 * Google authentication
 */

public class FactorAuthModel extends BaseModel {

    /**
     * isGoogleAuth is an int, not a boolean, and it reads 0 until set.
     */
    private int isGoogleAuth;
    private String secretKey;
    private String url;

    public int getIsGoogleAuth() {
        return isGoogleAuth;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getUrl() {
        return url;
    }

    public void setIsGoogleAuth(int isGoogleAuth) {
        this.isGoogleAuth = isGoogleAuth;
    }

    /**
     * Stores the key string unchanged, with no format check.
     */
    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
