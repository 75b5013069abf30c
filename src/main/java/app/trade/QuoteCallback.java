/*
 * Applies an aggregate swap quote to ExchangeFragment's views. Both outcomes are ignored while the
 * fragment is paused. Otherwise they clear quoteInProgress, hide the loading, error and quote
 * layouts, and post quoteRefreshTask on uiHandler after 60 seconds, so each handled reply
 * schedules the next refresh. On success the net output, the quoted amount minus service and gas
 * fees, decides between showing amounts and an insufficient-liquidity message. On failure the
 * balance display is cleared. index is the scaling argument passed to divideByPowerOfTen.
 */
package app.trade;

import app.util.LogUtils;

import app.util.JsonUtils;

import app.callback2.ResultCallback;

import android.view.View;
import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.AggregateQuoteModel;
import app.util.AppUtils;

class QuoteCallback implements ResultCallback<AggregateQuoteModel> {
    final ExchangeFragment owner;
    final int index;

    @Override
    public void onSuccess(AggregateQuoteModel data) {
        // When paused, this callback leaves every view as is and schedules no further refresh.
        if (owner.fragmentPaused) {
            return;
        }
        owner.quoteInProgress = false;
        owner.quoteLoadingView.setVisibility(View.GONE);
        owner.errorView.setVisibility(View.GONE);
        owner.quoteLayout.setVisibility(View.GONE);
        // A null quote skips all amount updates but still reaches updateSubmitEnabled and the
        // rescheduled refresh.
        if (data != null) {
            owner.slippage = data.getSlippager();
            String outAmount = data.getOutAmount();
            String minOutAmount = data.getMinOutAmount();
            String price = data.getPrice();
            String serviceFee = data.getServiceFee();
            String gasFee = data.getGasFee();

            // Net output is outAmount minus (serviceFee + gasFee); for example 1000 - (20 + 5) =
            // 975 in raw units.
            String totalOut = AppUtils.subtractDecimal(outAmount, AppUtils.addDecimal(serviceFee, gasFee));

            // A net output that is not positive, with fees at or above the quoted amount, falls to
            // the else branch, where both balances show "0".
            if (AppUtils.isPositiveNumber(totalOut)) {
                // The raw net figure is scaled by index, e.g. 975000 with index 6 gives 0.975.
                String receivedAmount = AppUtils.divideByPowerOfTen(totalOut, index);
                AppUtils.divideWithSixDecimals("1", price);
                String feeDiff = AppUtils.addDecimal(serviceFee, gasFee);
                String feeAmount = AppUtils.divideByPowerOfTen(feeDiff, index);
                // The scaled fee is truncated to six decimals for display, and a fee that is not
                // positive shows as "0".
                String feeDisplay = AppUtils.isPositiveNumber(feeAmount)
                        ? AppUtils.formatDecimalsTruncated(feeAmount, 6)
                        : "0";

                TextView outView = owner.outAmountView;
                outView.setText(owner.formatString(R.string.str_s_text_str,
                        feeDisplay,
                        owner.toTokenSymbol));
                owner.minReceivedView.setText(owner.formatString(R.string.str_s_text_s_s,
                        owner.fromTokenSymbol,
                        "1",
                        owner.toTokenSymbol));
                owner.priceView.setText(owner.formatString(R.string.str_s_text_s_s,
                        owner.toTokenSymbol,
                        "1",
                        owner.fromTokenSymbol));
                // receivedAmount is the scaled net figure, while minOutAmount is passed exactly as
                // the quote returned it.
                owner.setBalanceDisplay(receivedAmount, minOutAmount);
                owner.feeValueView.setText("N/A");
                owner.updateFeeDisplay("0.1");
            } else {
                owner.setBalanceDisplay("0", "0");
                owner.showMessage(owner.getStringRes(R.string.str_insufficient_liquidity));
            }
        }
        owner.updateSubmitEnabled();
        // 60_000 ms is 60 seconds between quote refreshes.
        owner.uiHandler.postDelayed(owner.quoteRefreshTask, 60_000);
    }

    @Override
    public void onFailure(int code, String msg) {
        LogUtils.log("getBridgeQuoteIn===>" + msg);
        if (owner.fragmentPaused) {
            return;
        }
        owner.quoteInProgress = false;
        owner.quoteLoadingView.setVisibility(View.GONE);
        owner.errorView.setVisibility(View.GONE);
        owner.quoteLayout.setVisibility(View.GONE);
        owner.setBalanceDisplay(null, null);
        owner.uiHandler.postDelayed(owner.quoteRefreshTask, 60_000);
        // Only the failure path resets fragmentPaused; success leaves it unchanged.
        owner.fragmentPaused = false;
    }

    QuoteCallback(ExchangeFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }
}
