package com.valnonix.chainge.android.service;

import model.UploadRequest;
import model.UploadResult;

/**
 * onFailure receives exception text, or an empty string when no exception was passed.
 */
public interface OssCallback {
    void onSuccess(UploadRequest request, UploadResult result);

    void onFailure(String info);
}
