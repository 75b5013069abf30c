// Stand-in for MPAndroidChart's highlight (com.github.mikephil.charting, not served): which entry is picked.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;

    public Highlight(float x) {
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
