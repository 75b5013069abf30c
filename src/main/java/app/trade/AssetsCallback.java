/*
 * Handles the asset-balance response for OptionSwapFragment. On success it shows the USDT balance,
 * replaces the cached call and put option lists, and binds the call list; on failure it only hides
 * loading and logs.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.util.LogUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.UserAssets;
import app.util.AppUtils;

class AssetsCallback implements ResultCallback<UserAssets> {
    final OptionSwapFragment presenter;

    @Override
    public void onSuccess(UserAssets userAssets) {
        presenter.hideLoading();
        presenter.tokenBDisplay = userAssets.getUsdtBalance();
        String balanceVal = AppUtils.formatGroupedNumber(presenter.tokenBDisplay);
        presenter.balanceText.setText(presenter.getFormattedString(R.string.symbol_value, balanceVal, "USDT"));
        // Each list is cleared before refilling, so repeated loads do not pile up duplicate
        // entries.
        presenter.callOptionBalances.clear();
        presenter.callOptionBalances.addAll(userAssets.getCallOptionAssets());
        presenter.putOptionBalances.clear();
        presenter.putOptionBalances.addAll(userAssets.getPutOptionAssets());
        // Only the call-option list is bound here; the put list is only cached.
        presenter.bindOptionList(userAssets.getCallOptionAssets(), 1);
    }

    @Override
    public void onFailure(int errorCode, String message) {
        presenter.hideLoading();
        LogUtils.logError(errorCode + "<===getOptionBalance===>" + message);
    }

    AssetsCallback(OptionSwapFragment swapFragment) {
        this.presenter = swapFragment;
    }
}
