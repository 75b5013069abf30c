/*
 * Rewrites the escrow amount field after each edit. It strips commas, passes the text through
 * AppUtils.limitDecimalInput with owner.decimals, and stores it in owner.dealAmount, which is null
 * when isValidAmount rejects it. It then caps the amount at owner.coinValue, writes the grouped
 * text back with the cursor at the end, and enables the next step only for an amount above zero.
 */
package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.util.AppUtils;

import java.math.BigDecimal;

/**
 * EscrowCreateStep2 中金额输入框的监听。
 */
class EscrowAmountTextWatcher implements TextWatcher {
    /** 持有外部Activity引用 */
    final EscrowCreateStep2 owner;

    EscrowAmountTextWatcher(EscrowCreateStep2 owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String editContent = AppUtils.removeCommas(s.toString());
        if (!TextUtils.isEmpty(editContent)) {
            s = Editable.Factory.getInstance().newEditable(editContent);
        }
        AppUtils.limitDecimalInput(s, owner.decimals);
        String editable = s.toString();//获取输入框中内容
        // setText below notifies the field's TextWatchers, so owner.amountWatcher is detached
        // first and re-attached at the end; this keeps this method's own edit from running it
        // again.
        owner.amountInput.removeTextChangedListener(owner.amountWatcher);

        owner.dealAmount = AppUtils.isValidAmount(editable) ? editable : null;

        //输入金额大于可用余额
        if (!TextUtils.isEmpty(owner.dealAmount) &&
                new BigDecimal(owner.dealAmount).compareTo(TextUtils.isEmpty(owner.coinValue) ? BigDecimal.ZERO : new BigDecimal(owner.coinValue)) > 0) {
            // Example: input 1,234.5 with coinValue 1000 becomes 1234.5, which is above 1000, so
            // dealAmount becomes 1000. An empty coinValue compares as zero, so any positive amount
            // is replaced by that empty value and the button is disabled.
            owner.dealAmount = owner.coinValue;
            owner.amountInput.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(owner.dealAmount)));
        } else {
            //输入金额不大于可用余额
            owner.amountInput.setText(AppUtils.formatGroupedNumber(AppUtils.removeCommas(editable)));
        }
        owner.setNextEnabled(!TextUtils.isEmpty(owner.dealAmount) && new BigDecimal(owner.dealAmount).compareTo(BigDecimal.ZERO) > 0); // 控制按钮是否可点击
        int position = owner.amountInput.getText().toString().length();
        owner.amountInput.setSelection(position);//将光标移至新的文字末尾
        owner.amountInput.addTextChangedListener(owner.amountWatcher);
    }
}
