package com.valnonix.chainge.android.view;

import android.graphics.Rect;
import android.view.View;

/**
 * One item in the flow layout: its adapter position, its view and the rect where it is placed.
 */
public class FlowItem {
    final FlowLayoutManager layoutManager;
    int pos;
    View view;
    Rect rect;

    public FlowItem(FlowLayoutManager layoutManager, int pos, View view, Rect rect) {
        this.layoutManager = layoutManager;
        this.pos = pos;
        this.view = view;
        this.rect = rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }
}
