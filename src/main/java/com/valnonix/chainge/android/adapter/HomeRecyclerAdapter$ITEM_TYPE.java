/*
 * Two constants, whose declaration order fixes their ordinals at 0 and 1.
 */
package com.valnonix.chainge.android.adapter;

enum HomeRecyclerAdapter$ITEM_TYPE {
    ITEM_TYPE_PULSE,
    ITEM_TYPE_CARD,
}
