/*
 * Handles the result of connecting to the Play install-referrer service for a
 * FirstInstallActivity. On success it reads the referrer details through the object returned by
 * getPresenter. It copies them into a ReferrerState and passes that back through
 * applyReferrerState. Any other status never calls applyReferrerState.
 */
package com.valnonix.chainge.android.activity

import com.android.installreferrer.api.InstallReferrerStateListener
import app.util.JsonUtils
import strings.AppStringDecoder
import com.valnonix.chainge.android.entity.ReferrerState

internal class ReferrerCallback(private val activity: FirstInstallActivity) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(status: Int) {
        when (status) {
            // Status 0 is the library's OK response; 1 is service-unavailable, and any other code
            // falls through and does nothing.
            0 -> {
                // This local shadows the constructor field, so the field is reached below as
                // this.activity.
                val activity = FirstInstallActivity.getPresenter(activity)
                val referrerInfo = activity.installReferrer
                val code = referrerInfo.installReferrer
                val version = referrerInfo.installVersion
                val clickTime = referrerInfo.referrerClickTimestampSeconds
                val installTime = referrerInfo.installBeginTimestampSeconds
                val launched = referrerInfo.googlePlayInstantParam

                // The referrer code is stored as both code and url
                val state = ReferrerState().apply {
                    this.code = code;
                    this.url = code;
                    this.version = version;
                    this.clickTime = clickTime;
                    this.installTime = installTime;
                    this.launched = launched
                }
                FirstInstallActivity.applyReferrerState(this.activity, state)
            }
            // On service-unavailable it parses a decoded string as a JSON object and builds no
            // ReferrerState.
            1 -> JsonUtils.parseJsonObject(AppStringDecoder.decode(-199591085261L))
        }
    }

    /**
     * Intentionally empty; all handling happens in onInstallReferrerSetupFinished.
     */
    override fun onInstallReferrerServiceDisconnected() {
    }
}
