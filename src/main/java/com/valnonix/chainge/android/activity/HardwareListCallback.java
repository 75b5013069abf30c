/*
 * Receives the hardware wallet list result for HardwareWalletListActivity and refreshes the list
 * shown on that screen.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.HardwareVirtualModel;

class HardwareListCallback implements ResultCallback<HardwareVirtualModel> {
    final HardwareWalletListActivity activity;

    @Override
    public void onSuccess(final HardwareVirtualModel result) {
        // The refresh indicator is stopped on both success and failure, so the spinner never stays
        // on after a response.
        activity.swipeRefresh.setRefreshing(false);
        // The list is stored on the activity before it is shown, so later code there sees the
        // latest list.
        activity.hardwareModels = result.getHardwareList();
        activity.showHardwareList(activity.hardwareModels);
    }

    @Override
    public void onFailure(final int code, final String message) {
        activity.swipeRefresh.setRefreshing(false);
    }

    /**
     * Hardware list callback
     */
    HardwareListCallback(final HardwareWalletListActivity activity) {
        this.activity = activity;
    }
}
