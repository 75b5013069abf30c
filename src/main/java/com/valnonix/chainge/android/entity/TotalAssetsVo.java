package com.valnonix.chainge.android.entity;

/**
 * One asset's totals: a price and three coin values as text, two decimal counts, a flag, names and
 * an icon. The accessors only read and write fields, and DexAssetsItem reuses them unchanged.
 */
public class TotalAssetsVo extends BaseModel {
    /**
     * coinValue, fsnCoinValue and usdtCoinValue are stored separately; none is computed from price
     * here.
     */
    private String coinValue;
    /**
     * decimal and showDecimal are independent ints; nothing here rounds a value by either.
     */
    private int decimal;
    /**
     * Any int is accepted; 0 until set.
     */
    private int flag;
    private String fsnCoinValue;
    private String fullName;
    private String icon;
    private String name;
    /**
     * Text, so no parsing or rounding happens here.
     */
    private String price;
    private int showDecimal;
    private String usdtCoinValue;

    public String getCoinValue() {
        return coinValue;
    }

    public int getDecimal() {
        return decimal;
    }

    public int getFlag() {
        return flag;
    }

    public String getFsnCoinValue() {
        return fsnCoinValue;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getShowDecimal() {
        return showDecimal;
    }

    public String getUsdtCoinValue() {
        return usdtCoinValue;
    }

    public void setCoinValue(String coinValue) {
        this.coinValue = coinValue;
    }

    public void setDecimal(int decimal) {
        this.decimal = decimal;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setFsnCoinValue(String fsnCoinValue) {
        this.fsnCoinValue = fsnCoinValue;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShowDecimal(int showDecimal) {
        this.showDecimal = showDecimal;
    }

    public void setUsdtCoinValue(String usdtCoinValue) {
        this.usdtCoinValue = usdtCoinValue;
    }
}
