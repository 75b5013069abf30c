/*
 * Mutable holder for a set of temporary credentials: key id, key secret, expiration, security
 * token and a status code, all strings with plain accessors.
 */
package com.valnonix.chainge.android.entity;

public class STSModel extends BaseModel{
    /**
     * Fields start with a capital letter, so the setters assign them without this. because the
     * lowercase parameter names differ; renaming a field to match its parameter would turn that
     * assignment into a self-assignment of the parameter.
     */
    private String AccessKeyId;
    private String AccessKeySecret;
    /**
     * Plain text; nothing here parses it or compares it with the current time.
     */
    private String Expiration;
    private String SecurityToken;
    private String StatusCode;

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public String getExpiration() {
        return Expiration;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }
}
