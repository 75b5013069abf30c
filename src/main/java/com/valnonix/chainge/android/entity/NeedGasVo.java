/*
 * Holds chain, symbol, icon, three price strings, needChng and value strings, and a flag for an
 * order in progress. Prices and amounts are Strings, with no parsing or range check.
 */
package com.valnonix.chainge.android.entity;

public class NeedGasVo extends BaseModel {

    private String chain;
    private String icon;
    /**
     * Nothing makes minPrice no greater than maxPrice, or makes price fall between them. Setting
     * maxPrice to "1" and minPrice to "2" is accepted as is.
     */
    private String maxPrice;
    private String minPrice;
    private String needChng;
    private String price;
    private String symbol;
    private String value;
    /**
     * This flag starts false. Its getter is named isHasInProgressOrder because of the field name,
     * so the bean property is "hasInProgressOrder".
     */
    private boolean hasInProgressOrder;

    public String getChain() {
        return chain;
    }

    public void setChain(String chain) {
        this.chain = chain;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getNeedChng() {
        return needChng;
    }

    public void setNeedChng(String needChng) {
        this.needChng = needChng;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isHasInProgressOrder() {
        return hasInProgressOrder;
    }

    public void setHasInProgressOrder(boolean hasInProgressOrder) {
        this.hasInProgressOrder = hasInProgressOrder;
    }
}
