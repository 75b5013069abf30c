/*
 * Turns the address lookup result for a contact into navigation. On success it packs the contact's
 * chain, symbol, icon, wallet address, avatar and name into a Bundle and starts one of two
 * activities from the popup's context. The type given at construction picks the activity and the
 * key names. On failure it only logs.
 */
package app.popup;

import strings.AppStringDecoder;

import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.activity.PaymentRequestActivity;
import com.valnonix.chainge.android.activity.PaymentsMainActivity;
import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.entity.FsnAddress;

import app.callback2.ResultCallback;
import app.util.LogUtils;

/**
 * Callback for receiving the user's address and initiating the next screen.
 */
class AddressRequestCallback implements ResultCallback<DataModel> {
    /**
     * Supplies the Context used to start the activity, plus the avatarUrl and extendName copied
     * into the bundle; these are read when the result arrives, not when the callback is built.
     */
    final PaymentRequestPopup popup;
    final String uuid;
    /**
     * 1 selects PaymentRequestActivity and the first set of keys; any other value, such as 2 from
     * the payments button, selects PaymentsMainActivity and the second set.
     */
    final int type;

    AddressRequestCallback(PaymentRequestPopup paymentRequestPopup, String uuid, int type) {
        this.popup = paymentRequestPopup;
        this.uuid = uuid;
        this.type = type;
    }

    @Override
    public void onSuccess(DataModel data) {
        FsnAddress address = data.getFsnAddress();
        String walletAddress = address.getAddress();
        Intent walletAddressDestination = new Intent();
        Bundle bundle = new Bundle();
        // Chain, symbol and wallet address go under different keys for each target screen, so type
        // 1 and type 2 produce differently keyed bundles.
        bundle.putString(type == 1 ? AppStringDecoder.decode(-123576821630157L) : AppStringDecoder.decode(-125393592796365L), address.getChain());
        bundle.putString(type == 1 ? AppStringDecoder.decode(-123671310910669L) : AppStringDecoder.decode(-125273333712077L), address.getSymbol());
        bundle.putString("symbol_img_url", address.getIcon());
        bundle.putString(type == 1 ? AppStringDecoder.decode(-123645541106893L) : AppStringDecoder.decode(-125342053188813L), walletAddress);
        bundle.putString(AppStringDecoder.decode(-124371390579917L), popup.avatarUrl);
        bundle.putString("userExtendName", popup.extendName);
        bundle.putBoolean(AppStringDecoder.decode(-123722850518221L), true);
        bundle.putString(AppStringDecoder.decode(-123791569994957L), uuid);
        // All values travel inside one nested Bundle under a single extra, so the target activity
        // has to unwrap that extra before reading any field.
        walletAddressDestination.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
        walletAddressDestination.setClass(popup.context, type == 1 ? PaymentRequestActivity.class : PaymentsMainActivity.class);
        popup.context.startActivity(walletAddressDestination);
    }

    @Override
    public void onFailure(int code, String msg) {
        // On failure no activity starts and the popup stays as it is.
        LogUtils.log(code + "<===getUserFriendAddress===>" + msg);
    }
}
