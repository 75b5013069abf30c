/*
 * Wraps one CreditCardModel together with account-level values: hardwareStatus, needPay and status
 * as ints, and hasMarginTrading as a flag.
 */
package com.valnonix.chainge.android.entity;

public class CreditCardDataModel extends BaseModel {

    /**
     * Null until setCreditCard runs, so callers must check it before reading card fields.
     */
    private CreditCardModel creditCard;
    private int hardwareStatus;
    private boolean hasMarginTrading;
    /**
     * needPay is an int rather than a boolean, so its meaning depends on how callers compare it.
     * When unset it is 0.
     */
    private int needPay;
    private int status;

    public CreditCardModel getCreditCard() {
        return creditCard;
    }

    public int getHardwareStatus() {
        return hardwareStatus;
    }

    public int getNeedPay() {
        return needPay;
    }

    public int getStatus() {
        return status;
    }

    public boolean isHasMarginTrading() {
        return hasMarginTrading;
    }

    public void setCreditCard(CreditCardModel creditCard) {
        this.creditCard = creditCard;
    }

    public void setHardwareStatus(int hardwareStatus) {
        this.hardwareStatus = hardwareStatus;
    }

    public void setHasMarginTrading(boolean hasMarginTrading) {
        this.hasMarginTrading = hasMarginTrading;
    }

    public void setNeedPay(int needPay) {
        this.needPay = needPay;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
