/*
 * Holds one bank transaction entry as plain mutable state. Each setter stores its argument
 * unchanged and each getter returns it, with no parsing, validation or cross-field logic. Amounts,
 * the fee and both dates are kept as strings, so any numeric or date handling is left to the
 * caller.
 */
package com.valnonix.chainge.android.entity;

public class BankTxListModel extends BaseModel {
    /**
     * Credit and debit each come as a pair, the plain value and a separate _usd value. Neither is
     * computed from the other here, so both must be set for the two to match.
     */
    private String credit;
    private String credit_usd;
    private String debit;
    private String debit_usd;
    private String description;
    private String fee;
    /**
     * Posting date and transaction date are separate strings, and nothing here orders or compares
     * them.
     */
    private String posting_date;
    private String transaction_date;
    private String tx_amount;
    private String tx_currency;
    private String tx_id;
    /**
     * A primitive int, so an unset type reads as 0, whereas the string fields read as null when
     * unset.
     */
    private int type;

    public String getCredit() {
        return credit;
    }

    public String getCredit_usd() {
        return credit_usd;
    }

    public String getDebit() {
        return debit;
    }

    public String getDebit_usd() {
        return debit_usd;
    }

    public String getDescription() {
        return description;
    }

    public String getFee() {
        return fee;
    }

    public String getPosting_date() {
        return posting_date;
    }

    public String getTransaction_date() {
        return transaction_date;
    }

    public String getTx_amount() {
        return tx_amount;
    }

    public String getTx_currency() {
        return tx_currency;
    }

    public String getTx_id() {
        return tx_id;
    }

    public int getType() {
        return type;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setCredit_usd(String credit_usd) {
        this.credit_usd = credit_usd;
    }

    public void setDebit(String debit) {
        this.debit = debit;
    }

    public void setDebit_usd(String debit_usd) {
        this.debit_usd = debit_usd;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setPosting_date(String posting_date) {
        this.posting_date = posting_date;
    }

    public void setTransaction_date(String transaction_date) {
        this.transaction_date = transaction_date;
    }

    public void setTx_amount(String tx_amount) {
        this.tx_amount = tx_amount;
    }

    public void setTx_currency(String tx_currency) {
        this.tx_currency = tx_currency;
    }

    public void setTx_id(String tx_id) {
        this.tx_id = tx_id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
