/*
 * Runs the same flow as the escrow gas check, but for EarnOrderPreviewActivity. The result and
 * temp order id are stored on the activity. A response that needs gas opens the gas screen with
 * request code 2002, and any other response goes straight to passcode entry with 1006, with no
 * empty-task check.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import app.popup.HintPopup;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

class GasCheckTaskCallback implements ResultCallback<TransactionTaskVoList> {
    final EarnOrderPreviewActivity activity;

    @Override
    public void onSuccess(TransactionTaskVoList result) {
        activity.dismissLoading();
        activity.taskVo = result;
        activity.tempOrderId = result.getTempOrderId();

        if (result.isNeedGas()) {
            // The gas list is added to the bundle from getIntentBundle before that bundle is
            // forwarded under the single extra key.
            Bundle bundle = activity.getIntentBundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(result.getGasVoList()));
            Intent goIntent = new Intent();
            goIntent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            goIntent.setClass(activity, SendGasNeededActivityOLD.class);
            activity.startActivityForResult(goIntent, 2002);
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, InputPasscodeActivity.class);
            activity.startActivityForResult(intent, 1006);
        }
    }

    @Override
    public void onFailure(int error, String message) {
        activity.dismissLoading();
        // 12506 reopens passcode entry using the error code as the request code. 12541 shows the
        // message in a popup anchored to backButton43. Any other code only hides loading.
        if (error == 12506) {
            Intent intent = new Intent();
            intent.setClass(activity, InputPasscodeActivity.class);
            activity.startActivityForResult(intent, error);
        } else if (error == 12541) {
            HintPopup popup = new HintPopup(activity);
            popup.setMessage(1, message);
            popup.showAtBottom(activity.backButton43);
        }
    }

    GasCheckTaskCallback(EarnOrderPreviewActivity activity) {
        this.activity = activity;
    }
}
