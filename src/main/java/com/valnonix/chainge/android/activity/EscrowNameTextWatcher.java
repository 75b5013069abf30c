/*
 * Watches the escrow name input of the first creation step. It enables the next button and updates
 * a hint with how many of 45 characters are left.
 */
package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.valnonix.chainge.android.R;

import strings.AppStringDecoder;

class EscrowNameTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 不需要，空方法
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 不需要，空方法
    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        // Whitespace-only text counts as empty, so "  " keeps next disabled.
        boolean nextEnable = !TextUtils.isEmpty(content) && !TextUtils.isEmpty(content.trim());
        step.setNextEnabled(nextEnable);
        // For "abc" the hint gets 45 - 3 = 42. For empty text it gets a decoded string instead of
        // a number.
        step.hintText.setText(step.getString(R.string.nextbutton, !TextUtils.isEmpty(content) ? String.valueOf(45 - content.length()) : AppStringDecoder.decode(-70091593893069L)));
    }

    final EscrowCreateStep1 step;

    EscrowNameTextWatcher(EscrowCreateStep1 step) {
        this.step = step;
    }
}
