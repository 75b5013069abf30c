package com.valnonix.chainge.android.service;

import app.util.JsonUtils;

import model.UploadRequest;

import wrapper.ProgressCallback;
import app.util.LogUtils;

class OssProgressCallback implements ProgressCallback<UploadRequest> {

    final OssService ossService;

    OssProgressCallback(OssService ossService) {
        this.ossService = ossService;
    }

    @Override
    public void onProgress(UploadRequest request, long currentSize, long totalSize) {
        // Multiplying before dividing keeps integer precision; 512 of 2048 bytes logs 25%.
        LogUtils.log("上传进度: " + (int) (100 * currentSize / totalSize) + "%");
    }
}
