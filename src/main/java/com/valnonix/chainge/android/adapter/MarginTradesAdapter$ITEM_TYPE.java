/*
 * Six constants, whose ordinals run from 0 to 5 in declared order.
 */
package com.valnonix.chainge.android.adapter;

enum MarginTradesAdapter$ITEM_TYPE {
        CREATE_INCREASE,
        CANCEL_INCREASE,
        EXECUTE_INCREASE,
        EXECUTE_DECREASE,
        CREATE_DECREASE,
        CANCEL_DECREASE;
    }
