package app.popup;

import app.callback2.ResultCallback;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.activity.PaymentRequestActivity;
import com.valnonix.chainge.android.activity.PaymentsMainActivity;
import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.entity.FsnAddress;

import app.util.JsonUtils;
import app.util.LogUtils;

/**
 * Turns the address lookup into navigation. uuid is fixed when the request is made, but avatar and
 * name are read from popup.contact when the response arrives.
 */
class FsnAddressCallback implements ResultCallback<DataModel> {
    final ContactOptionsPopup2 popup;
    final String uuid;
    final int type;

    FsnAddressCallback(ContactOptionsPopup2 popup, String uuid, int type) {
        this.popup = popup;
        this.uuid = uuid;
        this.type = type;
    }

    @Override
    public void onFailure(int code, String error) {
        // On failure nothing opens and the user sees no message. The error is only logged.
        LogUtils.logError(code + "<===getFsnAddressByUuid===>" + error);
    }

    @Override
    public void onSuccess(DataModel data) {
        FsnAddress fsnAddress = data.getFsnAddress();
        String userAddress = fsnAddress.getAddress();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("chain", fsnAddress.getChain());
        bundle.putString("payments_wealth", fsnAddress.getSymbol());
        bundle.putString("symbol_img_url", fsnAddress.getIcon());
        bundle.putString("userAddress", userAddress);
        bundle.putString("userAvatar", popup.contact.getImageUrl());
        bundle.putString("userExtendName", popup.contact.getUserName());
        bundle.putBoolean("contact_request", true);
        bundle.putString("uuid", uuid);
        intent.putExtra("intent_bundle", bundle);
        // Any type other than 1 opens PaymentsMainActivity.
        intent.setClass(popup.context, type == 1 ? PaymentRequestActivity.class : PaymentsMainActivity.class);
        popup.context.startActivity(intent);
    }
}
