/*
 * Handles the delete-friend reply: success closes the owning contact menu, and failure only logs
 * the code and message.
 */
package app.popup;

import app.callback2.ResultCallback;

import app.util.JsonUtils;
import app.util.LogUtils;

class DeleteFriendCallback implements ResultCallback<String> {
    final ContactMenuPopup popup;

    DeleteFriendCallback(ContactMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onFailure(int code, String error) {
        LogUtils.logError(code + "<===deleteUserFriend===>" + error);
    }

    @Override
    public void onSuccess(String data) {
        // The returned string is not inspected.
        popup.dismiss();
    }
}
