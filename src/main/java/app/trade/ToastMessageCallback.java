/*
 * Confirms a receive request for the home fragment: any success shows the receive_success toast
 * and ignores the returned string, while a failure is only logged with its code and message.
 */
package app.trade;

import com.valnonix.chainge.android.R;
import app.callback2.ResultCallback;
import app.util.JsonUtils;
import app.util.LogUtils;

class ToastMessageCallback implements ResultCallback<String> {
    final HomeFragment owner;

    ToastMessageCallback(HomeFragment assetsFragment) {
        this.owner = assetsFragment;
    }

    @Override
    public void onSuccess(String result) {
        // string resource id
        this.owner.showToastById(R.string.receive_success);
    }

    @Override
    public void onFailure(int code, String message) {
        LogUtils.log(code + "<======>" + message);
    }
}
