/*
 * Uploads a local file asynchronously to one OSS bucket. The OSS client must be set through setOss
 * before uploadFile is called. The SDK then reports progress to OssProgressCallback and completion
 * to OssResultCallback, which forwards it to the callback stored here.
 */
package com.valnonix.chainge.android.service;

import app.camera.ImageLoader;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import app.util.JsonUtils;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.OSSRequest.CRC64Config;

import java.io.File;
import app.util.LogUtils;

@SuppressWarnings("ALL")
public class OssService {

    public OSS oss;
    private String bucket;
    private ImageLoader imageLoader;
    String uploadKey;
    OssCallback callback;


    public OssService(String bucket) {
        this.bucket = bucket;
    }


    /**
     * Returns silently, with no callback, when objectKey is empty; a missing file at sourceUrl is
     * reported to the callback as a failure.
     */
    public void uploadFile(String objectKey, String sourceUrl) {

        if (TextUtils.isEmpty(objectKey)){
            return;
        }

        boolean exist = new File(sourceUrl).exists();
        // A missing file reports the source path itself as the failure text, whereas SDK failures
        // pass exception text.
        if (!exist) {
            if (callback != null) {
                callback.onFailure(sourceUrl);
            }
            return;
        }

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, sourceUrl);
        // 计算CRC64校验值
        put.setCRC64(CRC64Config.YES);
        // uploadKey only turns on a retry callback that logs; it is not used as the object key.
        if (uploadKey != null) {
            put.setRetryCallback(() -> LogUtils.log("upload_success=================???"));
        }
        put.setProgressCallback(new OssProgressCallback(this));
        // Returns at once, and the outcome arrives later through OssResultCallback.
        oss.asyncPutObject(put, new OssResultCallback(this));
    }

    public void setOss(OSS oss) {
        this.oss = oss;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setCallback(OssCallback callback) {
        this.callback = callback;
    }

}
