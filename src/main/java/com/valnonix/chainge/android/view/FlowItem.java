package com.valnonix.chainge.android.view;

import android.graphics.Rect;
import android.view.View;

/**
 * One item in the flow layout: its height, its view and the rect where it is placed.
 */
public class FlowItem {
    final FlowLayoutManager layoutManager;
    int height;
    View view;
    Rect rect;

    public FlowItem(FlowLayoutManager layoutManager, int height, View view, Rect rect) {
        this.layoutManager = layoutManager;
        this.height = height;
        this.view = view;
        this.rect = rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }
}
