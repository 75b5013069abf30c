/*
 * Describes one staking item: an amount as text, a title, a remark, an int index and an int
 * iconID. iconID and index both default to 0 when unset, and amount is kept as a String, so no
 * rounding happens here.
 */
package com.valnonix.chainge.android.entity;

public class DaoStakingModel extends BaseModel {

    private String amount;
    private int iconID;
    private int index;
    private String remark;
    private String title;

    public String getAmount() {
        return amount;
    }

    public int getIconID() {
        return iconID;
    }

    public int getIndex() {
        return index;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setIconID(int iconID) {
        this.iconID = iconID;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
