/*
 * Normalises the redeem amount field after every edit. It strips grouping commas, limits decimals
 * to the activity's precision and records a valid amount or null. It then caps the amount at the
 * redeemable value, rewrites the field with grouping and reports the displayed text to the
 * activity.
 */
package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.util.AppUtils;

import java.math.BigDecimal;

/**
 * Input watcher for redeem amount; enforces cap and validation.
 */
class RedeemAmountTextWatcher implements TextWatcher {

    final RedeemOptionsActivity activity;

    RedeemAmountTextWatcher(RedeemOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
        // ignore
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // ignore
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String cleanedText = AppUtils.removeCommas(editable.toString());

        // When the cleaned text is empty, the original editable is kept and passed on unchanged.
        if(!TextUtils.isEmpty(cleanedText)){
            editable = Editable.Factory.getInstance().newEditable(cleanedText);
        }

        AppUtils.limitDecimals(editable, activity.decimal);
        String text = editable.toString();

        // The listener is detached while setText runs; otherwise rewriting the field would
        // re-enter this method.
        activity.amountInput.removeTextChangedListener(this);
        if (!AppUtils.isValidAmount(text)) {
            activity.amount = null;
        } else {
            activity.amount = text;
        }

        // Cap the amount at the redeemable value
        if(!TextUtils.isEmpty(activity.amount) && new BigDecimal(activity.amount).compareTo(
                TextUtils.isEmpty(activity.redeemable) ? BigDecimal.ZERO : new BigDecimal(activity.redeemable)) > 0){
            // For example, with redeemable "50" and typed "75" the amount becomes "50". A blank
            // redeemable is compared as zero.
            activity.amount = activity.redeemable;
            activity.amountInput.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(activity.amount)));
        } else {
            activity.amountInput.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(text)));
        }
        // The cursor is moved to the end because inserting grouping commas changes the text
        // length.
        int index = activity.amountInput.getText().toString().length();
        activity.amountInput.setSelection(index);
        activity.amountInput.addTextChangedListener(this);

        activity.onAmountChanged(activity.amountInput.getText().toString());
    }

}
