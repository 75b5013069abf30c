/*
 * Mutable display record for one reward entry: names, an icon reference, an amount and two integer
 * type codes, each exposed by a plain getter and setter with no checks.
 */
package com.valnonix.chainge.android.entity;

public class RewardsModel extends BaseModel{
    private String name;
    /**
     * Both int codes default to 0 when never set, so 0 is what an unfilled object returns; this
     * class does not define what the values mean.
     */
    private int assetsType;
    private String icon;
    /**
     * Kept as text, so the amount is shown or parsed elsewhere exactly as received.
     */
    private String amount;
    private String fullName;
    private int earnIconType;

    public String getAmount() {
        return amount;
    }

    public int getAssetsType() {
        return assetsType;
    }

    public int getEarnIconType() {
        return earnIconType;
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

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAssetsType(int assetsType) {
        this.assetsType = assetsType;
    }

    public void setEarnIconType(int earnIconType) {
        this.earnIconType = earnIconType;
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
}
