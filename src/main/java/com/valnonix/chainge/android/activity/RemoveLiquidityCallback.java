/*
 * Handles a TransactionTaskVoList result for RemoveLiquidityActivity. Either outcome first ends
 * loading and re-enables submit. On success the result and its temp order id are stored before the
 * user is routed on.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.content.Intent;
import android.os.Bundle;

import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

class RemoveLiquidityCallback implements ResultCallback<TransactionTaskVoList> {
    final RemoveLiquidityActivity activity;

    @Override
    public void onSuccess(TransactionTaskVoList result) {
        activity.hideLoadingDialog();
        activity.setSubmitEnabled(true);
        activity.taskVoList = result;
        activity.tempOrderId = result.getTempOrderId();
        // The branches are tried in order. Needing gas wins even when the task list is empty. A
        // null or empty list opens SendBeNotActivity. Otherwise InputPasscodeActivity opens only
        // if isTaskListValid passes, and if it fails nothing opens.
        if (result.isNeedGas()) {
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(result.getGasVoList()));

            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(activity, SendGasNeededActivityOLD.class);
            // Request codes 2001 and 1006 must match what the activity checks when these screens
            // return.
            activity.startActivityForResult(intent, 2001);

        } else if (result.getTaskVoList() == null || result.getTaskVoList().size() == 0) {
            activity.openActivity(SendBeNotActivity.class);
        } else if (activity.isTaskListValid()) {
            Intent intent = new Intent();
            intent.setClass(activity, InputPasscodeActivity.class);
            activity.startActivityForResult(intent, 1006);
        }
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        activity.hideLoadingDialog();
        activity.setSubmitEnabled(true);
        // Only error 12506 leads anywhere: it opens InputPasscodeActivity, reusing 12506 as the
        // request code.
        if (errCode == 12506) {
            activity.openActivityForResult(InputPasscodeActivity.class, 12506);
        }
    }

    RemoveLiquidityCallback(RemoveLiquidityActivity activity) {
        this.activity = activity;
    }
}
