/*
 * Two constants, whose ordinals are 0 and 1 in declared order.
 */
package com.valnonix.chainge.android.adapter;

enum PositionsAdapter$ITEM_TYPE {
        ITEM_TYPE_POSITION,
        ITEM_TYPE_LIQUIDATE,
    }
