/*
 * Handles the result of one AliasEditPopup's alias update request. Both paths hide the loading
 * dialog. Success notifies the popup's listener, if one is set, and then dismisses the popup.
 * Failure only logs the code and message, leaving the popup open with its input intact.
 */
package app.popup;

import app.callback2.ResultCallback;

import android.me.com.appbase.BaseActivity;
import app.util.LogUtils;

class AliasRequestCallback implements ResultCallback<String> {

    final AliasEditPopup aliasEditPopup;

    @Override
    public void onSuccess(String result) {
        ((BaseActivity) aliasEditPopup.context).hideLoadingDialog();
        if (null != aliasEditPopup.changeListener) {
            aliasEditPopup.changeListener.onAliasChanged();
        }
        aliasEditPopup.dismiss();
    }

    @Override
    public void onFailure(int code, String message) {
        ((BaseActivity) aliasEditPopup.context).hideLoadingDialog();
        LogUtils.logError(code + "<===addUserFriendToBlacklist===>" + message);
    }

    AliasRequestCallback(AliasEditPopup aliasEditPopup) {
        this.aliasEditPopup = aliasEditPopup;
    }
}
