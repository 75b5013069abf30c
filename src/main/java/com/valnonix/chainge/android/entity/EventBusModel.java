/*
 * Carries a scan result string together with an int scan type and source flag, through plain
 * accessors with no logic.
 */
package com.valnonix.chainge.android.entity;

/**
 * EventBus Model
 */

public class EventBusModel extends BaseModel {

    private String scanResult;
    /**
     * Both int fields read 0 until set and accept any value.
     */
    private int scanType;
    private int sourceFlag;

    public String getScanResult() {
        return scanResult;
    }

    public int getScanType() {
        return scanType;
    }

    public int getSourceFlag() {
        return sourceFlag;
    }

    public void setScanResult(String scanResult) {
        this.scanResult = scanResult;
    }

    public void setScanType(int scanType) {
        this.scanType = scanType;
    }

    public void setSourceFlag(int sourceFlag) {
        this.sourceFlag = sourceFlag;
    }
}
