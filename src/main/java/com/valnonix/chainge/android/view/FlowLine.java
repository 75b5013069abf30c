package com.valnonix.chainge.android.view;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the flow layout. It holds the items placed in the row and the width and height they
 * use.
 */
public class FlowLine {
    final FlowLayoutManager layoutManager;
    float usedWidth;
    float usedHeight;
    List<FlowItem> items;

    public FlowLine(FlowLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        items = new ArrayList<>();
    }

    public void setUsedWidth(float usedWidth) {
        this.usedWidth = usedWidth;
    }

    public void setUsedHeight(float usedHeight) {
        this.usedHeight = usedHeight;
    }

    public void addItem(FlowItem flowItem) {
        this.items.add(flowItem);
    }
}
