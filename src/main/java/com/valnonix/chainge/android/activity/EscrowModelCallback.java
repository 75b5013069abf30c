package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.EscrowModel;

import strings.AppStringDecoder;

/**
 * EscrowCreateStep1 中 EscrowModel 请求的回调。
 */
class EscrowModelCallback implements ResultCallback<EscrowModel> {
    /** 持有外部Activity引用 */
    final EscrowCreateStep1 owner;

    EscrowModelCallback(EscrowCreateStep1 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(EscrowModel result) {

    }

    /**
     * Success does nothing. Failure joins the code, a decoded string and the message, then passes
     * the result to JsonUtils.parseJsonObject.
     */
    @Override
    public void onFailure(int code, String message) {
        String error = code + AppStringDecoder.decode(-70198968075469L) + message ;
        JsonUtils.parseJsonObject(error);
    }
}
