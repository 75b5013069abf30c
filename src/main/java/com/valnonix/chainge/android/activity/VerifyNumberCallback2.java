/*
 * Implements Marker and only keeps the VerifyNumberActivity it was built with.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.service.Marker;

class VerifyNumberCallback2 implements Marker {
    final VerifyNumberActivity activity;

    VerifyNumberCallback2(VerifyNumberActivity activity) {
        this.activity = activity;
    }
}
