/*
 * Reformats the trigger price field after each edit. It strips grouping commas, limits decimals to
 * the activity's precision, stores the plain value as the trigger price, writes it back with
 * grouping applied, and then refreshes the preview.
 */
package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.util.AppUtils;

class TriggerPriceTextWatcher implements TextWatcher {


    final SetTpSlActivity activity;

    TriggerPriceTextWatcher(SetTpSlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String input = AppUtils.removeCommas(s.toString());
        if (!TextUtils.isEmpty(input)) {
            // A new Editable is built from the stripped text, so limitDecimals works on that copy
            // rather than on the field's own buffer.
            s = Editable.Factory.getInstance().newEditable(input);
        }
        AppUtils.limitDecimals(s, activity.decimalPlaces);
        String newInput = s.toString();
        // The watcher is detached while setText runs, because otherwise writing the formatted text
        // would call afterTextChanged again and loop.
        activity.priceEdit.removeTextChangedListener(activity.priceWatcher);
        // Empty input is stored as null rather than as an empty string.
        activity.triggerPrice = TextUtils.isEmpty(newInput) ? null : newInput;
        activity.priceEdit.setText(AppUtils.formatGroupedNumber(activity.triggerPrice));
        // Moves the cursor to the end of the newly formatted text after setText.
        int selection = activity.priceEdit.getText().toString().length();
        activity.priceEdit.setSelection(selection);
        activity.priceEdit.addTextChangedListener(activity.priceWatcher);
        activity.refreshPreview();
    }
}
