/*
 * Fills the add-liquidity form from the user's assets. The USDT balance becomes token A's maximum,
 * and its icon is loaded with a placeholder. The balance is shown to four decimals with the quote
 * symbol, and the call and put option lists are replaced. The percent row and submit state depend
 * on whether the balance is nonzero, and the call options are then bound. Failure only logs.
 */
package app.trade;

import com.valnonix.chainge.android.R;
import app.util.JsonUtils;
import app.callback2.ResultCallback;
import app.util.LogUtils;
import app.util.ImageLoadUtils;

import android.me.com.appbase.BaseActivity;
import android.text.TextUtils;
import android.view.View;

import com.valnonix.chainge.android.entity.UserAssets;

import java.math.BigDecimal;
import app.util.AppUtils;

class OptionBalanceCallback implements ResultCallback<UserAssets> {
    final AddLiquidityFragment owner;
    OptionBalanceCallback(AddLiquidityFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(UserAssets assets) {
        this.owner.tokenAMaxAmount = assets.getUsdtBalance();
        this.owner.tokenIconUrl = assets.getUsdtIcon();
        ImageLoadUtils.loadImageMedium((BaseActivity) this.owner.getHostActivity(), this.owner.tokenIconUrl, this.owner.tokenIconBadge, R.drawable.ic_asset_placeholder);
        // An empty balance is shown as "0" rather than being passed to the scale-4 formatter.
        String balanceText = TextUtils.isEmpty(this.owner.tokenAMaxAmount) ? "0" : AppUtils.formatWithScale(this.owner.tokenAMaxAmount, 4);
        this.owner.balanceTitleLabel.setText(this.owner.getFormattedString(R.string.format_two, balanceText, this.owner.quoteTokenSymbol));
        this.owner.balanceTitleLabel.setText(this.owner.getFormattedString(R.string.format_two, balanceText, this.owner.quoteTokenSymbol));
        // Each list is cleared before addAll, so repeated loads replace the options instead of
        // appending to them.
        this.owner.callOptionList.clear();
        this.owner.callOptionList.addAll(assets.getCallOptionAssets());
        this.owner.putOptionList.clear();
        this.owner.putOptionList.addAll(assets.getPutOptionAssets());
        // Any balance numerically equal to zero counts as empty, because compareTo ignores scale.
        // For example, "0.00" compares as 0 and gives false, while "0.5" gives true.
        boolean hasBalance = !TextUtils.isEmpty(this.owner.tokenAMaxAmount) && new BigDecimal(this.owner.tokenAMaxAmount).compareTo(BigDecimal.ZERO) != 0;
        if (hasBalance) {
            this.owner.percentRow.setVisibility(View.GONE);
        } else {
            // Without a balance the submit action stays disabled
            this.owner.setSubmitEnabled(false);
            this.owner.percentRow.setVisibility(View.VISIBLE);
        }
        // Only the call-option assets are bound here, passed with the argument 1.
        this.owner.bindOptions(assets.getCallOptionAssets(), 1);
    }

    @Override
    public void onFailure(int code, String msg) {
        LogUtils.log(code + "<===getOptionBalance===>" + msg);
    }
}
