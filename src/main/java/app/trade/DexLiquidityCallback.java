/*
 * Applies add-liquidity info for one token pair. The response decides whether a direct price
 * exists and switches the form between its input rows and a separate liquidity layout. When a
 * price exists, it stores the exchange rate, labels both reserves and resets the percentage. Both
 * outcomes hide the loading state first.
 */
package app.trade;

import com.valnonix.chainge.android.R;
import app.callback2.ResultCallback;

import app.util.LogUtils;
import app.util.JsonUtils;

import android.text.TextUtils;
import android.view.View;

import com.valnonix.chainge.android.entity.DexModel;
import com.valnonix.chainge.android.entity.DirectModel;
import app.util.AppUtils;

class DexLiquidityCallback implements ResultCallback<DexModel> {
    final AddLiquidityFragment owner;
    final String symbol;
    final String unit;
    /**
     * The symbol labels the r0 reserve and the unit labels the r1 reserve.
     */
    DexLiquidityCallback(AddLiquidityFragment owner, String symbol, String unit) {
        this.owner = owner;
        this.symbol = symbol;
        this.unit = unit;
    }

    @Override
    public void onSuccess(DexModel dexData) {
        this.owner.hideLoading();
        DirectModel direct = dexData.getDirect();
        // A missing direct model, an empty price or the exact string "0" all count as no direct
        // price.
        boolean hasDirect = direct != null && !TextUtils.isEmpty(direct.getPrice()) && !TextUtils.equals(direct.getPrice(), "0");
        this.owner.percentRow.setVisibility(hasDirect ? View.VISIBLE : View.GONE);
        this.owner.sliderLayout.setVisibility(hasDirect ? View.VISIBLE : View.GONE);
        this.owner.tokenARow.setVisibility(hasDirect ? View.VISIBLE : View.GONE);
        this.owner.tokenBRowLayout.setVisibility(hasDirect ? View.VISIBLE : View.GONE);
        // The liquidity layout is always shown in the opposite state to the four input rows.
        this.owner.liquidityLayout.setVisibility(hasDirect ? View.GONE : View.VISIBLE);
        if (hasDirect) {
            this.owner.exchangeRate = direct.getPrice();
            this.owner.tokenAmountLabel.setText(this.owner.getFormattedString(R.string.format_two, AppUtils.formatValue(direct.getR0()), this.symbol));
            this.owner.tokenBInputLabel.setText(this.owner.getFormattedString(R.string.format_two, AppUtils.formatValue(direct.getR1()), this.unit));
            // Resetting to 0 percent happens only after the new exchange rate and reserve labels
            // are in place.
            this.owner.applyPercent(0);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        this.owner.hideLoading();
        LogUtils.log(code + "<===getDexAddLiquidityInfo===>" + msg);
    }
}
