// Stand-in for MPAndroidChart's entry (com.github.mikephil.charting, not served): a value and the data the
// app ties to it.
package com.github.mikephil.charting.data;

public class Entry {
    private final float value;
    private final Object data;

    public Entry(float value, Object data) {
        this.value = value;
        this.data = data;
    }

    public float getY() {
        return value;
    }

    public Object getData() {
        return data;
    }
}
