package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.UserInfo;
import app.util.ToastUtils;

/**
 * Puts the fetched user name into the activity's status text.
 */
class ContactUserNameCallback implements ResultCallback<UserInfo> {

    /**
     * Creates a new ContactUserNameCallback instance.
     *
     * @param activity The ContactRequestActivity associated with this callback.
     */
    ContactUserNameCallback(ContactRequestActivity activity) {
        this.activity = activity;
    }

    /**
     * Callback for successful retrieval of user information.
     *
     * @param data The resulting UserInfo.
     */
    @Override
    public void onSuccess(UserInfo data) {

        // A null result leaves the status text unchanged and shows no error.
        if (data != null) {
            activity.statusText.setText(data.getUserName());
        }

    }

    /**
     * Callback for failure during user information retrieval.
     *
     * @param errCode The error code.
     * @param errMsg  The error message.
     */
    @Override
    public void onFailure(int errCode, String errMsg) {
        // Shows the code and message joined by a looked-up separator; the status text is not
        // touched.
        ToastUtils.showToast(errCode + AppStringDecoder.decode(-45717654488269L) + errMsg);
    }

    /// The ContactRequestActivity associated with the user information retrieval.
    final ContactRequestActivity activity;
}
