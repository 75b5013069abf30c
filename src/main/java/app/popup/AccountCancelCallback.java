package app.popup;

import android.app.Activity;
import android.content.Intent;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.activity.CreateAccountActivity;

/**
 * Receives the cancellation request's outcome: once the account is deleted, the app signs out as
 * log out does (local user cleared, the account screen opened, the host closed). A failure was
 * already shown by the subscriber.
 */
class AccountCancelCallback implements ResultCallback<Object> {
    final AccountCancelPopup outer;

    AccountCancelCallback(AccountCancelPopup popup) {
        outer = popup;
    }

    @Override
    public void onSuccess(Object result) {
        FusionApplication.getInstance().clearUserData();
        outer.context.startActivity(new Intent(outer.context, CreateAccountActivity.class));
        ((Activity) outer.context).finish();
    }

    @Override
    public void onFailure(int errorCode, String message) {

    }
}
