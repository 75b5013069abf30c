/*
 * Runnable that wraps a call to the pin view's focusFirstEmpty.
 */
package com.valnonix.chainge.android.common;

class FocusRunnable implements Runnable {

    final PasscodePinview pinView;

    @Override
    public void run() {
        pinView.focusFirstEmpty();
    }

    FocusRunnable(PasscodePinview pinview) {
        pinView = pinview;
    }
}
