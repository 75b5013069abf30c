/*
 * Copies an EscrowModel into EscrowConfirmActivity's fields and views once a request succeeds.
 * Empty values get decoded placeholder text and make a warning layout visible. The escrow type
 * decides which amount rows show and which amounts are required. Confirmation is enabled only when
 * no warning layout is showing. A failed request is only logged, and a null model leaves the
 * screen unchanged.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.EscrowModel;

import java.math.BigDecimal;
import java.math.BigInteger;
import app.util.LogUtils;

class EscrowConfirmCallback implements ResultCallback<EscrowModel> {
    final EscrowConfirmActivity activity;

    @Override
    public void onSuccess(EscrowModel model) {
        if (model != null) {
            activity.chainId = model.getName();
            activity.tokenSymbol = model.getDescription();
            // An empty chain id shows the decoded placeholder instead.
            activity.stepOneHint.setText(TextUtils.isEmpty(activity.chainId) ? AppStringDecoder.decode(-67467368875213L) : activity.chainId);
            activity.stepThreeHint.setText(TextUtils.isEmpty(activity.tokenSymbol) ? AppStringDecoder.decode(-67484548744397L) : activity.tokenSymbol);
            LinearLayout linearLayout = activity.stepOneLayout;
            // This layout is visible exactly when the chain id is empty, which blocks confirmation
            // at the end.
            linearLayout.setVisibility(TextUtils.isEmpty(activity.chainId) ? View.VISIBLE : View.GONE);
            activity.quantity = model.getDealToken();
            activity.price = model.getDealAmount();
            activity.stepTwoValue.setText(TextUtils.isEmpty(activity.quantity) ? AppStringDecoder.decode(-67488843711693L) : activity.quantity);
            // The price is formatted with digit grouping and shown only next to a non-empty
            // quantity.
            String formattedPrice = AppUtils.formatGroupedNumber(activity.price);
            TextView valueView = activity.stepOneValue;
            // A non-empty quantity is shown as the formatted price and the quantity, combined
            // through R.string.format_two.
            valueView.setText(TextUtils.isEmpty(activity.quantity) ? AppStringDecoder.decode(-67506023580877L) : activity.getString(R.string.format_two, formattedPrice, activity.quantity));
            // A missing quantity shows its warning layout, which also blocks confirmation.
            activity.stepTwoLayout.setVisibility(TextUtils.isEmpty(activity.quantity) ? View.VISIBLE : View.GONE);
            activity.escrowType = model.getType();
            // Types 2, 3 and 4 each map to their own label; any other type reads as nobody.
            String typeText = (activity.escrowType == 2 ? activity.getString(R.string.only_me) : activity.escrowType == 3 ? activity.getString(R.string.only_the_counterparty) : activity.escrowType == 4 ? activity.getString(R.string.both_me_and_the_counterparty) : activity.getString(R.string.nobody));
            activity.stepTwoLabel.setText(typeText);
            activity.primaryFirst = model.getTokenA();
            activity.primarySecond = model.getTokenAAmount();
            activity.secondaryFirst = model.getTokenB();
            activity.secondarySecond = model.getTokenBAmount();
            // Only a non-empty amount greater than zero counts: "0" gives false and "0.5" gives
            // true. A non-numeric string makes the BigDecimal constructor throw.
            boolean hasPrimaryAmount = !TextUtils.isEmpty(activity.primarySecond) && new BigDecimal(activity.primarySecond).compareTo(new BigDecimal(BigInteger.ZERO)) > 0;
            // Without a positive amount, the title and label keep whatever text they had before.
            if (hasPrimaryAmount) {
                activity.stepTwoTitle.setText(activity.primaryFirst);
                TextView primaryLabel = activity.stepThreeLabel;
                primaryLabel.setText(activity.getString(R.string.format_two, AppUtils.formatGroupedNumber(activity.primarySecond), activity.primaryFirst));
            }
            boolean hasSecondaryAmount = !TextUtils.isEmpty(activity.secondarySecond) && new BigDecimal(activity.secondarySecond).compareTo(new BigDecimal(BigInteger.ZERO)) > 0;
            if (hasSecondaryAmount) {
                activity.stepThreeTitle.setText(activity.secondaryFirst);
                TextView secondaryLabel = activity.stepFourLabel;
                secondaryLabel.setText(activity.getString(R.string.format_two, AppUtils.formatGroupedNumber(activity.secondarySecond), activity.secondaryFirst));
            }
            // Type 2 needs only the primary amount, so the warning shows when that amount is
            // missing.
            if (activity.escrowType == 2) {
                activity.stepThreeLayout.setVisibility(View.VISIBLE);
                activity.stepFourValue.setVisibility(View.GONE);
                activity.stepFourLayout.setVisibility(hasPrimaryAmount ? View.GONE : View.VISIBLE);
            } else if (activity.escrowType == 3) {
                activity.stepFourValue.setVisibility(View.VISIBLE);
                activity.stepThreeLayout.setVisibility(View.GONE);
                activity.stepFourLayout.setVisibility(hasSecondaryAmount ? View.GONE : View.VISIBLE);
            } else if (activity.escrowType == 4) {
                activity.stepFourValue.setVisibility(View.VISIBLE);
                activity.stepThreeLayout.setVisibility(View.VISIBLE);
                activity.stepFourLayout.setVisibility((hasPrimaryAmount && hasSecondaryAmount) ? View.GONE : View.VISIBLE);
            }
            // Confirmation is only possible when none of the warning layouts is shown.
            activity.setConfirmEnabled(activity.stepOneLayout.getVisibility() == View.GONE && activity.stepTwoLayout.getVisibility() == View.GONE && activity.stepFourLayout.getVisibility() == View.GONE && activity.hintLayout.getVisibility() == View.GONE);
        }
    }

    EscrowConfirmCallback(EscrowConfirmActivity escrowConfirmActivity) {
        this.activity = escrowConfirmActivity;
    }

    @Override
    public void onFailure(int code, String message) {
        // On failure, no field or view is changed and the confirm state stays as it was.
        LogUtils.log(code + AppStringDecoder.decode(-67523203450061L) + message);
    }
}
