/*
 * Normalizes the amount typed in PaymentsMainActivity after each edit. It strips commas, limits
 * the decimals to the activity's decimal count and clamps the value to maxAmount. It then rewrites
 * the field with grouped formatting, resets label colours, shows the converted amount and resizes
 * the text. The result is kept in inputAmount, which is null when the field is empty.
 */
package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.valnonix.chainge.android.R;

import app.util.AppUtils;

import java.math.BigDecimal;

class PaymentAmountWatcher implements TextWatcher {
    final PaymentsMainActivity activity;

    PaymentAmountWatcher(PaymentsMainActivity mainActivity) {
      this.activity = mainActivity;
    }

    @Override  // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
      String trim = AppUtils.removeCommas(editable.toString());
      if (!TextUtils.isEmpty(trim)) {
        // From here editable is a detached copy holding the comma-free text rather than the
        // field's own buffer. Empty text keeps the original.
        editable = Editable.Factory.getInstance().newEditable(trim);
      }
      AppUtils.limitDecimals(editable, this.activity.decimal);
      String trim2 = editable.toString();
      // The watcher is detached before setText and re-attached afterwards, because setText would
      // otherwise fire afterTextChanged again and loop.
      this.activity.amountEditView.removeTextChangedListener(this);
      this.activity.inputAmount = TextUtils.isEmpty(trim2) ? null : trim2;
      // Clamps to maxAmount, e.g. max "10" and input "12.5" give "10". With an empty maxAmount the
      // limit is zero, so any positive input is replaced by it.
      // A partial number such as "." is left as typed.
      BigDecimal enteredAmount = TextUtils.isEmpty(this.activity.inputAmount) ? null : parseAmount(this.activity.inputAmount);
      if (enteredAmount != null && enteredAmount.compareTo(TextUtils.isEmpty(this.activity.maxAmount) ? BigDecimal.ZERO : new BigDecimal(this.activity.maxAmount)) > 0) {
        this.activity.inputAmount = this.activity.maxAmount;
      }
      this.activity.amountEditView.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(this.activity.inputAmount)));
      this.activity.clearIconView.setVisibility(View.GONE);
      this.activity.balanceLabel.setTextColor(this.activity.getColor(R.color.color_AAF6F6F7));
      this.activity.rateLabel.setTextColor(this.activity.getColor(R.color.color_AAF6F6F7));
      this.activity.showConvertedAmount(AppUtils.removeCommas(this.activity.inputAmount));
      int length = this.activity.amountEditView.getText().toString().length();
      // The caret is moved to the end because setText resets the selection.
      this.activity.amountEditView.setSelection(length);
      this.activity.amountEditView.addTextChangedListener(this);
      this.activity.adjustAmountTextSize(this.activity.amountEditView.getText().toString());
    }

    /**
     * Returns null instead of throwing for any text BigDecimal rejects, which lets
     * afterTextChanged skip the clamp.
     */
    private static BigDecimal parseAmount(String text) {
      try {
        return new BigDecimal(text);
      } catch (NumberFormatException e) {
        return null;
      }
    }

    @Override  // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override  // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
  }
