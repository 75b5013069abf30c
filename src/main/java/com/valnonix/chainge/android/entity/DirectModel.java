/*
 * Describes a direct price between token A and token B through a price, two R values, and each
 * token's name and icon, all kept as Strings with no parsing.
 */
package com.valnonix.chainge.android.entity;

public class DirectModel extends BaseModel {

    private String price;

    /**
     * The fields R0 and R1 are capitalised while their accessors use getR0 and setR0 naming.
     */
    private String R0;

    private String R1;

    private String tokenA;

    private String tokenAIcon;

    private String tokenB;

    private String tokenBIcon;

    public String getPrice() {
        return price;
    }

    public String getR0() {
        return R0;
    }

    public String getR1() {
        return R1;
    }

    public String getTokenA() {
        return tokenA;
    }

    public String getTokenAIcon() {
        return tokenAIcon;
    }

    public String getTokenB() {
        return tokenB;
    }

    public String getTokenBIcon() {
        return tokenBIcon;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * The setter assigns without this. because the lowercase parameter r0 does not shadow the
     * field R0; the same holds for setR1.
     */
    public void setR0(String r0) {
        R0 = r0;
    }

    public void setR1(String r1) {
        R1 = r1;
    }

    public void setTokenA(String tokenA) {
        this.tokenA = tokenA;
    }

    public void setTokenAIcon(String tokenAIcon) {
        this.tokenAIcon = tokenAIcon;
    }

    public void setTokenB(String tokenB) {
        this.tokenB = tokenB;
    }

    public void setTokenBIcon(String tokenBIcon) {
        this.tokenBIcon = tokenBIcon;
    }
}
