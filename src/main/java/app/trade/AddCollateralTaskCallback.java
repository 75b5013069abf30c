/*
 * Routes the result of a transaction task request. The task list and temp order id are stored on
 * the fragment, then one of three screens follows. When gas is needed, the gas activity starts
 * with request 2007. Otherwise, if tasks exist, the passcode screen starts with request 1006, and
 * if not, SendBeNotActivity opens. On failure, code 12506 starts the passcode screen with request
 * 12506. Code 12541 shows the message in a bottom HintPopup, and other codes show nothing.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.popup.HintPopup;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.activity.InputPasscodeActivity;
import com.valnonix.chainge.android.activity.SendBeNotActivity;
import com.valnonix.chainge.android.activity.SendGasNeededActivityOLD;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import strings.AppStringDecoder;

class AddCollateralTaskCallback implements ResultCallback<TransactionTaskVoList> {
    final PositionDetailFragment owner;

    @Override
    public void onSuccess(TransactionTaskVoList vo) {
        owner.hideLoading();
        // Stored before branching, so these are set whichever screen opens.
        owner.taskListVo = vo;
        owner.tempOrderId = vo.getTempOrderId();
        if (vo.isNeedGas()) {
            Bundle bundle = new Bundle();
            // The gas list is serialized to JSON, put in a Bundle, and that Bundle is added as an
            // intent extra.
            String taskGasString = JsonUtils.toJsonString(vo.getGasVoList());
            bundle.putString(AppStringDecoder.decode(-149819071808717L), taskGasString);
            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(owner.getHostContext(), SendGasNeededActivityOLD.class);
            owner.startActivityForResult(intent, 2007);
        } else if (vo.getTaskVoList() != null && vo.getTaskVoList().size() != 0) {
            Intent intent = new Intent();
            intent.setClass(owner.getHostContext(), InputPasscodeActivity.class);
            owner.startActivityForResult(intent, 1006);
        } else {
            owner.openActivity(SendBeNotActivity.class);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        owner.hideLoading();
        // Codes are matched exactly; any other code only hides loading.
        if (errorCode == 12506) {
            Intent intent = new Intent();
            intent.setClass(owner.getHostContext(), InputPasscodeActivity.class);
            owner.startActivityForResult(intent, 12506);
        } else if (errorCode == 12541) {
            HintPopup hint = new HintPopup(owner.getHostContext());
            hint.setMessage(1, msg);
            hint.showAtBottom(owner.getView());
        }
    }

    AddCollateralTaskCallback(PositionDetailFragment owner) {
        this.owner = owner;
    }
}
