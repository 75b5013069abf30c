// Stand-in for MPAndroidChart's percent formatter (com.github.mikephil.charting, not served).
package com.github.mikephil.charting.formatter;

public class PercentFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return super.getFormattedValue(value) + " %";
    }
}
