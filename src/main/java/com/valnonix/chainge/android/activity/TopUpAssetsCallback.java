/*
 * Handles the asset detail response for TopUpActivity and hides loading first. It scans the
 * sub-assets for the one whose chain matches a fixed decoded name and stores that entry's coin
 * value as the balance. It then writes a hint text that combines the balance and the asset name. A
 * missing asset detail leaves the hint unchanged.
 */
package com.valnonix.chainge.android.activity;

import android.text.TextUtils;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.AssetsDetailModel;
import com.valnonix.chainge.android.entity.SubAssetsVo;
import com.valnonix.chainge.android.entity.UserAssets;

import java.util.Iterator;
import java.util.List;
import app.util.LogUtils;

class TopUpAssetsCallback implements ResultCallback<UserAssets> {
    final TopUpActivity activity;

    @Override
    public void onSuccess(UserAssets data) {
        activity.hideLoading();
        AssetsDetailModel assetsDetail = data.getAssetsDetail();
        if (assetsDetail != null) {
            List<SubAssetsVo> subAssetsVoList = assetsDetail.getSubAssetsVoList();
            SubAssetsVo subAssetsVo;
            Iterator iterator = subAssetsVoList.iterator();

            // Only the first matching entry is used, and if none matches, balanceAmount keeps
            // whatever value it already had.
            while (iterator.hasNext()) {
                subAssetsVo = (SubAssetsVo) iterator.next();
                if (TextUtils.equals(subAssetsVo.getChain(), AppStringDecoder.decode(-156781213795533L))) {
                    activity.balanceAmount = subAssetsVo.getCoinValue();
                    break;
                }
            }
            // The balance is passed through formatDecimalsTruncated with 4 decimals before it is
            // placed into the hint string resource.
            activity.hintText.setText(activity.getString(R.string.assets_hint_add_details, AppUtils.formatDecimalsTruncated(activity.balanceAmount, 4),
                    assetsDetail.getName()));
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        activity.hideLoading();
        LogUtils.logInfo(errorCode + AppStringDecoder.decode(-156798393664717L) + errorMsg);
    }

    TopUpAssetsCallback(TopUpActivity activity) {
        this.activity = activity;
    }
}
