/*
 * Logs the progress of an OSS put request as a whole-number percentage.
 */
package com.valnonix.chainge.android.service;

import app.util.JsonUtils;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import app.util.LogUtils;

class OssProgressCallback implements OSSProgressCallback<PutObjectRequest> {

    final OssService ossService;

    OssProgressCallback(OssService ossService) {
        this.ossService = ossService;
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
        // Multiplies before dividing so the long arithmetic keeps its precision: 250 of 1000 bytes
        // logs 25.
        LogUtils.log("上传进度: " + (int) (100 * currentSize / totalSize) + "%");
    }
}
