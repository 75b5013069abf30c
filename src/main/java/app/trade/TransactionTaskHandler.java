/*
 * Handles the reply to a transaction task request from TokenPairLiquidityFragment and sends the
 * user to the next screen. Both outcomes first hide loading and re-enable submit. On success it
 * stores the task list and temp order id on the owner. It then opens the gas screen with request
 * code 2001 when gas is needed, SendBeNotActivity when there are no tasks, or the passcode screen
 * with code 1006 if the owner's task check passes. On failure, code 12506 opens the passcode
 * screen under that same code and 12541 shows the server message in a popup.
 */
package app.trade;

import app.util.JsonUtils;

import app.callback2.ResultCallback;

import app.popup.HintPopup;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.activity.InputPasscodeActivity;
import com.valnonix.chainge.android.activity.SendBeNotActivity;
import com.valnonix.chainge.android.activity.SendGasNeededActivityOLD;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import strings.AppStringDecoder;

class TransactionTaskHandler implements ResultCallback<TransactionTaskVoList> {
        final TokenPairLiquidityFragment owner;

        @Override
        public void onSuccess(TransactionTaskVoList result) {
            owner.hideLoading();
            owner.setSubmitEnabled(true);
            // Stored on every success, before any branch, so they are in place whichever screen
            // opens next.
            owner.taskVoListModel = result;
            owner.tempOrderId = result.getTempOrderId();
            // Gas comes first: a result that needs gas goes to the gas screen even when it also
            // carries tasks.
            if (result.isNeedGas()) {
                Bundle bundle = new Bundle();
                bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(result.getGasVoList()));
                Intent intent = new Intent();
                intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
                intent.setClass(owner.getActivity(), SendGasNeededActivityOLD.class);
                owner.startActivityForResult(intent, 2001);
            } else if (result.getTaskVoList() == null || result.getTaskVoList().size() == 0) {
                owner.openActivity(SendBeNotActivity.class);
            } else {
                // When isTaskListValid returns false, no screen opens.
                if (owner.isTaskListValid()) {
                    Intent intent = new Intent();
                    intent.setClass(owner.getActivity(), InputPasscodeActivity.class);
                    owner.startActivityForResult(intent, 1006);
                }
            }
        }

        @Override
        public void onFailure(int code, String message) {
            owner.hideLoading();
            owner.setSubmitEnabled(true);
            // Failure codes other than 12506 and 12541 only restore the loading and button state,
            // with nothing shown.
            if (code == 12506) {
                Intent intent = new Intent();
                intent.setClass(owner.getActivity(), InputPasscodeActivity.class);
                owner.startActivityForResult(intent, 12506);
            } else if (code == 12541) {
                HintPopup popup = new HintPopup(owner.getActivity());
                popup.setMessage(1, message);
                popup.showAtBottom(owner.digitButton8);
            }
        }

        TransactionTaskHandler(TokenPairLiquidityFragment owner) {
            this.owner = owner;
        }
    }
