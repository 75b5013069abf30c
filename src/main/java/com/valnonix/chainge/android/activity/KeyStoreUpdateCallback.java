/*
 * Finishes a keystore update for the passcode reset screen and dismisses loading in both outcomes.
 * Only on success is the new password, captured when this callback was created, saved through the
 * activity. On failure the code and message are shown as a toast.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;
import app.util.ToastUtils;

/**
 * RePassCodeActivity 的内部类
 */
class KeyStoreUpdateCallback implements ResultCallback<String> {
    final RePassCodeActivity __outer;
    final String pwd;

    KeyStoreUpdateCallback(RePassCodeActivity outer, String pwd) {
        __outer = outer;
        this.pwd = pwd;

    }


    @Override
    public void onSuccess(String result) {
        __outer.dismissLoading();
        __outer.saveWalletPassword(pwd);
    }

    @Override
    public void onFailure(int code, String msg) {
        __outer.dismissLoading();
        ToastUtils.showToast(code + AppStringDecoder.decode(-142672246228173L) + msg);

    }

}
