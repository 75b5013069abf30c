/*
 * Receives the advertisement result for a BankFragment. A non-null model hands its advertisement
 * list to the fragment, and a failure is only logged with its code and message.
 */
package app.trade;

import app.util.JsonUtils;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.BankFragmentModel;
import app.util.LogUtils;

class AdvertisementCallback implements ResultCallback<BankFragmentModel> {
    final BankFragment fragment;

    AdvertisementCallback(BankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BankFragmentModel model) {
        // A null model on success is skipped, so the fragment's current advertisements are left as
        // they were.
        if (model != null) {
            this.fragment.setAdvertisements(model.getAdvertisementList());
        }

    }

    @Override
    public void onFailure(int code, String message) {
        LogUtils.log(code + "<===" + "getAdvertisement" + "===>" + message);
    }
}
