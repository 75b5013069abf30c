/*
 * Handles the deposit assets response for EarnMainActivity. It adds principal and interest into
 * rewardSymbol and shows that as the total assets, then stores the reward list. For rewardType 2
 * the list goes to the reward adapter. Otherwise chainAddress and tokenName come from the first
 * reward, or from the response-level fields, and the total earned is shown.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.DepositAssets;

import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.JsonUtils;

import java.math.BigDecimal;

class DepositAssetsCallback implements ResultCallback<DepositAssets> {
    final String symbol;
    final EarnMainActivity activity;

    @Override
    public void onSuccess(DepositAssets result) {
        // new BigDecimal throws if either field is null or not numeric. Example: "100.00" plus "0"
        // gives 100.00; stripTrailingZeros makes it 1E+2, and toPlainString turns that back into
        // "100".
        activity.rewardSymbol=new BigDecimal(result.getAmount()).add(new BigDecimal(result.getInterestAmount())).stripTrailingZeros().toPlainString();
        // rewardSymbol keeps full precision, while the displayed value goes through
        // formatDecimalsTruncated with 6 places.
        String sumBalance = AppUtils.formatDecimalsTruncated(activity.rewardSymbol, 6);
        activity.totalAssetView.setText(activity.getString(R.string.string_sum_asset, sumBalance, symbol));
        // The list is stored whatever the rewardType, and it may be null.
        activity.rewardList=result.getRewardList();
        // In this branch totalEarnView is not touched by this callback.
        if(activity.rewardType==2){
            activity.rewardAdapter.setRewards(activity.rewardList);
        }else{
            if(activity.rewardList!=null&&activity.rewardList.size()>0){
                int assetsType = activity.rewardList.get(0).getAssetsType();
                // Types 2, 3 and 4 wrap the first reward's name in the tf_symbol, co_symbol or
                // po_symbol format; any other type uses the bare name. For example, type 3 with
                // name X gives co_symbol formatted with X.
                activity.chainAddress = assetsType == 2
                        ? activity.getString(R.string.tf_symbol, activity.rewardList.get(0).getName())
                        : assetsType == 3
                        ? activity.getString(R.string.co_symbol, activity.rewardList.get(0).getName())
                        : assetsType == 4
                        ? activity.getString(R.string.po_symbol, activity.rewardList.get(0).getName())
                        : activity.rewardList.get(0).getName();
                // Only the first reward's amount is shown, with 4 decimals; later entries are not
                // added in.
                activity.tokenName = AppUtils.formatDecimalsTruncated(activity.rewardList.get(0).getAmount(), 4);
            } else {
                // With no rewards listed, the response-level reward amount and symbol are shown instead.
                activity.tokenName = AppUtils.formatDecimalsTruncated(result.getRewardAmount(), 4);
                activity.chainAddress = result.getRewardSymbol();
            }
            // Both branches set tokenName and chainAddress first, so the text always has an amount
            // and a symbol.
            activity.totalEarnView.setText(activity.getString(R.string.string_total_earn_bonus, activity.tokenName,  activity.chainAddress));
        }
    }

    DepositAssetsCallback(EarnMainActivity activity, String symbol) {
        this.activity = activity;
        this.symbol=symbol;
    }
    @Override
    public void onFailure(int code, String msg) {
        JsonUtils.parseJsonObject(code + AppStringDecoder.decode(-57936836445389L) + msg);
    }
}
