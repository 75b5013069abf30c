/*
 * Reacts to a version check on the message screen: when an update exists it either shows the
 * update dialog or reveals the retry layout with the new version in its title, depending on the
 * flag given at construction.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.view.View;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.VersionMsg;

class MessageVersionResultListener implements ResultCallback<VersionMsg> {
    final MessageActivity activity;
    final boolean showUpdatePopup;

    MessageVersionResultListener(final MessageActivity activity, final boolean showUpdatePopup) {
        this.activity = activity;
        this.showUpdatePopup = showUpdatePopup;
    }

    @Override
    public void onSuccess(VersionMsg versionObject) {
        // 取得app最新信息，更新状态
        final boolean hasUpdate = versionObject.getHasUpdate();// 更新
        if (hasUpdate) {
            if (showUpdatePopup) {
                activity.showUpdateDialog(versionObject);
            } else {
                // Without the popup the update is shown inline; when there is no update the layout
                // is left as it was.
                activity.retryLayout.setVisibility(View.VISIBLE);
                activity.titleView7.setText(activity.getString(R.string.new_version_2, versionObject.getNewVersion()));
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        // A failed check hides the retry layout instead.
        activity.retryLayout.setVisibility(View.GONE);
    }
}
