/*
 * Holds one line-chart entry as two longs, time and value. A long cannot keep a fractional part,
 * and both read 0 when unset.
 */
package com.valnonix.chainge.android.entity;

public class ChartLineModel extends BaseModel {
    private long time;
    private long value;

    public long getTime() {
        return time;
    }

    public long getValue() {
        return value;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
