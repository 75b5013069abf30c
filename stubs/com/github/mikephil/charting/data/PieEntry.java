// Stand-in for MPAndroidChart's pie entry (com.github.mikephil.charting, not served): a slice's value, label
// and data.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label, Object data) {
        super(value, data);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
