package com.valnonix.chainge.android.activity;

import app.popup.ShareListener;

class CountdownCallback implements ShareListener {
    final VerifyEmailCodeActivity activity;

    /**
     * Disables the send button and switches it to its inactive look.
     */
    @Override
    public void onCancel() {
        this.activity.submitButton.setClickable(false);
        this.activity.submitButton.setBackgroundResource(2131232017);
        this.activity.sendText.setTextColor(this.activity.getColor(2131099778));
        this.activity.sendIcon.setImageResource(2131231547);
    }

    /**
     * The entered code is stored before the send button is enabled, so the button is only
     * clickable once a code is held.
     */
    @Override
    public void onSelect(String str) {
        this.activity.checkCode = str;
        this.activity.codeInput.setDefBg();
        this.activity.submitButton.setClickable(true);
        this.activity.submitButton.setBackgroundResource(2131232013);
        this.activity.sendText.setTextColor(this.activity.getColor(2131099983));
        this.activity.sendIcon.setImageResource(2131231199);
    }

    CountdownCallback(VerifyEmailCodeActivity activity) {
        this.activity = activity;
    }
}
