/*
 * Reads the user's assets reply and fills in DaoAddStakingActivity's balance for its chain. It
 * then shows that balance, formatted to two decimals with the symbol, in the title text. The
 * sub-asset matched on chain supplies both the amount and the decimal count stored in lockPeriod,
 * which DaoStakeTaskCallback later feeds to shiftDecimalUp.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import android.text.TextUtils;

import app.callback2.ResultCallback;
import app.util.AppUtils;
import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.AssetsDetailModel;
import com.valnonix.chainge.android.entity.SubAssetsVo;
import com.valnonix.chainge.android.entity.UserAssets;

import java.util.List;

class StakingBalanceCallback implements ResultCallback<UserAssets> {

    final DaoAddStakingActivity activity;

    final String symbol;

    StakingBalanceCallback(DaoAddStakingActivity activity, String symbol) {
        this.activity = activity;
        this.symbol = symbol;
    }

    @Override
    public void onSuccess(UserAssets response) {
        AssetsDetailModel assetsDetail = response.getAssetsDetail();
        if (assetsDetail != null) {
            List<SubAssetsVo> subAssets = assetsDetail.getSubAssetsVoList();
            if (subAssets != null) {
                // There is no break, so if several sub-assets share the chain the last one wins.
                // If none match, the activity's earlier amount and lockPeriod stay as they were.
                for (SubAssetsVo subAsset : subAssets) {
                    if (TextUtils.equals(subAsset.getChain(), activity.chain)) {
                        activity.amount = subAsset.getCoinValue();
                        activity.lockPeriod = subAsset.getDecimal();
                    }
                }
            }
        }
        activity.titleText.setText(activity.getString(R.string.balance_value,
                AppUtils.formatTwoDecimals(activity.amount), symbol));
    }

    @Override
    public void onFailure(int code, String message) {
        JsonUtils.parseJsonObject(code + AppStringDecoder.decode(-51296817005773L) + message);
    }
}
