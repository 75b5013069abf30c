/*
 * Handles the result of loading the user's assets for ContactChainActivity. It copies the matching
 * sub-asset's decimal, address and contact address into the activity, then enables or disables the
 * submit button by comparing the coin balance with activity.amount. When the balance falls short,
 * it shows a notice with the formatted shortfall, the symbol given at construction and the asset
 * icon. Every outcome first dismisses the activity's progress indicator, and a failure only shows
 * a toast.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;

import android.text.TextUtils;
import android.view.View;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.AssetsDetailModel;
import com.valnonix.chainge.android.entity.SubAssetsVo;
import com.valnonix.chainge.android.entity.UserAssets;

import java.math.BigDecimal;
import java.util.List;
import app.util.ToastUtils;

/**
 * Writes straight into the activity's package-visible fields and views, so the activity passed in
 * is the only state this callback shares.
 */
class AssetsLoadCallback implements ResultCallback<UserAssets> {
    final ContactChainActivity activity;
    /**
     * Used only as the unit name in the shortfall notice.
     */
    final String symbol;

    AssetsLoadCallback(final ContactChainActivity contactChainActivity, String chain) {
        activity = contactChainActivity;
        symbol = chain;
    }

    @Override
    public void onSuccess(UserAssets userAssets) {
        activity.dismissProgress();
        AssetsDetailModel assetsDetailModel = userAssets.getAssetsDetail();
        if (assetsDetailModel != null) {
            String symbolBalance = assetsDetailModel.getCoinValue();
            List<SubAssetsVo> list = assetsDetailModel.getSubAssetsVoList();
            if (list != null && list.size() > 0) {
                // Take the first sub-asset on the matching chain
                for (SubAssetsVo item : list) {
                    // The loop breaks at the first match, so only the earliest entry on that chain
                    // fills keyIndex, copyText and extraText. With no match, or an empty list,
                    // those fields keep their earlier values.
                    if (TextUtils.equals(item.getChain(), AppStringDecoder.decode(-41547241243853L))) {
                        activity.keyIndex = item.getDecimal();
                        activity.copyText = item.getAddress();
                        activity.extraText = item.getContactAddress();
                        activity.labelText.setText(activity.copyText);
                        break;
                    }
                }
            }
            // Enable confirming only when the balance covers the required amount
            if (!TextUtils.isEmpty(symbolBalance) && new BigDecimal(symbolBalance).compareTo(new BigDecimal(activity.amount)) > -1) {
                activity.notesLayout.setVisibility(View.GONE);
                activity.submitLayout.setClickable(true);
                activity.submitLayout.setBackgroundResource(R.drawable.button_action_bg);
                activity.submitProgressIcon.setImageResource(R.drawable.icon_make_sure_right);
            } else {
                activity.notesLayout.setVisibility(View.VISIBLE);
                activity.submitLayout.setClickable(false);
                activity.submitLayout.setBackgroundResource(R.drawable.button_action_bg_disabled);
                activity.submitProgressIcon.setImageResource(R.drawable.icon_make_sure_wrong);
                // The shortfall is amount minus balance, with an empty balance counted as zero.
                // stripTrailingZeros and toPlainString drop trailing zeros without exponent
                // notation: amount 8 and balance 5.50 give 2.50, shown as 2.5.
                String balance = new BigDecimal(activity.amount).subtract(
                        TextUtils.isEmpty(symbolBalance) ? BigDecimal.ZERO : new BigDecimal(symbolBalance))
                        .stripTrailingZeros().toPlainString();
                activity.noticeText.setText(activity.getString(R.string.balance_imtoken_notice_2,
                        AppUtils.formatGroupedNumber(balance), symbol));
                String imageUrl = assetsDetailModel.getIcon();
                ImageLoadUtils.loadImageMedium(activity, imageUrl, activity.noticeIcon, R.drawable.icon_common_coin_logo);
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        activity.dismissProgress();
        // The toast text is the error code, a decoded constant string and the server message
        // joined together.
        ToastUtils.showToast(errorCode + AppStringDecoder.decode(-41564421113037L) + errorMessage);
    }
}
