/*
 * Routes the reply to a transfer request to the next screen. If gas is needed, it opens the gas
 * screen for result with request code 2001. Otherwise it opens the passcode screen with the task
 * list, temporary order id and transfer fields, and failure 12506 also opens the passcode screen,
 * flagged for account creation. Each screen receives one Bundle under the same extra key, started
 * from the owning popup's context.
 */
package app.popup;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.activity.FusionBaseActivity;
import com.valnonix.chainge.android.activity.SendGasNeededActivityOLD;
import com.valnonix.chainge.android.activity.TransferPasscodeActivity;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import strings.AppStringDecoder;

class TransferRouteCallback implements ResultCallback<TransactionTaskVoList> {
    /**
     * Captured when the request was built, so the next screen gets the values that were sent even
     * if the input changed later.
     */
    final String chain;
    final String symbol;
    final String amount;
    final String toAddress;

    TransferRouteCallback(TransferAmountPopup owner, String chain, String symbol, String amount, String toAddress) {
        this.owner = owner;
        this.chain = chain;
        this.symbol = symbol;
        this.amount = amount;
        this.toAddress = toAddress;
    }

    final TransferAmountPopup owner;

    @Override
    public void onSuccess(TransactionTaskVoList taskList) {
        String tempOrderId = taskList.getTempOrderId();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // owner.context must be a FusionBaseActivity here, or the cast throws ClassCastException;
        // only the gas list JSON is passed.
        if (taskList.isNeedGas()) {
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(taskList.getGasVoList()));
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            Intent gasIntent = new Intent();
            gasIntent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            gasIntent.setClass(owner.context, SendGasNeededActivityOLD.class);
            ((FusionBaseActivity)owner.context).startActivityForResult(gasIntent, 2001);
        } else {
            // The whole task list travels as JSON next to the order id and the original transfer
            // fields.
            bundle.putString("transactionTaskVoList", JsonUtils.toJsonString(taskList));
            bundle.putString("tOrderId", tempOrderId);
            bundle.putString("chain", this.chain);
            bundle.putString("symbol", this.symbol);
            bundle.putString("amount", this.amount);
            bundle.putString("toAddress", this.toAddress);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(owner.context, TransferPasscodeActivity.class);
            owner.context.startActivity(intent);
        }
    }

    /**
     * This bundle carries no task list or order id, and other failure codes do nothing here.
     */
    @Override
    public void onFailure(int code, String message) {
        // 需创建 Solana 账户时进入密码页
        if (code == 12506) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("chain", this.chain);
            bundle.putString("symbol", this.symbol);
            bundle.putString("amount", this.amount);
            bundle.putBoolean("solanaCreateAccount", true);
            bundle.putString("toAddress", this.toAddress);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(owner.context, TransferPasscodeActivity.class);
            owner.context.startActivity(intent);
        }

    }
}
