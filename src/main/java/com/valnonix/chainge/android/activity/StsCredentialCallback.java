/*
 * Turns a temporary credential response into an OSS federation token built from the access key ID,
 * secret, security token and expiration. It passes that token, with a fixed second argument, to
 * the profile activity's initOssClient. On failure it shows the code and message as a toast, and
 * no client is set up.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.STSModel;
import app.util.ToastUtils;

/**
 * UpdateProfileActivity 的内部类
 */
class StsCredentialCallback implements ResultCallback<STSModel> {
    final UpdateProfileActivity __outer;

    StsCredentialCallback(UpdateProfileActivity outer) {
        this.__outer = outer;

    }

    @Override
    public void onSuccess(STSModel result) {
        OSSFederationToken ossCredentials = new OSSFederationToken(result.getAccessKeyId(),
                result.getAccessKeySecret(), result.getSecurityToken(), result.getExpiration());
        //用得到的密钥、token、ID
        __outer.initOssClient(ossCredentials, AppStringDecoder.decode(-164705428456653L));

    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.showToast(code + AppStringDecoder.decode(-164864342246605L) + msg);

    }
}
