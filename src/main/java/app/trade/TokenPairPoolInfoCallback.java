/*
 * Shows the direct pool price for a token pair in TokenPairLiquidityFragment. A pool counts as
 * priced when the response has a direct model whose price isn't the string "0". That single test
 * toggles the ratio views, the small token-A name and the call-option layout against the token-A
 * container. When the pool is priced, the callback stores the ratio, labels both reserves, sets
 * the icons, resets the ratio progress and re-reads the typed amounts.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.util.LogUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;
import app.util.ResourceHelper;

import android.me.com.appbase.BaseActivity;
import android.text.TextUtils;
import android.view.View;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.DexModel;
import com.valnonix.chainge.android.entity.DirectModel;
import app.util.AppUtils;

class TokenPairPoolInfoCallback implements ResultCallback<DexModel> {

    final TokenPairLiquidityFragment host;
    /**
     * The labels use these caller-given symbols, not names taken from the response.
     */
    final String pairSymbolA;
    final String pairSymbolB;

    TokenPairPoolInfoCallback(TokenPairLiquidityFragment fragment, String symbolA, String symbolB) {
        host = fragment;
        pairSymbolA = symbolA;
        pairSymbolB = symbolB;
    }

    @Override
    public void onSuccess(DexModel response) {
        DirectModel direct = response.getDirect();
        // This is a string comparison, so a value such as "0.0" counts as priced. A null direct
        // model hides the ratio views.
        host.ratioContainer.setVisibility(direct != null && !TextUtils.equals(direct.getPrice(), "0") ? View.VISIBLE : View.GONE);
        host.tokenANameSmallText.setVisibility(direct != null && !TextUtils.equals(direct.getPrice(), "0") ? View.VISIBLE : View.GONE);
        host.callOptionLayout.setVisibility(direct != null && !TextUtils.equals(direct.getPrice(), "0") ? View.VISIBLE : View.GONE);
        host.tokenAContainer.setVisibility(direct != null && !TextUtils.equals(direct.getPrice(), "0") ? View.GONE : View.VISIBLE);
        if (direct != null && !TextUtils.equals(direct.getPrice(), "0")) {
            host.liquidityRatio = direct.getPrice();
            host.tokenASymbolText.setText(pairSymbolA);
            // R0 is formatted with token A's decimals, and R1 with token B's.
            host.tokenANameText.setText(host.getString(R.string.app_price, AppUtils.formatDecimalsTruncated(direct.getR0(), host.tokenADecimalsValue), pairSymbolA));
            // Token B's symbol and reserve are written into the views named tokenAAmountText and
            // tokenAPriceText.
            host.tokenAAmountText.setText(pairSymbolB);
            host.tokenAPriceText.setText(host.getString(R.string.app_price, AppUtils.formatDecimalsTruncated(direct.getR1(), host.tokenBDecimalsValue), pairSymbolB));
            int iconA = ResourceHelper.getSolidIconId(host.getActivity(), pairSymbolA);
            int iconB = ResourceHelper.getSolidIconId(host.getActivity(), pairSymbolB);
            // An icon id above zero is a bundled drawable. Otherwise the response's icon URL is
            // loaded, with the unknown-coin drawable passed as the default.
            if (iconA > 0) {
                host.tokenAIconSmallView.setImageResource(iconA);
            } else {
                ImageLoadUtils.loadImageMedium((BaseActivity) host.getActivity(), direct.getTokenAIcon(), host.tokenAIconSmallView, R.drawable.ic_coin_unknown_2);
            }
            if (iconB > 0) {
                host.tokenAIconView.setImageResource(iconB);
            } else {
                ImageLoadUtils.loadImageMedium((BaseActivity) host.getActivity(), direct.getTokenBIcon(), host.tokenAIconView, R.drawable.ic_coin_unknown_2);
            }
            // Progress is reset to 0 on each priced response, before the typed amounts are
            // re-read.
            host.onRatioProgress(0);
            // Amounts typed before the price arrived stand, as their fields still show them.
            host.tokenAAmount = AppUtils.removeCommas(host.tokenAInput.getText());
            host.tokenBAmount = AppUtils.removeCommas(host.tokenBInput.getText());
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        LogUtils.logError(code + "<===getDexAddLiquidityInfo===>" + msg);
    }
}
