/*
 * Handles the reply to the claim request started from ClaimActivity. On success it hides the
 * loading indicator and opens ClaimRewardsResultActivity with the order details. On failure it
 * hides the indicator and shows a toast with the error code and message.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.DexResultModel;
import app.util.ToastUtils;

class ClaimDexCallback implements ResultCallback<DexResultModel> {

    final ClaimActivity claimActivity;

    @Override
    public void onSuccess(DexResultModel result) {
        claimActivity.dismissLoading();
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putInt(AppStringDecoder.decode(-39004620604621L), result.getOrderId());
        // TextUtils.isEmpty treats null and "" alike, so a reply with no amount falls back to the
        // activity's claimNow value. The symbol and icon lines below follow the same rule.
        b.putString(AppStringDecoder.decode(-38953080997069L), TextUtils.isEmpty(result.getAmount()) ? claimActivity.claimNow : result.getAmount());
        b.putString(AppStringDecoder.decode(-39043275310285L), TextUtils.isEmpty(result.getSymbol()) ? claimActivity.symbol : result.getSymbol());
        b.putString(AppStringDecoder.decode(-39099109885133L), TextUtils.isEmpty(result.getSymbolIcon()) ? claimActivity.icon : result.getSymbolIcon());
        // The details travel as one nested Bundle under a single extra key, the same key the other
        // callbacks here use.
        intent.putExtra(AppStringDecoder.decode(-116996931732685L), b);
        intent.setClass(claimActivity, ClaimRewardsResultActivity.class);
        claimActivity.startActivity(intent);
    }

    @Override
    public void onFailure(int code, String message) {
        claimActivity.dismissLoading();
        ToastUtils.showToast(code + AppStringDecoder.decode(-36427640227021L) + message);
    }

    ClaimDexCallback(ClaimActivity activity) {
        this.claimActivity=activity;
    }
}
