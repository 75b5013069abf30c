/*
 * Handles the task list fetched from the home screen and picks the next screen; the loading dialog
 * is hidden on both outcomes. On success, the list and its temporary order id are kept on
 * HomeFragment for later steps. It then opens the gas screen (request code 2001) if gas is needed,
 * a notice screen if there are no tasks, or otherwise the passcode screen (request code 1006).
 */
package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import android.content.Intent;
import android.me.com.appbase.BaseActivity;
import android.os.Bundle;

import com.valnonix.chainge.android.activity.InputPasscodeActivity;
import com.valnonix.chainge.android.activity.SendBeNotActivity;
import com.valnonix.chainge.android.activity.SendGasNeededActivityOLD;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import strings.AppStringDecoder;

class TaskListCallback implements ResultCallback<TransactionTaskVoList> {
    final HomeFragment owner;

    TaskListCallback(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(TransactionTaskVoList taskVoList) {
        ((BaseActivity) owner.getActivity()).hideLoadingDialog();
        owner.taskVoListHolder = taskVoList;
        owner.tempOrderId = taskVoList.getTempOrderId();
        Intent intent = new Intent();
        if (taskVoList.isNeedGas()) {
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(taskVoList.getGasVoList()));
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(owner.getActivity(), SendGasNeededActivityOLD.class);
            owner.startActivityForResult(intent, 2001);
        } else if (taskVoList.getTaskVoList() == null || taskVoList.getTaskVoList().size() == 0) {
            intent.setClass(owner.getActivity(), SendBeNotActivity.class);
            owner.startActivity(intent);
        } else {
            intent.setClass(owner.getActivity(), InputPasscodeActivity.class);
            owner.startActivityForResult(intent, 1006);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        ((BaseActivity) owner.getActivity()).hideLoadingDialog();
    }
}
