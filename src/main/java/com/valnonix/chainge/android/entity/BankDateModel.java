/*
 * Pairs a month-year string with a checkMonth flag. The flag defaults to false and the string to
 * null until set.
 */
package com.valnonix.chainge.android.entity;

public class BankDateModel extends BaseModel {
    private boolean checkMonth;
    private String monthYear;

    public String getMonthYear() {
        return monthYear;
    }

    public boolean isCheckMonth() {
        return checkMonth;
    }

    public void setCheckMonth(boolean checkMonth) {
        this.checkMonth = checkMonth;
    }

    public void setMonthYear(String monthYear) {
        this.monthYear = monthYear;
    }
}
