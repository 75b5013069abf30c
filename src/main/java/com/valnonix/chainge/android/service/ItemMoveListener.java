/*
 * Lets an adapter receive the from and to positions of each accepted drag move.
 */
package com.valnonix.chainge.android.service;

public interface ItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}
