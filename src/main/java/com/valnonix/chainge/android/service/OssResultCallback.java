/*
 * Receives completion of the asynchronous put started by OssService and passes it to the
 * OssCallback that service holds. The two failure exceptions from the SDK are turned into a single
 * text.
 */
package com.valnonix.chainge.android.service;

import app.util.JsonUtils;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import app.util.LogUtils;

@SuppressWarnings("ALL")
class OssResultCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    final OssService ossService;

    OssResultCallback(OssService ossService) {
        this.ossService = ossService;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {

    // The callback is read when the upload finishes, not when it starts, so a callback set or
    // cleared in between is the one used.
    if (ossService.callback != null) {
        ossService.callback.onSuccess(request,result);
      }
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        String info = "";
        if (clientException != null) {
            clientException.printStackTrace();
            // Print expected exception information on the local.
            info = clientException.toString();
        }
        // When both exceptions are present, the service exception's text wins; when neither is
        // present, an empty string is passed on.
        if (serviceException != null) {
            info = serviceException.toString();
        }
        LogUtils.log("onFailure info====>"+info);

        if (ossService.callback != null) {
            ossService.callback.onFailure(info);
        }
    }

}
