package app.trade;

import app.callback2.ResultCallback;

class RefreshCallback implements ResultCallback<String> {
    final TransactionFragment owner;

    RefreshCallback(TransactionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String s) {
        owner.reloadData();
        owner.loadCreditCardStatus();
    }

    /**
     * Data reloads whatever the outcome. Card status reloads only on success.
     */
    @Override
    public void onFailure(int code, String message) {
        owner.reloadData();
    }
}
