/*
 * Handles the result of a transaction task request by hiding the loading indicator. On success it
 * launches one of two screens from the current fragment, so the result returns to that fragment.
 * If gas is needed, the gas screen gets the gas list. Otherwise the address-activation screen gets
 * the whole task, chain, symbol and temp order id.
 */
package app.popup;

import app.callback2.ResultCallback;

import android.content.Intent;
import android.me.com.appbase.BaseActivity;
import android.os.Bundle;

import app.util.JsonUtils;

import com.valnonix.chainge.android.activity.ActiveAddressTransferActivity;
import com.valnonix.chainge.android.activity.AssetsDetailActivity;
import com.valnonix.chainge.android.activity.SendGasNeededActivityOLD;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import strings.AppStringDecoder;

class TransactionTaskCallback  implements ResultCallback<TransactionTaskVoList>{
    final SendAddressPopup owner;
    final String chain;
    final String symbol;

    @Override
    public void onSuccess(TransactionTaskVoList data) {
        ((BaseActivity)owner.context).hideLoading();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        String tOrderId = data.getTempOrderId();
        if (data.isNeedGas()) {
            //need gas
            bundle.putString(AppStringDecoder.decode(-149819071808717L), JsonUtils.toJsonString(data.getGasVoList()));
            // Both branches wrap their bundle under the same extra key, so the started screens
            // read it the same way.
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(owner.context, SendGasNeededActivityOLD.class);
            androidx.fragment.app.Fragment fragment = ((AssetsDetailActivity)owner.context).getCurrentFragment();
            // The request code, 1349 here and 1345 below, tells the fragment's onActivityResult
            // which screen returned; getCurrentFragment must not return null.
            fragment.startActivityForResult(intent, 1349);
        } else {
            //active address
            bundle.putString(AppStringDecoder.decode(-18444612158669L), JsonUtils.toJsonString(data));
            bundle.putString(AppStringDecoder.decode(-18577756144845L), chain);
            bundle.putString(AppStringDecoder.decode(-18603525948621L), symbol);
            bundle.putString(AppStringDecoder.decode(-18539101439181L), tOrderId);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            androidx.fragment.app.Fragment fragment = ((AssetsDetailActivity)owner.context).getCurrentFragment();
            intent.setClass(owner.context, ActiveAddressTransferActivity.class);
            fragment.startActivityForResult(intent, 1345);
        }
    }

    TransactionTaskCallback(SendAddressPopup sendAddressPopup, String chain, String symbol) {
        this.owner = sendAddressPopup;
        this.chain = chain;
        this.symbol = symbol;
    }

    @Override
    public void onFailure(int code, String msg) {
        ((BaseActivity)owner.context).hideLoading();
    }
}
