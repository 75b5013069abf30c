package com.valnonix.chainge.android.activity

import referrer.InstallReferrerListener
import util.AppUtils
import strings.AppStringDecoder
import com.valnonix.chainge.android.entity.ReferrerState

internal class ReferrerCallback(private val activity: FirstInstallActivity) : InstallReferrerListener {
    override fun onResult(status: Int) {
        // Only statuses 0 and 1 are handled. Any other status falls through with no effect.
        when (status) {
            0 -> {
                // This local shadows the constructor property, so the next line reads the
                // presenter. this.activity still refers to the FirstInstallActivity.
                val activity = FirstInstallActivity.getPresenter(activity)
                val referrerInfo = activity.referrerInfo
                val code = referrerInfo.code
                val version = referrerInfo.version
                val clickTime = referrerInfo.clickTime
                val installTime = referrerInfo.installTime
                val launched = referrerInfo.launched

                // The referrer code is stored as both code and url
                val state = ReferrerState().apply {
                    // Inside apply, this is the new ReferrerState, and the right-hand names are
                    // the locals read above.
                    this.code = code;
                    this.url = code;
                    this.version = version;
                    this.clickTime = clickTime;
                    this.installTime = installTime;
                    this.launched = launched
                }
                FirstInstallActivity.applyReferrerState(this.activity, state)
            }
            1 -> AppUtils.parseJsonObject(AppStringDecoder.decode(-199591085261L))
        }
    }

    /**
     * Intentionally empty; all handling happens in onResult.
     */
    override fun onFinished() {
    }
}
