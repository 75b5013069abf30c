/*
 * When the refresh request finishes, the home fragment's first-visible loading runs on either
 * outcome; credit card status is reloaded only after success.
 */
package app.trade;

import app.callback2.ResultCallback;

class RefreshCallback implements ResultCallback<String> {
    final HomeFragment owner;

    RefreshCallback(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String s) {
        owner.onFirstVisible();
        owner.loadCreditCardStatus();
    }

    @Override
    public void onFailure(int code, String message) {
        owner.onFirstVisible();
    }
}
