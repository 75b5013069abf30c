package com.valnonix.chainge.android.entity;

/**
 * An address record with chain, token name and symbol, an amount kept as text, a decimal count,
 * two image fields and a user name. Each accessor just reads or writes its own field.
 */
public class FsnAddress extends BaseModel {
    private String address;
    /**
     * Held as text, so no parsing or rounding happens in this class.
     */
    private String amount;
    private String chain;
    /**
     * Stored beside amount, but nothing in this class scales amount by it; it reads 0 until set.
     */
    private int decimal;
    /**
     * icon and imageUrl are separate fields; setting one leaves the other unchanged.
     */
    private String icon;
    private String imageUrl;
    private String name;
    private String symbol;
    private String userName;

    public String getAddress() {
        return address;
    }

    public String getAmount() {
        return amount;
    }

    public String getChain() {
        return chain;
    }

    public int getDecimal() {
        return decimal;
    }

    public String getIcon() {
        return icon;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getUserName() {
        return userName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setChain(String chain) {
        this.chain = chain;
    }

    public void setDecimal(int decimal) {
        this.decimal = decimal;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
