/*
 * Receives dashboard figures and splits them between the activity's two banners. Revenue strings
 * go to the second banner and volume strings go to the first, each ordered total, current quarter,
 * previous quarter. A failure only passes a string to JsonUtils.parseJsonObject.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.DaoDashboardModel;

class DaoDashboardModelCallback implements ResultCallback<DaoDashboardModel> {

    final DaoDashboardActivity activity;

    @Override
    public void onSuccess(DaoDashboardModel response) {
        String totalAmt = response.getTotalRevenue();
        String totalNum = response.getTotalVolume();
        String quartAmt = response.getCurQuarterRevenue();
        String quartNum = response.getCurQuarterVolume();
        // Despite the month names, these hold the previous quarter's revenue and volume.
        String monthAmt = response.getPreQuarterRevenue();
        String monthNum = response.getPreQuarterVolume();
        activity.setSecondBannerItems(totalAmt, quartAmt, monthAmt);
        activity.setFirstBannerItems(totalNum, quartNum, monthNum);
    }

    DaoDashboardModelCallback(DaoDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String message) {
        JsonUtils.parseJsonObject(code + AppStringDecoder.decode(-52804350526669L) + message);
    }
}
