/*
 * Describes one entry of DexModel's futures list: a coin amount as text, a deadline, names, an
 * icon and a display precision, each held with a plain getter and setter.
 */
package com.valnonix.chainge.android.entity;

public class DexOptionModel extends BaseModel {

    /**
     * coinValue is kept as a String, so any numeric handling and rounding happen where it is read.
     */
    private String coinValue;

    /**
     * deadline is a boxed Long and can be null when absent, unlike showDecimal, an int that reads
     * 0 when never set.
     */
    private Long deadline;

    private String fullName;

    private String icon;

    private String name;

    private int showDecimal;

    public String getCoinValue() {
        return coinValue;
    }

    public Long getDeadline() {
        return deadline;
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

    public int getShowDecimal() {
        return showDecimal;
    }

    public void setCoinValue(String coinValue) {
        this.coinValue = coinValue;
    }

    public void setDeadline(Long deadline) {
        this.deadline = deadline;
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

    public void setShowDecimal(int showDecimal) {
        this.showDecimal = showDecimal;
    }
}
