/*
 * Holds one country entry: a numeric code, several name forms (name, chineseName, en, pinyin, sc,
 * tc), and currency, locale and imgName. The class does not pick a name by locale; callers choose
 * which getter to display.
 */
package com.valnonix.chainge.android.entity;

public class CountryModel extends BaseModel {

    private String chineseName;
    /**
     * The code is an int, so it cannot keep leading zeros, and an unset code reads as 0.
     */
    private int code;
    private String currency;
    private String en;
    private String imgName;
    private String locale;
    private String name;
    /**
     * The pinyin value is stored like any other String; no sorting or grouping by it happens in
     * this class.
     */
    private String pinyin;
    private String sc;
    private String tc;

    public String getChineseName() {
        return chineseName;
    }

    public int getCode() {
        return code;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEn() {
        return en;
    }

    public String getImgName() {
        return imgName;
    }

    public String getLocale() {
        return locale;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getSc() {
        return sc;
    }

    public String getTc() {
        return tc;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public void setTc(String tc) {
        this.tc = tc;
    }
}
