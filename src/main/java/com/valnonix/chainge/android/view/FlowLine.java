package com.valnonix.chainge.android.view;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the flow layout. It holds the items placed in the row, the row's top and the height
 * they use.
 */
public class FlowLine {
    final FlowLayoutManager layoutManager;
    float usedWidth;
    float top;
    float height;
    List<FlowItem> items;

    public FlowLine(FlowLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        items = new ArrayList<>();
    }

    public void setUsedWidth(float usedWidth) {
        this.usedWidth = usedWidth;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void addItem(FlowItem flowItem) {
        this.items.add(flowItem);
    }
}
