/*
 * Holds one chart entry as floats plus time values. The one-letter fields c, h, l, o and t are
 * stored apart from close, high, low, open and the named time fields, so setting one never updates
 * the other.
 */
package com.valnonix.chainge.android.entity;

public class ChartDetailModel extends BaseModel {
    private float c;
    /**
     * close, high, low and open are public, so code can assign them directly without the setters.
     * The accessors read and write these same fields.
     */
    public float close;
    private float h;
    public float high;
    private float l;
    public float low;
    private float o;
    public float open;
    /**
     * A long that is 0 when unset.
     */
    private long t;
    /**
     * timeFormat is only a stored string, and nothing here formats the numeric times into it.
     */
    private String timeFormat;
    /**
     * timeMillisecond and timeSecond are independent longs. Neither is converted from the other
     * here, so both must be set.
     */
    private long timeMillisecond;
    private long timeSecond;
    private float volume;

    public float getC() {
        return c;
    }

    public float getClose() {
        return close;
    }

    public float getH() {
        return h;
    }

    public float getHigh() {
        return high;
    }

    public float getL() {
        return l;
    }

    public float getLow() {
        return low;
    }

    public float getO() {
        return o;
    }

    public float getOpen() {
        return open;
    }

    public long getT() {
        return t;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public long getTimeMillisecond() {
        return timeMillisecond;
    }

    public long getTimeSecond() {
        return timeSecond;
    }

    public float getVolume() {
        return volume;
    }

    public void setC(float c) {
        this.c = c;
    }

    public void setClose(float close) {
        this.close = close;
    }

    public void setH(float h) {
        this.h = h;
    }

    public void setHigh(float high) {
        this.high = high;
    }

    public void setL(float l) {
        this.l = l;
    }

    public void setLow(float low) {
        this.low = low;
    }

    public void setO(float o) {
        this.o = o;
    }

    public void setOpen(float open) {
        this.open = open;
    }

    public void setT(long t) {
        this.t = t;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public void setTimeMillisecond(long timeMillisecond) {
        this.timeMillisecond = timeMillisecond;
    }

    public void setTimeSecond(long timeSecond) {
        this.timeSecond = timeSecond;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }
}
