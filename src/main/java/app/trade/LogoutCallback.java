/*
 * Receives the result of the logout request sent by ProfileFragment; both success and failure are
 * ignored, so the reply changes nothing.
 */
package app.trade;

import app.callback2.ResultCallback;

class LogoutCallback implements ResultCallback<Object> {
    final ProfileFragment fragment;

    LogoutCallback(ProfileFragment profileFragment) {
        fragment = profileFragment;
    }

    @Override
    public void onSuccess(Object data) {

    }

    @Override
    public void onFailure(int code, String message) {

    }
}
