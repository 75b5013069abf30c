package com.valnonix.chainge.android.activity;

import upload.UploadRequest;
import upload.UploadResult;

import com.valnonix.chainge.android.service.OssCallback;

class UpdateProfileServiceCallback implements OssCallback {
    final UpdateProfileActivity activity;

    UpdateProfileServiceCallback(UpdateProfileActivity updateProfileActivity) {
        this.activity = updateProfileActivity;
    }

    @Override
    public void onFailure(String str) {
        // A failure only hides loading.
        this.activity.hideLoading();
    }

    @Override
    public void onSuccess(UploadRequest uploadRequest, UploadResult uploadResult) {
        this.activity.updateAvatarUrl(uploadRequest.getAvatarUrl());
    }
}
