/*
 * Handles the server's reply to the popup's token-path request and routes the user to the next
 * screen. On success it dismisses the progress dialog and either opens a gas screen with the gas
 * list as JSON or a transfer screen with the whole response, chain, symbol and temporary order id.
 * Both screens start from the current fragment of the host AssetsDetailActivity with distinct
 * request codes, so the fragment can tell the two results apart. On failure only one error code
 * gets a reaction: a warning toast and a reload of the popup through showSymbol.
 */
package app.popup;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import android.content.Context;
import android.content.Intent;
import android.me.com.appbase.BaseActivity;
import android.os.Bundle;
import android.widget.Toast;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.ActiveAddressTransferActivity;
import com.valnonix.chainge.android.activity.AssetsDetailActivity;
import com.valnonix.chainge.android.activity.SendGasNeededActivityOLD;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import strings.AppStringDecoder;

class TransferTaskCallback implements ResultCallback<TransactionTaskVoList> {

    /**
     * The popup's context must be an AssetsDetailActivity that is also a BaseActivity, because
     * both casts below depend on it.
     */
    final SendAddressPopup popup;
    /**
     * Chain and symbol are captured when the request is made, so a later selection in the popup
     * does not change what is forwarded.
     */
    final String chain;
    final String symbol;

    @Override
    public void onSuccess(TransactionTaskVoList transactionTaskVoList) {
        ((BaseActivity)popup.context).dismissProgress();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        String tOrderId = transactionTaskVoList.getTempOrderId();
        // The gas branch sends only the gas list; the temporary order id is read but forwarded
        // only in the other branch.
        if (transactionTaskVoList.isNeedGas()) {
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(transactionTaskVoList.getGasVoList()));
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(popup.context, SendGasNeededActivityOLD.class);
            ((AssetsDetailActivity)popup.context).getCurrentFragment().startActivityForResult(intent, 1346);

        } else {
            bundle.putString(AppStringDecoder.decode(-18444612158669L), JsonUtils.toJsonString(transactionTaskVoList));
            bundle.putString(AppStringDecoder.decode(-18577756144845L), chain);
            bundle.putString(AppStringDecoder.decode(-18603525948621L), symbol);
            bundle.putString(AppStringDecoder.decode(-18539101439181L), tOrderId);
            // The transfer screen always receives the integer 1 under this key from this callback.
            bundle.putInt(AppStringDecoder.decode(-18633590719693L), 1);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(popup.context, ActiveAddressTransferActivity.class);
            ((AssetsDetailActivity)popup.context).getCurrentFragment().startActivityForResult(intent, 1345);
        }
    }

    @Override
    public void onFailure(int errorCode, String reason) {
        ((BaseActivity)popup.context).dismissProgress();
        // Any other error code only closes the progress dialog; for this one the popup is reset to
        // the "APT" symbol with a zero amount, which also requests that symbol's chain addresses
        // again.
        if (errorCode == 12578) {
            Context context = popup.context;
            Toast.makeText(context, context.getString(R.string.warning_address_no_activity), Toast.LENGTH_LONG).show();
            popup.showSymbol("APT");
        }

    }

    TransferTaskCallback(SendAddressPopup popup, String chain, String symbol) {
        this.popup = popup;
        this.chain = chain;
        this.symbol = symbol;
    }
}
