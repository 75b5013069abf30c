/*
 * Receives the outcome of an OssService upload: the request and its result, or a failure text.
 */
package com.valnonix.chainge.android.service;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public interface OssCallback {
    void onSuccess(PutObjectRequest request, PutObjectResult result);

    void onFailure(String info);
}
