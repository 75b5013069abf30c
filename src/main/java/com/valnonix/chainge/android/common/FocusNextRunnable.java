/*
 * Runnable that enables the box after position index in the pin view's editTexts list and gives it
 * focus, so index must be below the last position.
 */
package com.valnonix.chainge.android.common;

import android.widget.EditText;

class FocusNextRunnable implements Runnable {
    final PasscodePinview pinView;
    final int index;

    @Override
    public void run() {
        EditText editText = (EditText) pinView.editTexts.get(index + 1);
        editText.setEnabled(true);
        editText.requestFocus();
    }

    FocusNextRunnable(PasscodePinview pinview, int index) {
        pinView = pinview;
        this.index = index;
    }
}
