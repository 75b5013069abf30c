package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.UserAssets;
import app.util.ToastUtils;

/**
 * Callback for the user assets of {@link PaymentsMainActivityOld}. Replaces the
 * asset list data and triggers a UI refresh via {@code refreshAssets()}.
 */
class PaymentsMainAssetsCallback implements ResultCallback<UserAssets> {

    final PaymentsMainActivityOld activity;

    PaymentsMainAssetsCallback(PaymentsMainActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserAssets data) {
        // Clearing and refilling the same list object keeps any other holder of this reference in
        // sync.
        activity.allAssets.clear();
        activity.allAssets.addAll(data.getAssets());
        activity.applyAssets(data.getAssets());
    }

    @Override
    public void onFailure(int code, String msg) {
        // The error text is the numeric code, then a decoded string, then the server message.
        ToastUtils.showToast(code + AppStringDecoder.decode(-127304853243085L) + msg);
    }
}
