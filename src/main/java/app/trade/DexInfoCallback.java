/*
 * Applies the add-liquidity info reply to the fragment's views for the pair tokenA/tokenB. A
 * missing direct model, or a price equal to the string "0", counts as no price: the password and
 * balance views hide, putOptionBalances shows, and nothing else changes. With a price, the price
 * is stored in priceA, both reserves are written as formatted amounts with their token names, the
 * icons are set and callOptionBalances is shown.
 */
package app.trade;

import app.util.JsonUtils;

import app.callback2.ResultCallback;

import app.util.LogUtils;

import app.util.ImageLoadUtils;

import app.util.ResourceHelper;

import android.me.com.appbase.BaseActivity;
import android.text.TextUtils;
import android.view.View;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.DexModel;
import com.valnonix.chainge.android.entity.DirectModel;
import app.util.AppUtils;

class DexInfoCallback implements ResultCallback<DexModel> {
    final DexAddLiquidityFragment fragment;
    final String tokenA;
    final String tokenB;

    DexInfoCallback(DexAddLiquidityFragment fragment, String tokenA, String tokenB) {
        this.fragment = fragment;
        this.tokenA = tokenA;
        this.tokenB = tokenB;
    }

    @Override
    public void onSuccess(DexModel data) {
        DirectModel directModel = data.getDirect();
        // The check compares strings, so a value such as "0.0" still counts as a price.
        boolean hasPrice = directModel != null && !TextUtils.equals(directModel.getPrice(), "0");
        fragment.password.setVisibility(hasPrice ? View.VISIBLE : View.GONE);
        fragment.balanceText.setVisibility(hasPrice ? View.VISIBLE : View.GONE);
        fragment.putOptionBalances.setVisibility(hasPrice ? View.GONE : View.VISIBLE);
        if (directModel == null || TextUtils.equals(directModel.getPrice(), "0")) return;

        fragment.priceA = directModel.getPrice();
        fragment.BaseUtils.setText(fragment.getFormattedString(R.string.app_text_740, AppUtils.formatPrice(directModel.getR0()), tokenA));
        fragment.infoLayout.setText(fragment.getFormattedString(R.string.app_text_740, AppUtils.formatPrice(directModel.getR1()), tokenB));
        // A value above zero means a resource id was found for tokenB; it is then set on both icon
        // views, otherwise each view loads its own remote icon with token_default as the fallback
        // image.
        int iconRes = ResourceHelper.getSolidIconId(fragment.getHostActivity(), tokenB);
        if (iconRes > 0) {
            fragment.tokenAIcon.setImageResource(iconRes);
            fragment.tokenBIcon.setImageResource(iconRes);
        } else {
            ImageLoadUtils.loadImageMedium((BaseActivity) fragment.getHostActivity(), directModel.getTokenAIcon(), fragment.tokenAIcon, R.mipmap.token_default);
            ImageLoadUtils.loadImageMedium((BaseActivity) fragment.getHostActivity(), directModel.getTokenBIcon(), fragment.tokenBIcon, R.mipmap.token_default);
        }
        fragment.callOptionBalances.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(int status, String msg) {
        LogUtils.log(status + "<===getDexAddLiquidityInfo===>" + msg);
    }
}
