/*
 * Describes one earning asset: APY, the claimable amount and its symbol, daily and total earnings,
 * a price, several value figures including FSN and USDT variants, names, an icon, and precision
 * settings. Values are Strings passed through untouched, so formatting and arithmetic happen
 * wherever they are read. decimal and showDecimal are boxed Integers and can be null; unboxing
 * either into an int while it is null throws NullPointerException.
 */
package com.valnonix.chainge.android.entity;

public class EarnAssetsVo extends BaseModel {

    private String apy;

    private String claimNow;

    private String claimSymbol;

    private String coinValue;

    /**
     * daliyEarns keeps this spelling in its field and accessors, so any code keyed on the name
     * must use it exactly.
     */
    private String daliyEarns;

    /**
     * decimal and showDecimal are separate values; nothing here ties the display precision to the
     * token precision.
     */
    private Integer decimal;

    /**
     * coinValue, fsnCoinValue, fsnUsdtCoinValue and usdtCoinValue are independent strings, and
     * none is computed from price here.
     */
    private String fsnCoinValue;

    private String fsnUsdtCoinValue;

    private String fullName;

    private String icon;

    private String name;

    private String price;

    private Integer showDecimal;

    private String totalEarned;

    private String usdtCoinValue;

    public String getApy() {
        return apy;
    }

    public String getClaimNow() {
        return claimNow;
    }

    public String getClaimSymbol() {
        return claimSymbol;
    }

    public String getCoinValue() {
        return coinValue;
    }

    public String getDaliyEarns() {
        return daliyEarns;
    }

    public Integer getDecimal() {
        return decimal;
    }

    public String getFsnCoinValue() {
        return fsnCoinValue;
    }

    public String getFsnUsdtCoinValue() {
        return fsnUsdtCoinValue;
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

    public Integer getShowDecimal() {
        return showDecimal;
    }

    public String getTotalEarned() {
        return totalEarned;
    }

    public String getUsdtCoinValue() {
        return usdtCoinValue;
    }

    public void setApy(String apy) {
        this.apy = apy;
    }

    public void setClaimNow(String claimNow) {
        this.claimNow = claimNow;
    }

    public void setClaimSymbol(String claimSymbol) {
        this.claimSymbol = claimSymbol;
    }

    public void setCoinValue(String coinValue) {
        this.coinValue = coinValue;
    }

    public void setDaliyEarns(String daliyEarns) {
        this.daliyEarns = daliyEarns;
    }

    public void setDecimal(Integer decimal) {
        this.decimal = decimal;
    }

    public void setFsnCoinValue(String fsnCoinValue) {
        this.fsnCoinValue = fsnCoinValue;
    }

    public void setFsnUsdtCoinValue(String fsnUsdtCoinValue) {
        this.fsnUsdtCoinValue = fsnUsdtCoinValue;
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

    public void setShowDecimal(Integer showDecimal) {
        this.showDecimal = showDecimal;
    }

    public void setTotalEarned(String totalEarned) {
        this.totalEarned = totalEarned;
    }

    public void setUsdtCoinValue(String usdtCoinValue) {
        this.usdtCoinValue = usdtCoinValue;
    }
}
