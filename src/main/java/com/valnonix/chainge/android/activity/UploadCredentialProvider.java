package com.valnonix.chainge.android.activity;

import com.alibaba.sdk.android.oss.ClientException;

/**
 * Returns the federation token given at construction. getFederationToken never obtains a new one.
 */
class UploadCredentialProvider extends credential.AuthCredentialProvider {

    final UpdateProfileActivity activity;

    final credential.FederationToken provider;

    UploadCredentialProvider(UpdateProfileActivity activity, String accessKeyId, credential.FederationToken provider) {
        super(accessKeyId);
        this.activity = activity;
        this.provider = provider;
    }

    @Override
    public credential.FederationToken getFederationToken() throws ClientException {
        return provider;
    }

}
