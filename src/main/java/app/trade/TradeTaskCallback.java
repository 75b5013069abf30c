package app.trade;

import app.util.JsonUtils;

import app.callback2.ResultCallback;

import app.popup.HintPopup;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.InputPasscodeActivity;
import com.valnonix.chainge.android.activity.SendBeNotActivity;
import com.valnonix.chainge.android.activity.SendGasNeededActivityOLD;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import strings.AppStringDecoder;

/**
 * DexOptionTradeFragment's version of the task routing. It chooses gas top-up, passcode entry, or the
 * no-tasks page.
 */
class TradeTaskCallback implements ResultCallback<TransactionTaskVoList> {

    final DexOptionTradeFragment owner;

    TradeTaskCallback(DexOptionTradeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(TransactionTaskVoList result) {
        owner.hideLoading();
        // Stored before branching, so every branch leaves the fragment with the latest task list
        // and temporary order id.
        owner.tradeTasks = result;
        owner.tempOrderId = result.getTempOrderId();
        // Gas need is checked first, and passcode entry happens only without it. The request code
        // is 2002 here and 2003 in OptionSwapTaskCallback.
        if (result.isNeedGas()) {
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(result.getGasVoList()));
            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(owner.getContext(), SendGasNeededActivityOLD.class);
            owner.startActivityForResult(intent, 2002);
        } else if (result.getTaskVoList() != null && result.getTaskVoList().size() != 0) {
            Intent intent1 = new Intent();
            intent1.setClass(owner.getContext(), InputPasscodeActivity.class);
            owner.startActivityForResult(intent1, 1006);
        } else {
            owner.openActivity(SendBeNotActivity.class);
        }

    }

    @Override
    public void onFailure(int errorCode, String msg) {
        owner.hideLoading();
        // Unlike OptionSwapTaskCallback, this path shows a dialog for the selected name instead
        // of resubmitting. Codes not listed only hide loading.
        if (errorCode == 12464) {
            owner.showToast(owner.getFormattedString(R.string.no_allowance_dialog_text, owner.optionName));
        } else if (errorCode == 12506) {
            Intent intent = new Intent();
            intent.setClass(owner.getContext(), InputPasscodeActivity.class);
            // The error code itself is reused as the request code.
            owner.startActivityForResult(intent, 12506);
        } else if (errorCode == 12541) {
            HintPopup popup = new HintPopup(owner.getContext());
            popup.setMessage(1, msg);
            popup.showAtBottom(owner.rootLayout);
        }
    }
}
