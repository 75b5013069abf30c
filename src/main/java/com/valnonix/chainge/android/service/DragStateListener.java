/*
 * Lets a view holder hear when ItemDragCallback begins and ends dragging it.
 */
package com.valnonix.chainge.android.service;

public interface DragStateListener {
    void onDragStart();

    void onDragEnd();
}
