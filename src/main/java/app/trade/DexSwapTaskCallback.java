/*
 * Routes the reply that lists transaction tasks for a swap. On success it hides loading, stores
 * the task list and temp order id on the fragment, then opens one screen. That is the gas-needed
 * screen (request code 2002) when gas is required, passcode entry (1006) when tasks exist, or
 * SendBeNotActivity otherwise.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.InputPasscodeActivity;
import com.valnonix.chainge.android.activity.SendBeNotActivity;
import com.valnonix.chainge.android.activity.SendGasNeededActivityOLD;
import com.valnonix.chainge.android.entity.TaskVo;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;

import java.util.List;
import strings.AppStringDecoder;

class DexSwapTaskCallback implements ResultCallback<TransactionTaskVoList> {

    final DexSwapFragment owner;
    DexSwapTaskCallback(DexSwapFragment fragment) { owner = fragment; }

    @Override
    public void onSuccess(TransactionTaskVoList data) {
        owner.hideLoading();
        // Saved before branching, so these fields are set in all three outcomes.
        owner.transactionTasks = data;
        owner.tempOrderId = data.getTempOrderId();
        if (data.isNeedGas()) {
            // 处理需要Gas的逻辑
            Bundle bundle = new Bundle();
            // The gas list goes in as a JSON string under the same key SolanaTaskListCallback
            // uses.
            String gasList = JsonUtils.toJsonString(data.getGasVoList());
            bundle.putString(AppStringDecoder.decode(-149819071808717L), gasList);
            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(owner.getContext(), SendGasNeededActivityOLD.class);
            owner.startActivityForResult(intent, 2002);
        } else {
            List<TaskVo> taskList = data.getTaskVoList();
            // A null list and an empty list both end at SendBeNotActivity.
            if (null != taskList && taskList.size() != 0) {
                Intent intent = new Intent();
                intent.setClass(owner.getContext(), InputPasscodeActivity.class);
                owner.startActivityForResult(intent, 1006);
            } else {
                owner.startActivityByClass(SendBeNotActivity.class);
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        owner.hideLoading();
        // Code 12464 re-runs the quote with the current amountA, 12506 opens passcode entry with
        // 12506 as the request code, and any other code only hides loading.
        if (code == 12464) {
            owner.calculateBatchOut(owner.getTitle(R.string.Uniswap,owner.symbol), owner.symbol, owner.amountA);
        } else if (code == 12506) {
            Intent intent = new Intent();
            intent.setClass(owner.getContext(), InputPasscodeActivity.class);
            owner.startActivityForResult(intent, 12506);
        }
    }
}
