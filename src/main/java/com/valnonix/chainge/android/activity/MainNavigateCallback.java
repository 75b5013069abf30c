package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

/**
 * Opens the main screen once a request succeeds. The String result is not used.
 */
class MainNavigateCallback implements ResultCallback<String> {

    /**
     * Creates a new MainNavigateCallback instance.
     *
     * @param activity The ContactRequestActivity associated with this navigation.
     */
    MainNavigateCallback(ContactRequestActivity activity) {
        this.activity = activity;
    }

    /**
     * Callback for a successful request; navigates to the main activity.
     *
     * @param ignored Ignored result data.
     */
    @Override
    public void onSuccess(String ignored) {
        activity.hideLoading();
        activity.openActivity(MainActivity.class);
    }

    /**
     * Callback for a failed request.
     *
     * @param code The error code.
     * @param msg  The error message.
     */
    @Override
    public void onFailure(int code, String msg) {
        // On failure the user stays on this screen and no message is shown.
        activity.hideLoading();
    }

    /// The ContactRequestActivity associated with the navigation.
    final ContactRequestActivity activity;
}
