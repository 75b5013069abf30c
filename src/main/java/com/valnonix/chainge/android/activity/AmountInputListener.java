/*
 * Reacts to each change of the entered amount. It stores the text on the activity and resizes the
 * field to fit it. It then picks a view state and shows or hides the fee and balance rows by
 * comparing the amount with the activity's balances.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;
import app.camera.TextCallback;

import android.text.TextUtils;
import android.view.View;

import java.math.BigDecimal;

class AmountInputListener implements TextCallback {
	final InputAmountActivity activity;

	@Override
	public void onText(String amount) {
		activity.defAmount = amount;
		activity.adjustWidthToText(amount);
		// State 0 is for the one decoded constant. When selling, state 2 means the amount exceeds
		// coinValue, with an empty balance counted as zero, so "7" against "5" or "" gives 2.
		// Every other case is state 1.
		if (TextUtils.equals(activity.defAmount, AppStringDecoder.decode(-92365294290125L))) {
			activity.updateViewState(0);
		} else if (!activity.isBuy &&
				!TextUtils.isEmpty(activity.defAmount) &&
				new BigDecimal(activity.defAmount).compareTo(TextUtils.isEmpty(activity.coinValue) ?
						BigDecimal.ZERO :
						new BigDecimal(activity.coinValue)) > 0)
		{
			activity.updateViewState(2);
		} else {
			activity.updateViewState(1);
		}
		// The fee and balance rows appear only when selling an amount above fsnCoinValue, again
		// with an empty value counted as zero.
		if (!activity.isBuy && !TextUtils.isEmpty(activity.defAmount) &&
				new BigDecimal(activity.defAmount).compareTo(TextUtils.isEmpty(activity.fsnCoinValue) ?
						BigDecimal.ZERO :
						new BigDecimal(activity.fsnCoinValue)) > 0)
		{
			activity.feeLayout.setVisibility(View.VISIBLE);
			activity.balanceText.setVisibility(View.VISIBLE);
		} else {
			activity.feeLayout.setVisibility(View.GONE);
			activity.balanceText.setVisibility(View.GONE);
		}
	}

	AmountInputListener(InputAmountActivity inputAmountActivity) {
		this.activity = inputAmountActivity;
	}
}
