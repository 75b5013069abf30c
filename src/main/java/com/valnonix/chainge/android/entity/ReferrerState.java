/*
 * Mutable record of a referral: whether it launched, a link, click and install times, a code and a
 * version string, each read and written through its own accessor pair with no validation.
 */
package com.valnonix.chainge.android.entity;

public class ReferrerState extends BaseModel{
    /**
     * Boxed types here (Boolean, Long) start as null, so callers can tell a value that was never
     * set from false or 0, but must null-check before unboxing.
     */
    private Boolean launched;
    private String url;
    private Long clickTime;
    private Long installTime;
    private String code;
    private String version;

    public Long getClickTime() {
        return clickTime;
    }

    public String getCode() {
        return code;
    }

    public Long getInstallTime() {
        return installTime;
    }

    public Boolean getLaunched() {
        return launched;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public void setClickTime(Long clickTime) {
        this.clickTime = clickTime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setInstallTime(Long installTime) {
        this.installTime = installTime;
    }

    public void setLaunched(Boolean launched) {
        this.launched = launched;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
