/*
 * Finishes TopUpActivity once the top-up request succeeds and returns RESULT_OK with the recipient
 * address to the caller; on failure it logs the error and keeps the screen open.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.app.Activity;
import android.content.Intent;

import strings.AppStringDecoder;
import app.util.LogUtils;

import com.valnonix.chainge.android.entity.DexResultModel;

class TopUpResultCallback implements ResultCallback<DexResultModel> {
    final TopUpActivity activity;
    
    @Override
    public void onSuccess(DexResultModel model) {
        activity.onLayoutReady();
        Intent extraData = new Intent();
        // The recipient address goes into the result Intent so that the starting activity can read
        // it in onActivityResult.
        extraData.putExtra(AppStringDecoder.decode(-157068976604365L) ,activity.recipientAddress);
        activity.setResult(Activity.RESULT_OK,extraData);
        activity.finish();
    }
    
    @Override
    public void onFailure(int status, String msg) {
        activity.onLayoutReady();
        LogUtils.log(status+AppStringDecoder.decode(-157120516211917L)+msg);
    }
    
    TopUpResultCallback(TopUpActivity activity){
        this.activity = activity;
    }
}
