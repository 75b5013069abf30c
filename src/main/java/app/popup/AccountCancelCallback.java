package app.popup;

import app.callback2.ResultCallback;

/**
 * Receives the cancellation request's outcome and keeps a reference to the popup that sent it.
 */
class AccountCancelCallback implements ResultCallback<Object> {
    final AccountCancelPopup outer;

    AccountCancelCallback(AccountCancelPopup popup) {
        outer = popup;
    }

    @Override
    public void onSuccess(Object result) {

    }

    @Override
    public void onFailure(int errorCode, String message) {

    }
}
