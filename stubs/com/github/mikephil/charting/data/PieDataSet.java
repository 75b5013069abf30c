// Stand-in for MPAndroidChart's pie data set (com.github.mikephil.charting, not served): the slices, their
// colours, the gap between slices and how far a picked slice stands out.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    public final List<PieEntry> entries;
    public List<Integer> colors = new ArrayList<>();
    public float sliceSpace;
    public float selectionShift = 18f;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        colors.add(Color.rgb(140, 234, 255));
    }

    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    public void setSelectionShift(float selectionShift) {
        this.selectionShift = selectionShift;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }
}
