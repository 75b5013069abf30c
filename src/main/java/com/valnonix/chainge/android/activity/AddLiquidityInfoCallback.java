/*
 * Fills the first escrow-creation step from a fetched record, copying name and description into
 * the step's saved fields and its inputs; a failure is shown as a toast with its code.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.EscrowModel;

import strings.AppStringDecoder;
import app.util.ToastUtils;

class AddLiquidityInfoCallback implements ResultCallback<EscrowModel> {

    @Override
    public void onSuccess(EscrowModel result) {
        // A null result leaves both the fields and the inputs as they were.
        if (result != null) {
            step.savedName = result.getName();
            step.description = result.getDescription();
            step.nameInput.setText(step.savedName);
            step.descriptionInput.setText(step.description);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.showToast(code + AppStringDecoder.decode(-70104478794957L) + msg);
    }


    final EscrowCreateStep1 step;

    AddLiquidityInfoCallback(EscrowCreateStep1 step) {
        this.step = step;
    }
}
