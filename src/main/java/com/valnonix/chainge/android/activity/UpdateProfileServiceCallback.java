/*
 * Receives the outcome of an OSS object upload for the profile screen. On success the uploaded
 * object's key goes to updateAvatarUrl; on failure only the loading indicator is hidden.
 */
package com.valnonix.chainge.android.activity;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import com.valnonix.chainge.android.service.OssCallback;

class UpdateProfileServiceCallback implements OssCallback {
    final UpdateProfileActivity activity;

    UpdateProfileServiceCallback(UpdateProfileActivity updateProfileActivity) {
        this.activity = updateProfileActivity;
    }

    @Override
    public void onFailure(String info) {
        this.activity.hideLoading();
    }

    @Override
    public void onSuccess(PutObjectRequest uploadRequest, PutObjectResult uploadResult) {
        // Success does not hide loading in this callback.
        this.activity.updateAvatarUrl(uploadRequest.getObjectKey());
    }
}
