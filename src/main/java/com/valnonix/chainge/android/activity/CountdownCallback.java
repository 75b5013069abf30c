/*
 * Turns the email-verification screen's submit control on or off from the code input's listener:
 * onSelect stores the entered code in the activity's checkCode and enables submit, and onCancel
 * disables it. It works only through the activity's fields.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import app.popup.ShareListener;

class CountdownCallback implements ShareListener {
    final VerifyEmailCodeActivity activity;

    @Override
    public void onCancel() {
        this.activity.submitButton.setClickable(false);
        this.activity.submitButton.setBackgroundResource(R.drawable.bg_submit_disabled);
        this.activity.sendText.setTextColor(this.activity.getColor(R.color.text_hint_grey));
        this.activity.sendIcon.setImageResource(R.drawable.ic_send_arrow_disabled);
    }

    @Override
    public void onSelect(String code) {
        // The code is stored before submit is enabled, so a tap finds the latest code.
        this.activity.checkCode = code;
        this.activity.codeInput.setDefBg();
        this.activity.submitButton.setClickable(true);
        this.activity.submitButton.setBackgroundResource(R.drawable.bg_submit_enabled);
        this.activity.sendText.setTextColor(this.activity.getColor(R.color.white));
        this.activity.sendIcon.setImageResource(R.drawable.ic_next_arrow_enabled);
    }

    CountdownCallback(VerifyEmailCodeActivity activity) {
        this.activity = activity;
    }
}
