/*
 * Each outcome of the request only builds a JSON string, from a fixed decoded text on success or
 * from the code and message on failure. The string is not kept.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import strings.AppStringDecoder;
import app.util.JsonUtils;

class KeyStoreAddAddressCallback implements ResultCallback<String> {
    final MultiDecodeKeyStoreActivity activity;

    KeyStoreAddAddressCallback(MultiDecodeKeyStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String privateKey) {
        JsonUtils.toJsonString(AppStringDecoder.decode(-104563001410765L));
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        JsonUtils.toJsonString(errCode + AppStringDecoder.decode(-104726210168013L) + errMsg);
    }
}
