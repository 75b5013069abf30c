package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.UserInfoModel;

/**
 * Callback for the user info request.
 *
 * <p>On success, passes the user's address list to {@code uploadWalletList}.
 * On failure, hands the error code and message to {@link JsonUtils#toJsonString}.</p>
 */
class SetAddressCallback implements ResultCallback<UserInfoModel> {
    @Override
    public void onSuccess(UserInfoModel mdl) {
        if (mdl != null) {
            activity.uploadWalletList(mdl.getUserAddressList());
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        JsonUtils.toJsonString(code + AppStringDecoder.decode(-104348253045965L) + msg);
    }

    /**
     * Constructor.
     *
     * @param activity the {@link MultiDecodeKeyStoreActivity} to interact with
     */
    SetAddressCallback(MultiDecodeKeyStoreActivity activity) {
        this.activity = activity;
    }

    final MultiDecodeKeyStoreActivity activity;
}
