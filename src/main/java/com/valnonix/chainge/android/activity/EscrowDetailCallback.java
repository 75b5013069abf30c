/*
 * Fills EscrowCreateStep2 from a fetched escrow. It stores the deal token and amount on the step
 * and, when the amount is above zero, writes it grouped into the amount field and enables the next
 * action. Failures show a toast of code, decoded text and message.
 */
package com.valnonix.chainge.android.activity;

import android.text.TextUtils;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.ToastUtils;

import com.valnonix.chainge.android.entity.EscrowModel;

import java.math.BigDecimal;

class EscrowDetailCallback implements ResultCallback<EscrowModel> {

    @Override
    public void onSuccess(EscrowModel escrowModel) {
        if (escrowModel != null) {
            // An empty token keeps the name the step already holds.
            if (!TextUtils.isEmpty(escrowModel.getDealToken())) {
                owner.savedTokenName = escrowModel.getDealToken();
            }
            owner.savedAmount = escrowModel.getDealAmount();
            owner.dealAmount = owner.savedAmount;
            // A zero or empty amount leaves the field and the next action as they were. Example:
            // "1,250" becomes "1250", compares above zero, and is written back grouped.
            if (!TextUtils.isEmpty(owner.dealAmount) && (new BigDecimal(
                    AppUtils.removeCommas(owner.dealAmount))).compareTo(BigDecimal.ZERO) > 0) {
                // The watcher is detached around setText so the programmatic write is not handled
                // as user input.
                owner.amountInput
                        .removeTextChangedListener(owner.amountWatcher);
                owner.amountInput.setText(
                        AppUtils.formatGroupedNumber(AppUtils.removeCommas(owner.dealAmount)));
                owner.amountInput.addTextChangedListener(owner.amountWatcher);
                owner.setNextEnabled(true);
            }
        }

    }

    @Override
    public void onFailure(int code, String message) {
        ToastUtils.showToast(code + AppStringDecoder.decode(-71251235062989L) + message);
    }

    EscrowDetailCallback(EscrowCreateStep2 detailsFragment) {
        super();
        owner = detailsFragment;
    }

    final EscrowCreateStep2 owner;
}
