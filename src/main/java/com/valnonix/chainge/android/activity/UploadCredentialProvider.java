/*
 * Supplies OSS upload credentials for the profile screen. Each getFederationToken call returns the
 * same token object given to the constructor, so the token is never fetched inside this provider.
 */
package com.valnonix.chainge.android.activity;

import com.alibaba.sdk.android.oss.ClientException;

class UploadCredentialProvider extends com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider {

    final UpdateProfileActivity activity;

    /**
     * The token is fixed at construction and is returned unchanged on every call.
     */
    final com.alibaba.sdk.android.oss.common.auth.OSSFederationToken provider;

    UploadCredentialProvider(UpdateProfileActivity activity, String accessKeyId, com.alibaba.sdk.android.oss.common.auth.OSSFederationToken provider) {
        super(accessKeyId);
        this.activity = activity;
        this.provider = provider;
    }

    @Override
    public com.alibaba.sdk.android.oss.common.auth.OSSFederationToken getFederationToken() throws ClientException {
        return provider;
    }

}
