/*
 * Turns an aggregate swap quote into the ExchangeFragment's displayed rate, inverse rate, fees,
 * price impact and slippage-adjusted minimum. On both success and failure it hides the loading,
 * error and quote views, writes results into the fragment's shared fields, and schedules the
 * fragment's quoteRefreshTask again after 60000 ms. While the fragment is paused it does nothing,
 * so the quote stops refreshing until something else posts the task again.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.util.LogUtils;
import app.util.JsonUtils;

import android.text.TextUtils;
import android.view.View;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.AggregateQuoteModel;
import app.util.AppUtils;

/**
 * Shows a swap quote on the ExchangeFragment. requestTag is the divisor for the unit price.
 */
class AggregateQuoteRefreshCallback implements ResultCallback<AggregateQuoteModel> {
   final String requestTag;
   final ExchangeFragment presenter;

   @Override
   public void onSuccess(AggregateQuoteModel result) {
      // Returning here also skips the re-post at the end, which is what stops the periodic refresh
      // while paused.
      if (presenter.fragmentPaused) {
         return;
      }
      presenter.loadingView.setVisibility(View.GONE);
      presenter.errorView.setVisibility(View.GONE);
      presenter.quoteLayout.setVisibility(View.GONE);
      // A null result leaves all three views hidden and the balance display untouched, but still
      // re-enables submit and reschedules.
      if (result != null) {
         String outAmount = result.getOutAmount();
         String serviceFee = result.getServiceFee();
         String gasFee = result.getGasFee();
         String priceImpact = result.getPriceImpact();
         int outAmountDecimal = result.getChainDecimal();
         presenter.allSameChain = result.isAllSameChain();
         presenter.nickName = result.getNickName();
         presenter.slippage = result.getSlippager();
         presenter.target = result.getTarget();
         presenter.callData = result.getCallData();
         // Net output is outAmount minus the sum of service and gas fees, all still in raw chain
         // units at this point.
         String outAmountWithFeeAdjusted = AppUtils.subtractDecimal(outAmount, AppUtils.addDecimal(serviceFee, gasFee));
         boolean isValidOutAmount = AppUtils.isPositiveNumber(outAmountWithFeeAdjusted);
         String feesValueTtext = "0";
         // A non-positive net output means the fees consume the whole amount, so the else branch
         // shows zero balances and the no-data error.
         if (isValidOutAmount) {
            // Net output is scaled by the chain decimal count before any price is derived from it.
            outAmountWithFeeAdjusted = AppUtils.divideByPowerOfTen(outAmountWithFeeAdjusted, outAmountDecimal);
            LogUtils.log("hrOutAmount========>" + outAmountWithFeeAdjusted + "===>amountA=====>" + this.requestTag);
            String price = AppUtils.divideWithSixDecimals(outAmountWithFeeAdjusted, this.requestTag);
            LogUtils.log("price=====>" + price);
            String reversePrice = AppUtils.divideWithSixDecimals("1", price);
            String fees = AppUtils.divideByPowerOfTen(AppUtils.addDecimal(serviceFee, gasFee), outAmountDecimal);
            String feesString = "0";
            if (AppUtils.isPositiveNumber(fees)) {
               feesString = AppUtils.formatDecimalsTruncated(fees, 6);
            }
            presenter.rateText.setText(presenter.getString(R.string.option_show_price, presenter.fromTokenSymbol, AppUtils.formatDecimalsTruncated(price, 6), presenter.toTokenSymbol));
            presenter.gasFeeText.setText(presenter.getString(R.string.labe_fees, feesString, presenter.toTokenSymbol));
            presenter.inverseRateText.setText(presenter.getString(R.string.option_show_price, presenter.toTokenSymbol, reversePrice, presenter.fromTokenSymbol));
            if (!TextUtils.isEmpty(priceImpact)) {
               // Minus signs are stripped so a negative impact is shown and passed to
               // updateFeeDisplay as its magnitude.
               feesValueTtext = priceImpact.replaceAll("-", "");
            }
            presenter.feeValueView.setText(presenter.getString(R.string.input_swap_impact, feesValueTtext));
            presenter.updateFeeDisplay(feesValueTtext);
            String percent = AppUtils.divideDecimal(presenter.slippage, "100", 2);
            LogUtils.log("slippage====>" + percent);
            // Minimum received is netOut × (100 − slippage/100) / 100; for example, slippage 50
            // gives 0.5, and a netOut of 10 gives 10 × 99.5 / 100 = 9.95.
            String divisor = AppUtils.divideWithSixDecimals(AppUtils.multiplyDecimal(outAmountWithFeeAdjusted, AppUtils.subtractDecimal("100", percent)), "100");
            presenter.setBalanceDisplay(outAmountWithFeeAdjusted, divisor);
         } else {
            presenter.setBalanceDisplay("0", "0");
            presenter.showError(presenter.getString(R.string.nodata));
         }
      }
      presenter.updateSubmitEnabled();
      presenter.uiHandler.postDelayed(presenter.quoteRefreshTask, 60000);
   }

   @Override
   public void onFailure(int code, String msg) {
      LogUtils.log("getAggregateQuote===>" + msg);
      if (presenter.fragmentPaused) {
         return;
      }
      // Clearing the in-progress flag lets the next scheduled refresh start a new request.
      presenter.quoteInProgress = false;
      presenter.loadingView.setVisibility(View.GONE);
      presenter.errorView.setVisibility(View.GONE);
      presenter.quoteLayout.setVisibility(View.GONE);
      // Null values make the fragment's balance display show no quote after a failure.
      presenter.setBalanceDisplay(null, null);
      presenter.uiHandler.postDelayed(presenter.quoteRefreshTask, 60000);
      presenter.fragmentPaused = false;
   }

   AggregateQuoteRefreshCallback(ExchangeFragment baseSwapFragmentParam, String inputStr) {
      super();
      presenter = baseSwapFragmentParam;
      requestTag = inputStr;
   }
}
