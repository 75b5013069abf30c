/*
 * Decides where the splash screen goes after a version check. Maintenance status wins over an
 * available update, and an update wins over normal start-up. Normal start-up goes to the next step
 * if a stored flag is set and to the first-install screen otherwise. Failures move on to the next
 * step, except that a first 501 checks again.
 */
package com.valnonix.chainge.android.activity;

import app.util.PrefsHelper;

import app.callback2.ResultCallback;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.VersionMsg;

import strings.AppStringDecoder;
import app.util.LogUtils;

/**
 * 检车版本
 */
class VersionCheckResultListener implements ResultCallback<VersionMsg> {

    final SplashActivity activity;

    VersionCheckResultListener(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(VersionMsg versionMsg) {
        final boolean hasUpdate = versionMsg.getHasUpdate();
        // Any positive status counts, and its value is passed to the maintenance screen; the
        // splash screen is then finished, so going back does not return to it.
        if (versionMsg.getMaintenanceStatus() > 0) {
            final Bundle mBundle = new Bundle();
            mBundle.putInt(AppStringDecoder.decode(-20957168026829L), versionMsg.getMaintenanceStatus());
            final Intent intent = new Intent();
            intent.setClass(activity, AppMaintenanceActivity.class);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), mBundle);
            activity.startActivity(intent);
            activity.finish();
        } else if (hasUpdate) {
            activity.showUpdateDialog(versionMsg);
        } else {
            final PrefsHelper prefsHelper = PrefsHelper.getInstance(activity);
            // A missing preference reads as false, so a fresh install goes to
            // FirstInstallActivity.
            final boolean storedFlag = prefsHelper.getBoolean(AppStringDecoder.decode(-152868498588877L), false);

            if (storedFlag) {
                activity.goNext();
            } else {
                activity.openActivity(FirstInstallActivity.class);
                activity.finishDelayed();
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        LogUtils.logError(AppStringDecoder.decode(-152945808000205L) + errorMsg);
        // Error 501 gets one retry. The first time it sets server mode 1, marks mReadyFlag and
        // checks again. A second 501 sets mode 2 and continues, so it cannot loop.
        if (errorCode == 501) {
            if (!activity.mReadyFlag) {
                FusionApplication.getInstance().setServerMode(1);
                activity.mReadyFlag = true;
                activity.checkVersion3();
            } else {
                FusionApplication.getInstance().setServerMode(2);
                activity.goNext();
            }
        } else {
            // Any error other than 501 still proceeds to the next step.
            activity.goNext();
        }
    }
}
