/*
 * Turns a bridge quote response into the owning ExchangeFragment's fee, rate and balance display,
 * working entirely through that fragment's fields and methods. On success it subtracts the service
 * and gas fees from the quoted output and scales what is left by the token decimals. It then fills
 * the views, or shows a toast when nothing would be left. Both the success and failure paths clear
 * quoteInProgress and fragmentPaused, and both post quoteRefreshTask again after 60 seconds, so
 * quoting keeps polling whatever the result.
 */
package app.trade;


import com.valnonix.chainge.android.R;
import app.callback2.ResultCallback;

import android.view.View;

import com.valnonix.chainge.android.entity.AggregateQuoteModel;
import app.util.AppUtils;
import app.util.LogUtils;

/**
 * Handles a quote result for the owning ExchangeFragment; position is the token decimal count used to
 * scale raw amounts down.
 */
class BridgeQuoteCallback implements ResultCallback<AggregateQuoteModel> {
    final ExchangeFragment owner;
    final int position;

    BridgeQuoteCallback(ExchangeFragment fragment,int decimals){owner= fragment;position = decimals;}

    @Override
    public void onSuccess(AggregateQuoteModel model) {
        // The three quote rows are hidden first on every response, including a null model.
        this.owner.feeRow.setVisibility(View.GONE);
        this.owner.detailRow.setVisibility(View.GONE);
        this.owner.quoteLayout.setVisibility(View.GONE);
        if (model != null) {
            this.owner.slippage = model.getSlippager();
            String outAmount = model.getOutAmount();// 交易后的金额
            String minOutAmount = model.getMinOutAmount();// swap 最小交易金额
            String price = model.getPrice(); // 交易对价格
            String serviceFee = model.getServiceFee(); // 服务费
            String gasFee = model.getGasFee(); //Gas Fee
            // The net amount is the output minus the sum of both fees, e.g. 1000 − (20 + 5) = 975;
            // a non-positive result sends control to the else branch.
            String netAmount = AppUtils.subtractDecimal(outAmount, AppUtils.addDecimal(serviceFee, gasFee));
            String receiveAmount = "0";
            if (AppUtils.isPositiveNumber(netAmount)) {
                receiveAmount = AppUtils.divideByPowerOfTen(netAmount, this.position);
                AppUtils.divideWithSixDecimals("1", price);
                // The combined fee is scaled by the same decimal count as the received amount, so
                // both are shown in the same units.
                String totalFee = AppUtils.divideByPowerOfTen(AppUtils.addDecimal(serviceFee, gasFee), this.position);

                String feeText = "0";
                if (AppUtils.isPositiveNumber(totalFee)) {
                    feeText = AppUtils.formatDecimalsTruncated(totalFee, 6);
                }
                this.owner.feeView.setText(this.owner.getFormattedString(R.string.format_two, feeText, this.owner.toTokenSymbol));
                this.owner.fromRateView.setText(this.owner.getFormattedString(R.string.format_rate, this.owner.fromTokenSymbol, "1", this.owner.toTokenSymbol));
                this.owner.toRateView.setText(this.owner.getFormattedString(R.string.format_rate, this.owner.toTokenSymbol, "1", this.owner.fromTokenSymbol));
                this.owner.setBalanceDisplay(receiveAmount, minOutAmount);
                this.owner.receiveAmountText.setText("N/A");
                owner.updateFeeDisplay("0.1");
            } else {
                // When the fees use up the whole output, both balance values are shown as "0".
                this.owner.setBalanceDisplay(receiveAmount, receiveAmount);
                this.owner.showToast(this.owner.getStringById(R.string.inputLargerNumber));
            }
        }
        // This runs even when the model is null, so the submit state is always re-evaluated before
        // the busy flag is cleared.
        this.owner.updateSubmitEnabled();
        this.owner.quoteInProgress = false;
        // request a fresh quote again after one minute
        this.owner.uiHandler.postDelayed(this.owner.quoteRefreshTask, 60000L);
        // This flag is cleared on both paths, after the refresh task is posted.
        this.owner.fragmentPaused = false;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        LogUtils.log("getBridgeQuoteIn===>" + errorMessage);

        this.owner.quoteInProgress = false;
        this.owner.feeRow.setVisibility(View.GONE);
        this.owner.detailRow.setVisibility(View.GONE);
        this.owner.quoteLayout.setVisibility(View.GONE);
        // Passing nulls clears the balance display, so figures from an earlier quote do not stay
        // on screen after a failure.
        this.owner.setBalanceDisplay(null, null);
        this.owner.uiHandler.postDelayed(this.owner.quoteRefreshTask, 60000L);
        this.owner.fragmentPaused = false;
    }
}
