/*
 * Opens a payment screen for a contact once its address data arrives: mode 1 leads to
 * PaymentRequestActivity, any other mode to PaymentsMainActivity. The fetched chain, symbol, icon
 * and address, the activity's friend name and avatar, and the wallet address given at construction
 * all go into one bundle on the intent.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.entity.FsnAddress;

class PaymentNavigationCallback implements ResultCallback<DataModel> {
    /**
     * Only the value 1 is tested; every other value, such as 0 or 2, selects the second key set
     * and PaymentsMainActivity.
     */
    final int mode;
    final ContactsDetailActivity activity;
    final String walletAddress;

    PaymentNavigationCallback(ContactsDetailActivity activity, String walletAddress, int mode) {
        this.activity = activity;
        this.walletAddress = walletAddress;
        this.mode = mode;
    }

    @Override
    public void onSuccess(DataModel model) {
        FsnAddress fsnAddress = model.getFsnAddress();
        String address = fsnAddress.getAddress();
        Bundle bundle = new Bundle();
        // Chain, symbol and address are stored under one key set when mode is 1 and another
        // otherwise; the icon and contact fields use the same key in both modes.
        bundle.putString(mode == 1 ? AppStringDecoder.decode(-123576821630157L) : AppStringDecoder.decode(-125393592796365L), fsnAddress.getChain());
        bundle.putString(mode == 1 ? AppStringDecoder.decode(-123671310910669L) : AppStringDecoder.decode(-125273333712077L), fsnAddress.getSymbol());
        bundle.putString(AppStringDecoder.decode(-47152173565133L), fsnAddress.getIcon());
        bundle.putString(mode == 1 ? AppStringDecoder.decode(-123645541106893L) : AppStringDecoder.decode(-125342053188813L), address);
        bundle.putString(AppStringDecoder.decode(-47268137682125L), this.activity.friendName);
        bundle.putString(AppStringDecoder.decode(-124371390579917L), this.activity.friendAvatarUrl);
        bundle.putBoolean(AppStringDecoder.decode(-123722850518221L), true);
        bundle.putString(AppStringDecoder.decode(-123791569994957L), this.walletAddress);
        Class targetActivity;
        if (this.mode == 1) {
            targetActivity = PaymentRequestActivity.class;
        } else {
            targetActivity = PaymentsMainActivity.class;
        }

        // The whole bundle travels as a single extra rather than as separate intent extras.
        this.activity.startActivity(new Intent(this.activity, targetActivity).putExtra(AppStringDecoder.decode(-116996931732685L), bundle));
    }

    @Override
    public void onFailure(int code, String message) {
        JsonUtils.parseJsonObject(code + AppStringDecoder.decode(-47470001145037L) + message);
    }
}
