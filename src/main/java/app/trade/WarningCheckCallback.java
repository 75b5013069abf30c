/*
 * Handles the app-warnings reply for HomeFragment by calling at most one of its show methods,
 * chosen from the reply's fields and HomeFragment's flags in a fixed priority order.
 */
package app.trade;

import app.util.JsonUtils;

import app.callback2.ResultCallback;

import android.text.TextUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.AppWarningsModel;
import com.valnonix.chainge.android.entity.NewsModel;

import java.util.List;
import app.util.LogUtils;

class WarningCheckCallback implements ResultCallback<AppWarningsModel> {
    /**
     * When true, the received-payment prompt is shown even if owner.dialogFlag is already set.
     */
    final boolean      fromResume;
    final HomeFragment owner;
    WarningCheckCallback(HomeFragment homeFragment, boolean param) {
        owner = homeFragment;
        fromResume = param;
    }
    @Override
    public void onSuccess(AppWarningsModel model) {
        int hasReceivedStatus = model.getHaveReceivedPayment();
        // Priority runs: received payment, then a non-empty slow-chain message, then the first
        // announcement's URL, then the default tip for login state 1, then the hardware email
        // confirm, then need2021Deal value 1 (selector, unless dialogFlag2) or 2 (popup with the
        // order id); any other value shows nothing.
        if (hasReceivedStatus > 0 && (!owner.dialogFlag || fromResume)) {
            owner.showPromptDialog(hasReceivedStatus);
        } else {
            String chainMigration = model.getSlowChain();
            if (!owner.dialogShownFlag && !TextUtils.isEmpty(chainMigration)) {
                owner.showErrorDialog(2, chainMigration);
            } else {
                List<NewsModel> announcements = model.getLatestNewsList();
                if (!owner.signedFlag && announcements != null && announcements.size() > 0) {
                    owner.showTip(announcements.get(0).getUrl());
                } else if (FusionApplication.getInstance().getLoginState() == 1) {
                    owner.showDefaultTip();
                } else if (model.getNeedHardwareEmail() == 1) {
                    owner.showConfirmDialog();
                } else {
                    int need2021New = model.getNeed2021Deal();
                    if (need2021New == 1 && !owner.dialogFlag2) {
                        owner.showSelector();
                    } else if (need2021New == 2) {
                        owner.showPopup(model.getOrderId());
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        LogUtils.log(code + "<===checkBalance===>" + msg);
        // After a failure only login state 1 gets a prompt; other states show nothing beyond the
        // log line.
        if (FusionApplication.getInstance().getLoginState() == 1) {
            owner.showDefaultTip();
        }
    }

}
