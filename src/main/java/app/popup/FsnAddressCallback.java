/*
 * Turns the address lookup reply into a payment screen launch. Type 1 opens PaymentRequestActivity
 * and any other type opens PaymentsMainActivity, and each uses its own set of bundle keys for
 * chain, symbol and address. The bundle also carries the contact's image and name, which are read
 * from the popup when the reply arrives, plus a true flag and the looked-up uuid.
 */
package app.popup;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.activity.PaymentRequestActivity;
import com.valnonix.chainge.android.activity.PaymentsMainActivity;
import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.entity.FsnAddress;

import app.util.JsonUtils;
import app.util.LogUtils;

class FsnAddressCallback implements ResultCallback<DataModel> {
    final ContactMenuPopup popup;
    final String uuid;
    /**
     * ContactMenuPopup passes 1 for request and 2 for transfer; only 1 is tested, so 2 selects the
     * transfer keys and screen.
     */
    final int type;

    FsnAddressCallback(ContactMenuPopup popup, String uuid, int type) {
        this.popup = popup;
        this.uuid = uuid;
        this.type = type;
    }

    @Override
    public void onFailure(int code, String error) {
        LogUtils.logError(code + "<===getFsnAddressByUuid===>" + error);
    }

    @Override
    public void onSuccess(DataModel data) {
        // Expects the reply to carry an address object; its address, chain, symbol and icon fill
        // the bundle.
        FsnAddress fsnAddress = data.getFsnAddress();
        String userAddress = fsnAddress.getAddress();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(type == 1 ? AppStringDecoder.decode(-123576821630157L) : AppStringDecoder.decode(-125393592796365L), fsnAddress.getChain());
        bundle.putString(type == 1 ? AppStringDecoder.decode(-123671310910669L) : AppStringDecoder.decode(-125273333712077L), fsnAddress.getSymbol());
        bundle.putString("symbol_img_url", fsnAddress.getIcon());
        bundle.putString(type == 1 ? AppStringDecoder.decode(-123645541106893L) : AppStringDecoder.decode(-125342053188813L), userAddress);
        bundle.putString(AppStringDecoder.decode(-124371390579917L), popup.contact.getImageUrl());
        bundle.putString("userExtendName", popup.contact.getUserName());
        bundle.putBoolean(AppStringDecoder.decode(-123722850518221L), true);
        bundle.putString(AppStringDecoder.decode(-123791569994957L), uuid);
        intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
        intent.setClass(popup.context, type == 1 ? PaymentRequestActivity.class : PaymentsMainActivity.class);
        popup.context.startActivity(intent);
    }
}
