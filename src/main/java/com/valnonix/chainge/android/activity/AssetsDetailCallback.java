/*
 * Handles the user-assets result for PayBillNowActivity. On success it copies fields of the asset
 * detail into the activity and takes the coin value of the sub-asset whose chain matches a fixed
 * decoded string. It then labels the pay button and shows either the pay or the balance container
 * by comparing the entered amount with that value. Both outcomes hide the loading indicator first,
 * and a failure toasts the code and message.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;

import android.text.TextUtils;
import android.view.View;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.AssetsDetailModel;
import com.valnonix.chainge.android.entity.SubAssetsVo;
import com.valnonix.chainge.android.entity.UserAssets;
import app.util.AppUtils;
import app.util.ToastUtils;

class AssetsDetailCallback implements ResultCallback<UserAssets> {
    final PayBillNowActivity owner;

    AssetsDetailCallback(PayBillNowActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(UserAssets result) {
        owner.hideLoading();

        AssetsDetailModel assetsDetail = result.getAssetsDetail();
        if (assetsDetail != null) {
            owner.pendingAddress = assetsDetail.getIcon();
            owner.pendingMemo = assetsDetail.getName();
            // The icon goes into pendingAddress, the name into pendingMemo and the full name into
            // addressList; later steps reuse only address and the name.
            owner.addressList = assetsDetail.getFullName();

            // The break keeps the first matching sub-asset; if none matches, address keeps
            // whatever value it held before this result.
            for (SubAssetsVo subAssets : assetsDetail.getSubAssetsVoList()) {
                if (TextUtils.equals(subAssets.getChain(),
                        AppStringDecoder.decode(-116769298465997L))) {
                    owner.address = subAssets.getCoinValue();
                    break;
                }
            }

            owner.payButton.setText(owner.getString(R.string.pay_bill_amount_per_description,
                    AppUtils.formatTwoDecimals(owner.address),
                    assetsDetail.getName()));

            // When AppUtils.isGreaterThan reports amountText above address, the pay container
            // shows and the balance container hides; otherwise the reverse, so exactly one of the
            // two is visible.
            boolean needPurchase = AppUtils.isGreaterThan(owner.amountText, owner.address);
            owner.payContainer.setVisibility(needPurchase ? View.VISIBLE : View.GONE);
            owner.balanceContainer.setVisibility(needPurchase ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onFailure(int errorCode, String info) {
        owner.hideLoading();
        ToastUtils.showToast(errorCode + AppStringDecoder.decode(-116786478335181L) + info);
    }
}
