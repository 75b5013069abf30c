/*
 * Checks whether the user's balance covers a threshold for the escrow-accept screen. The balance
 * comes from the loaded asset detail. If the balance is at least the threshold, the address row is
 * hidden and the action is enabled. Otherwise the row is shown with the shortfall and the symbol,
 * the asset icon is loaded, and the address of the sub-asset on one decoded chain becomes the
 * activity's copy address and button text.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.text.TextUtils;
import android.view.View;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.AssetsDetailModel;
import com.valnonix.chainge.android.entity.SubAssetsVo;
import com.valnonix.chainge.android.entity.UserAssets;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.ImageLoadUtils;
import app.util.ToastUtils;

// Callback fired when user assets for escrow-accept are loaded, showing the missing amount and deposit address.
class EscrowAssetsCallback implements ResultCallback<UserAssets> {

        final EscrowAcceptOrCancelActivity activity;
        final String thresholdValue;
        final String symbol;

        @Override
        public void onFailure(int code, String message) {
            // The progress indicator is hidden before anything else in both outcomes, so it does
            // not stay on screen after a reply.
            this.activity.hideProgress();
            ToastUtils.showToast(code + AppStringDecoder.decode(-63292660663501L) + message);
        }

        @Override
        public void onSuccess(UserAssets response) {
            this.activity.hideProgress();
            AssetsDetailModel assetsModel = response.getAssetsDetail();
            // With no asset detail nothing changes, and the row and the action keep whatever state
            // they already had.
            if (assetsModel != null) {
                String coinValue = assetsModel.getCoinValue();
                // A compareTo result above -1 means greater or equal, so a balance exactly equal
                // to the threshold counts as enough. An empty balance skips this test and goes to
                // the shortfall path. The threshold and any non-empty balance must be numeric,
                // because the BigDecimal constructor throws NumberFormatException otherwise.
                if (!TextUtils.isEmpty(coinValue)
                        && new BigDecimal(coinValue).compareTo(new BigDecimal(this.thresholdValue)) > -1) {
                    this.activity.addressRow.setVisibility(View.GONE);
                    this.activity.setActionEnabled(true);
                    return;
                }
                this.activity.addressRow.setVisibility(View.VISIBLE);
                this.activity.setActionEnabled(false);
                // A missing balance counts as zero
                BigDecimal currentValueDecimal = TextUtils.isEmpty(coinValue) ? BigDecimal.ZERO : new BigDecimal(coinValue);
                // For example, a threshold of "10" and a balance of "2.50" give 7.50, which
                // becomes "7.5" after stripTrailingZeros. toPlainString keeps a value such as 100
                // in plain digits, which stripping alone would turn into 1E+2.
                BigDecimal shortfallDecimal = new BigDecimal(this.thresholdValue).subtract(currentValueDecimal);
                String shortfallAmount = shortfallDecimal.stripTrailingZeros().toPlainString();
                this.activity.addressText.setText(this.activity.getString(R.string.extra_their_wallet, AppUtils.formatGroupedNumber(shortfallAmount), this.symbol));
                String iconUrl = assetsModel.getIcon();
                ImageLoadUtils.loadImageMedium(this.activity, iconUrl, this.activity.copyIcon, R.mipmap.img_big_logo);
                List<SubAssetsVo> subAssetsVoList = assetsModel.getSubAssetsVoList();
                // Only the first sub-asset whose chain equals the decoded name is used. If none
                // matches, copyAddress and the button text keep their previous values.
                if (subAssetsVoList != null && subAssetsVoList.size() > 0) {
                    Iterator<SubAssetsVo> subAssetsVoIterator = subAssetsVoList.iterator();
                    while (subAssetsVoIterator.hasNext()) {
                        SubAssetsVo subAssetsVo = subAssetsVoIterator.next();
                        if (TextUtils.equals(subAssetsVo.getChain(), AppStringDecoder.decode(-63275480794317L))) {
                            String walletAddress = subAssetsVo.getAddress();
                            this.activity.copyAddress = walletAddress;
                            this.activity.copyButton.setText(this.activity.copyAddress);
                            return;
                        }
                    }
                }
            }
        }

        EscrowAssetsCallback(EscrowAcceptOrCancelActivity activity0, String thresholdValue, String symbol) {
            activity = activity0;
            this.thresholdValue = thresholdValue;
            this.symbol = symbol;
        }

}
