/*
 * Turns an aggregate quote result into the ExchangeFragment's rate, fee, price-impact and
 * minimum-received texts, and copies the route fields into that fragment. Success takes the fees
 * out of the output, scales the rest by the chain decimals and derives forward and reverse rates.
 * Failure hides the quote views and clears the balances. Both paths clear quoteInProgress and
 * schedule quoteRefreshTask again after 60000 ms, so quoting repeats every minute.
 */
package app.trade;

import com.valnonix.chainge.android.R;
import app.callback2.ResultCallback;
import app.util.LogUtils;
import app.util.JsonUtils;

import android.text.TextUtils;
import android.view.View;

import com.valnonix.chainge.android.entity.AggregateQuoteModel;
import app.util.AppUtils;

class AggregateQuoteCallback implements ResultCallback<AggregateQuoteModel> {
    /**
     * The input amount the quote was requested for; it is the divisor of the price and is logged
     * as amountA.
     */
    final String quoteKey;
    final ExchangeFragment owner;

    AggregateQuoteCallback(ExchangeFragment swapFragment, String quoteKey) {
        this.owner = swapFragment;
        this.quoteKey = quoteKey;
    }

    public void onSuccess(AggregateQuoteModel aggregateQuoteModel) {
        String priceImpactText = "0";
        // The three quote layouts are hidden first, even for a null model, and nothing in this
        // callback shows them again.
        this.owner.routeLayout.setVisibility(View.GONE);
        this.owner.priceImpactLayout.setVisibility(View.GONE);
        this.owner.quoteLayout.setVisibility(View.GONE);
        if (aggregateQuoteModel != null) {
            String outAmount = aggregateQuoteModel.getOutAmount();
            String serviceFee = aggregateQuoteModel.getServiceFee();
            String gasFee = aggregateQuoteModel.getGasFee();
            String priceImpact = aggregateQuoteModel.getPriceImpact();
            int chainDecimal = aggregateQuoteModel.getChainDecimal();
            // Route fields are copied to the owner before the amount check, so they are kept even
            // when the net amount is not positive.
            this.owner.allSameChain = aggregateQuoteModel.isAllSameChain();
            this.owner.nickName = aggregateQuoteModel.getNickName();
            this.owner.slippager = aggregateQuoteModel.getSlippager();
            this.owner.target = aggregateQuoteModel.getTarget();
            this.owner.callData = aggregateQuoteModel.getCallData();
            // Output amount after service and gas fees
            String netAmount = AppUtils.subtractDecimal(outAmount, AppUtils.addDecimal(serviceFee, gasFee));
            if (AppUtils.isPositiveNumber(netAmount)) {
                String readableAmount = AppUtils.divideByPowerOfTen(netAmount, chainDecimal);
                LogUtils.log("hrOutAmount========>" + readableAmount + "===>amountA=====>" + this.quoteKey);
                // Price is output per unit of input, and its reverse is 1 divided by that: a
                // readable amount of 2 for a quoteKey of 4 gives 0.5 and 2.
                String price = AppUtils.divideWithSixDecimals(readableAmount, this.quoteKey);
                String reversePrice = AppUtils.divideWithSixDecimals("1", price);
                String totalFee = AppUtils.divideByPowerOfTen(AppUtils.addDecimal(serviceFee, gasFee), chainDecimal);
                String feeText = AppUtils.isPositiveNumber(totalFee)
                        ? AppUtils.formatDecimalsTruncated(totalFee, 6) : "0";
                this.owner.outputAmountText.setText(this.owner.formatString(R.string.format_rate, this.owner.fromTokenSymbol, AppUtils.formatDecimalsTruncated(price, 6), this.owner.toTokenSymbol));
                this.owner.minimumReceivedText.setText(this.owner.formatString(R.string.format_two, feeText, this.owner.toTokenSymbol));
                this.owner.exchangeRateText.setText(this.owner.formatString(R.string.format_rate, this.owner.toTokenSymbol, reversePrice, this.owner.fromTokenSymbol));
                if (!TextUtils.isEmpty(priceImpact)) {
                    // Minus signs are stripped, so a price impact of -1.25 shows as 1.25; an empty
                    // value keeps the default of 0.
                    priceImpactText = priceImpact.replaceAll("-", "");
                }
                this.owner.feeValueView.setText(this.owner.formatString(R.string.format_slippage, priceImpactText));
                this.owner.updateFeeDisplay(priceImpactText);
                // slippager is divided by 100 before use: a slippager of 50 gives 0.5, so the
                // minimum is the readable amount times 99.5 over 100.
                String slippagePercent = AppUtils.divideDecimal(this.owner.slippager, "100", 2);
                LogUtils.log("slippage====>" + slippagePercent);
                // Minimum amount received once the slippage tolerance is applied
                String minAmount = AppUtils.divideWithSixDecimals(AppUtils.multiplyDecimal(readableAmount, AppUtils.subtractDecimal("100", slippagePercent)), "100");
                this.owner.setBalanceDisplay(readableAmount, minAmount);
            } else {
                this.owner.setBalanceDisplay("0", "0");
                this.owner.showMessage(this.owner.getResString(R.string.inputLargerNumber));
            }
        }
        this.owner.updateSubmitEnabled();
        this.owner.quoteInProgress = false;
        // Scheduled on every success, including a null model, so the quote keeps refreshing every
        // 60 seconds.
        this.owner.uiHandler.postDelayed(this.owner.quoteRefreshTask, 60000);
        this.owner.fragmentPaused = false;
    }

    public void onFailure(int code, String message) {
        LogUtils.log("getAggregateQuote===>" + message);
        this.owner.quoteInProgress = false;
        this.owner.routeLayout.setVisibility(View.GONE);
        this.owner.priceImpactLayout.setVisibility(View.GONE);
        this.owner.quoteLayout.setVisibility(View.GONE);
        // Unlike onSuccess, this path does not call updateSubmitEnabled, and it passes the
        // balances as null rather than 0.
        this.owner.setBalanceDisplay(null, null);
        this.owner.uiHandler.postDelayed(this.owner.quoteRefreshTask, 60000);
        this.owner.fragmentPaused = false;
    }
}
