// Stand-in for MPAndroidChart's value formatter (com.github.mikephil.charting, not served): a value as the
// text written on the chart.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class ValueFormatter {
    public String getFormattedValue(float value) {
        return new DecimalFormat("###,###,##0.0").format(value);
    }
}
