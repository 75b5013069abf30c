package com.valnonix.chainge.android.entity;

import java.util.List;

/**
 * Holds one statement period, made up of opening, closing and available balances, each paired with
 * a usd counterpart, a month_year and a statement_cycle_date string, and a list of BankTxListModel
 * entries. Fields and accessors use snake_case names, and every accessor is a plain read or write
 * with no checks or arithmetic.
 */
public class TransactionHistoryItemModel extends BaseModel {

    /**
     * Each balance and its _usd pair are independent strings, so setting one does not update the
     * other, and nothing here checks that the opening, closing and available figures agree.
     */
    private String available_balance;
    private String available_balance_usd;
    /**
     * getBank_tx_list returns the stored list itself, so edits by a caller change this item's
     * list, and it is null until set.
     */
    private List<BankTxListModel> bank_tx_list;
    private String closing_balance;
    private String closing_balance_usd;
    /**
     * month_year and statement_cycle_date are kept as plain strings with no date parsing.
     */
    private String month_year;
    private String opening_balance;
    private String opening_balance_usd;
    private String statement_cycle_date;

    public String getAvailable_balance() {
        return available_balance;
    }

    public String getAvailable_balance_usd() {
        return available_balance_usd;
    }

    public List<BankTxListModel> getBank_tx_list() {
        return bank_tx_list;
    }

    public String getClosing_balance() {
        return closing_balance;
    }

    public String getClosing_balance_usd() {
        return closing_balance_usd;
    }

    public String getMonth_year() {
        return month_year;
    }

    public String getOpening_balance() {
        return opening_balance;
    }

    public String getOpening_balance_usd() {
        return opening_balance_usd;
    }

    public String getStatement_cycle_date() {
        return statement_cycle_date;
    }

    public void setAvailable_balance(String available_balance) {
        this.available_balance = available_balance;
    }

    public void setAvailable_balance_usd(String available_balance_usd) {
        this.available_balance_usd = available_balance_usd;
    }

    public void setBank_tx_list(List<BankTxListModel> bank_tx_list) {
        this.bank_tx_list = bank_tx_list;
    }

    public void setClosing_balance(String closing_balance) {
        this.closing_balance = closing_balance;
    }

    public void setClosing_balance_usd(String closing_balance_usd) {
        this.closing_balance_usd = closing_balance_usd;
    }

    public void setMonth_year(String month_year) {
        this.month_year = month_year;
    }

    public void setOpening_balance(String opening_balance) {
        this.opening_balance = opening_balance;
    }

    public void setOpening_balance_usd(String opening_balance_usd) {
        this.opening_balance_usd = opening_balance_usd;
    }

    public void setStatement_cycle_date(String statement_cycle_date) {
        this.statement_cycle_date = statement_cycle_date;
    }
}
