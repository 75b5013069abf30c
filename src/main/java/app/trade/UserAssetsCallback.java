/*
 * Fills the asset detail screen from a UserAssets response. On success it copies name, full name
 * and icon onto the presenter and updates the header and sub-asset list. It then works out a coin
 * amount and a dollar value, adding locally held balances to the server figures before formatting
 * them. Finally it shows or hides the APY footer, the time-lock and redeem rows, and the option
 * sections, depending on what the response contains. Both paths stop the loader and the refresh
 * spinner.
 */
package app.trade;

import com.valnonix.chainge.android.R;
import app.callback2.ResultCallback;
import app.util.LogUtils;
import app.util.JsonUtils;

import android.text.TextUtils;
import android.view.View;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.activity.AssetsDetailActivity;
import com.valnonix.chainge.android.entity.AssetsDetailModel;
import com.valnonix.chainge.android.entity.OptionsVo;
import com.valnonix.chainge.android.entity.SubAssetsVo;
import com.valnonix.chainge.android.entity.UserAssets;

import java.util.List;
import app.util.AppUtils;

class UserAssetsCallback implements ResultCallback<UserAssets> {
    final TransactionPresenter presenter;
    /**
     * This is the symbol that was requested. It is used for the "NEXA" check and for the local
     * balance and price lookups. It can differ from presenter.symbol, which is overwritten from
     * the response.
     */
    final String symbol;

    @Override
    public void onSuccess(UserAssets userAssets) {
        presenter.hideLoading();
        presenter.refreshLayout.setRefreshing(false);

        boolean equals;
        AssetsDetailModel assetsDetail = userAssets.getAssetsDetail();
        if (assetsDetail != null) {
            presenter.fullName = assetsDetail.getFullName();
            presenter.symbol = assetsDetail.getName();
            presenter.symbolImageUrl = assetsDetail.getIcon();
            ((AssetsDetailActivity) presenter.getContext()).setDetailText(presenter.symbol, presenter.fullName);
            presenter.subAssetAdapter.setSubAssets(assetsDetail.getSubAssetsVoList());
            presenter.callOptionLayout.setText(assetsDetail.getName());
            String coinValue = assetsDetail.getCoinValue();
            String usdtCoinValue = assetsDetail.getUsdtCoinValue();

            // For "NEXA", the local balance is added to the coin amount. The balance times the
            // application's price is added to the dollar total; for example, a balance of 2 at
            // price 0.5 adds 1. A non-positive price adds "0".
            equals = TextUtils.equals(symbol, "NEXA");
            if (equals) {
                try {
                    String balance = AppUtils.getNexaBalance();
                    coinValue = AppUtils.addDecimal(balance, coinValue);

                    String usdPriceStr = FusionApplication.getInstance().getNexaPrice();
                    String newUsdPrice = "0";
                    if (AppUtils.isPositiveNumber(usdPriceStr)) {
                        newUsdPrice = AppUtils.multiplyDecimal(balance, usdPriceStr);
                    }
                    usdtCoinValue = AppUtils.addDecimal(newUsdPrice, usdtCoinValue);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A second local balance is merged only when it is positive. Its price is read from
            // the cached values by symbol, and the product is rounded to two decimals; for
            // example, a balance of 3 at price 1.25 adds 3.75.
            String balance = AppUtils.getZeroValue(symbol);
            if (AppUtils.isPositiveNumber(balance)) {
                String usdPriceStr = (String) FusionApplication.getInstance().getCachedValues().get(symbol);
                String newUsdPrice = "0";
                if (AppUtils.isPositiveNumber(usdPriceStr)) {
                    newUsdPrice = AppUtils.formatTwoDecimals(AppUtils.multiplyDecimal(balance, usdPriceStr));
                }
                coinValue = AppUtils.addDecimal(balance, coinValue);
                usdtCoinValue = AppUtils.addDecimal(newUsdPrice, usdtCoinValue);
            }

            // The coin amount is truncated, not rounded, to the detail's show-decimal count.
            presenter.actionButton.setText(AppUtils.formatDecimalsTruncated(coinValue, assetsDetail.getShowDecimal()));

            String value = AppUtils.formatDecimalsTruncated(usdtCoinValue, assetsDetail.getUsdtDecimal());
            // An empty formatted value shows as "$0" rather than a bare "$".
            if (TextUtils.isEmpty(value)) {
                presenter.iconHolderText.setText("$0");
            } else {
                presenter.iconHolderText.setText("$" + value);
            }

            String apy = assetsDetail.getApy();
            presenter.footerLayout.setVisibility(AppUtils.isPositiveNumber(apy) ? View.VISIBLE : View.GONE);
            if (AppUtils.isPositiveNumber(apy)) {
                presenter.footerText.setText(presenter.getString(R.string.apy, apy));
            }

            SubAssetsVo timeLockNowVo = null;
            SubAssetsVo redeemNowVo = null;
            // The time-lock row is the first entry not redeemable now, and the redeem row is the
            // first entry that is. Either row stays null if no entry matches.
            List<SubAssetsVo> subAssetsVoTimeLockList = assetsDetail.getSubAssetsVoTimeLockList();
            if (subAssetsVoTimeLockList != null && subAssetsVoTimeLockList.size() > 0) {
                for (SubAssetsVo subAssetsVo : subAssetsVoTimeLockList) {
                    if (!subAssetsVo.isRedeemNow()) {
                        timeLockNowVo = subAssetsVo;
                        break;
                    }
                }

                for (SubAssetsVo subAssetsVo : subAssetsVoTimeLockList) {
                    if (subAssetsVo.isRedeemNow()) {
                        redeemNowVo = subAssetsVo;
                        break;
                    }
                }

                presenter.applySubAssets(timeLockNowVo, redeemNowVo, assetsDetail.getShowDecimal(), assetsDetail.getName());
            }

            presenter.vibrateKey.setVisibility(timeLockNowVo != null ? View.VISIBLE : View.GONE);
            presenter.pendingAction.setVisibility(redeemNowVo != null ? View.VISIBLE : View.GONE);
            // The shared container is shown when either row exists. A null or empty list leaves
            // both rows null, so all three views hide.
            presenter.password.setVisibility(timeLockNowVo != null || redeemNowVo != null ? View.VISIBLE : View.GONE);

            List<OptionsVo> callOptionVoList = assetsDetail.getCallOptionBalance();
            // Only the first call option is shown; a null or empty list hides the section.
            if (callOptionVoList != null && callOptionVoList.size() > 0) {

                presenter.swapLayout.setVisibility(View.VISIBLE);
                presenter.applyCallOption(callOptionVoList.get(0), assetsDetail.getShowDecimal(), presenter.symbol);
            } else {

                presenter.swapLayout.setVisibility(View.GONE);
            }

            List<OptionsVo> optionsVoList = assetsDetail.getPutOptionBalance();
            // Put options follow the same rule: only the first entry is used, and the section is
            // hidden when the list is absent.
            if (optionsVoList != null && optionsVoList.size() > 0) {

                presenter.callLayout.setVisibility(View.VISIBLE);
                presenter.applyPutOption(optionsVoList.get(0), assetsDetail.getShowDecimal(), presenter.symbol);
            } else {

                presenter.callLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.hideLoading();
        presenter.refreshLayout.setRefreshing(false);
        // Failure only logs, so the screen keeps its previous values.
        LogUtils.log(code + "<===getBalanceBySymbol===>" + message);
    }

    UserAssetsCallback(TransactionPresenter transactionPresenter, String symbol) {
        presenter = transactionPresenter;
        this.symbol = symbol;
    }
}
