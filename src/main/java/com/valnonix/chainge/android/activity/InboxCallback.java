package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.InboxModel;

/**
 * Fetches an inbox entry and shows the contact request dialog for it.
 */
class InboxCallback implements ResultCallback<InboxModel> {

    /**
     * Creates a new InboxCallback instance.
     *
     * @param activity The ContactRequestActivity associated with this callback.
     */
    InboxCallback(ContactRequestActivity activity) {
        this.activity = activity;
    }

    /**
     * Callback for successful request of inbox data.
     *
     * @param data The resulting inbox data.
     */
    @Override
    public void onSuccess(InboxModel data) {
        // Loading is hidden on both outcomes, so the indicator is cleared whether or not a dialog
        // opens.
        activity.hideLoading();
        activity.showRequestDialog(data.getFriendUuid(), data.getUserName(), data.getImageUrl());
    }

    /**
     * Callback for failure during inbox data retrieval.
     *
     * @param code The error code.
     * @param msg  The error message.
     */
    @Override
    public void onFailure(int code, String msg) {
        // Failure is silent: no dialog and no error message.
        activity.hideLoading();
    }

    /// The ContactRequestActivity associated with the callback.
    final ContactRequestActivity activity;
}
