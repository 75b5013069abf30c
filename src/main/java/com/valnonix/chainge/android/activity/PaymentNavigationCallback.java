package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import android.os.Bundle;

import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.entity.FsnAddress;

class PaymentNavigationCallback implements ResultCallback<DataModel> {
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
        // getFsnAddress() must not return null here, or this throws a NullPointerException before
        // anything is opened.
        FsnAddress fsnAddress = model.getFsnAddress();
        String address = fsnAddress.getAddress();
        Bundle bundle = new Bundle();
        bundle.putString(AppStringDecoder.decode(-47057684284621L), fsnAddress.getChain());
        bundle.putString(AppStringDecoder.decode(-47083454088397L), fsnAddress.getSymbol());
        bundle.putString(AppStringDecoder.decode(-47152173565133L), fsnAddress.getIcon());
        bundle.putString(AppStringDecoder.decode(-47216598074573L), address);
        bundle.putString(AppStringDecoder.decode(-47268137682125L), this.activity.friendName);
        bundle.putString(AppStringDecoder.decode(-47315382322381L), this.activity.friendAvatarUrl);
        // This flag is always true for screens opened from this callback.
        bundle.putBoolean(AppStringDecoder.decode(-47379806831821L), true);
        // The wallet address comes from the constructor, not from the returned model.
        bundle.putString(AppStringDecoder.decode(-47448526308557L), this.walletAddress);
        Class targetActivity;
        // Only mode 1 opens the request screen; every other value, including 0 and negatives,
        // opens the main payments screen.
        if (this.mode == 1) {
            targetActivity = PaymentRequestActivity.class;
        } else {
            targetActivity = PaymentsMainActivity.class;
        }

        this.activity.openActivityWithBundle(targetActivity, bundle);
    }

    @Override
    public void onFailure(int code, String message) {
        JsonUtils.parseJsonObject(code + AppStringDecoder.decode(-47470001145037L) + message);
    }
}
