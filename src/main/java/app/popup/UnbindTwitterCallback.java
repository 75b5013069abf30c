/*
 * Handles the unbind result for TwitterUnbindPopup. Success clears the cached Twitter-bound flag,
 * notifies the popup's listener, then closes the popup. Failure is only logged with its code and
 * message, which leaves the popup open.
 */
package app.popup;

import app.callback2.ResultCallback;

import app.util.JsonUtils;

import com.valnonix.chainge.android.FusionApplication;
import app.util.LogUtils;

class UnbindTwitterCallback implements ResultCallback<String> {
    final TwitterUnbindPopup popup;

    @Override
    public void onSuccess(String result) {
        FusionApplication.getInstance().getUserInfoModel().getUserInfo().setIsBindTwitter(0);
        if (popup.listener != null) {
            popup.listener.onUnbound();
        }
        popup.dismiss();
    }

    UnbindTwitterCallback(TwitterUnbindPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onFailure(int code, String msg) {
        LogUtils.log(code + "<===unbindTwitter===>" + msg);
    }
}
