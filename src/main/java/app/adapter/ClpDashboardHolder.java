/*
 * Renders one card of a CLP dashboard, which shows a market panel, a trading panel or a totals
 * panel depending on the model's index. initViews looks up the views of all three panels up front,
 * and bind toggles which panel is visible and fills only that panel's text, formatting amounts
 * through AppUtils and the update time through DateUtils. setContext must be called before bind,
 * since every label is built from context resources.
 */
package app.adapter;

import app.ui.holder.BaseItemHolder;

import app.util.DateUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.CLPDashboardModel;
import app.util.AppUtils;

public class ClpDashboardHolder extends BaseItemHolder<CLPDashboardModel> {
    /**
     * Supplied through setContext rather than the constructor; it is null until then, and bind
     * would throw on its first getString call.
     */
    private Context context;
    private TextView footText;
    private TextView totalUsersText;
    private TextView totalVolumeText;
    private TextView totalFeesText;
    private TextView feesSinceText;
    private TextView updateTimeText;
    private TextView shortPositionsText;
    private TextView longPositionsText;
    private TextView openInterestText;
    private TextView volumeText;
    private TextView tradingChangeText;
    private TextView tradingTitleText;
    private TextView marketCapText;
    private TextView transTotalText;
    private TextView totalText;
    private TextView aprText;
    private TextView walletText;
    private TextView priceText;
    private LinearLayoutCompat totalLayout;
    private LinearLayoutCompat tradingLayout;
    private LinearLayoutCompat marketLayout;

    @Override
    public void bind(CLPDashboardModel clpDashboardModel) {
        // The model's index selects the panel: 1 market, 2 trading, 3 totals
        marketLayout.setVisibility(clpDashboardModel.getIndex() == 1 ? View.VISIBLE : View.GONE);
        // All three visibilities are set on every bind, so a reused holder never keeps a previous
        // panel showing; an index outside 1 to 3 hides every panel and writes no text.
        tradingLayout.setVisibility(clpDashboardModel.getIndex() == 2 ? View.VISIBLE : View.GONE);
        totalLayout.setVisibility(clpDashboardModel.getIndex() == 3 ? View.VISIBLE : View.GONE);
        if (clpDashboardModel.getIndex() == 1) {
            // common_0053 receives the currency symbol and the two-decimal amount as separate
            // format arguments; most dollar values below use the same pattern.
            priceText.setText(context.getString(R.string.common_0053, "$", AppUtils.formatTwoDecimals(clpDashboardModel.getPrice())));
            // Shows the wallet balance with the CLP unit and then its dollar value in parentheses,
            // computed as wallet times price through multiplyDecimal; for example a wallet of 10
            // at a price of 2 appends the formatted product 20.
            walletText.setText(context.getString(R.string.finance_0002,AppUtils.formatSmallPrice(clpDashboardModel.getWallet()), "CLP") + "($" + AppUtils.formatTwoDecimals(AppUtils.multiplyDecimal(clpDashboardModel.getWallet(), clpDashboardModel.getPrice())) + ")");
            aprText.setText(context.getString(R.string.earn_0007, clpDashboardModel.getApr()));
            totalText.setText(context.getString(R.string.finance_0002, AppUtils.formatTwoDecimals(clpDashboardModel.getTotal()), "CLP"));
            // transTotalText shows the same getTotal value and format as totalText.
            transTotalText.setText(context.getString(R.string.finance_0002, AppUtils.formatTwoDecimals(clpDashboardModel.getTotal()), "CLP"));
            marketCapText.setText(context.getString(R.string.common_0053,  "$", AppUtils.formatTwoDecimals(clpDashboardModel.getMarketCap())));
        } else if (clpDashboardModel.getIndex() == 2) {
            volumeText.setText(context.getString(R.string.common_0053,  "$", AppUtils.formatTwoDecimals(clpDashboardModel.getVolume())));
            openInterestText.setText(context.getString(R.string.common_0053, "$", AppUtils.formatTwoDecimals(clpDashboardModel.getOpenInterest())));
            longPositionsText.setText(context.getString(R.string.common_0053,  "$", AppUtils.formatTwoDecimals(clpDashboardModel.getLongPositions())));
            shortPositionsText.setText(context.getString(R.string.common_0053, "$", AppUtils.formatTwoDecimals(clpDashboardModel.getShortPositions())));
            // The update time comes from getCurrentTime, formatted by formatSecondWithOffset and
            // inserted into common_0029.
            updateTimeText.setText(context.getString(R.string.common_0029, DateUtils.formatSecondWithOffset(clpDashboardModel.getCurrentTime())));
            feesSinceText.setText(context.getString(R.string.common_0053,  "$", AppUtils.formatTwoDecimals(clpDashboardModel.getFeesSince())));
        } else if (clpDashboardModel.getIndex() == 3) {
            totalFeesText.setText(context.getString(R.string.common_0053,  "$", AppUtils.formatTwoDecimals(clpDashboardModel.getTotalFees())));
            totalVolumeText.setText(context.getString(R.string.common_0053, "$", AppUtils.formatTwoDecimals(clpDashboardModel.getTotalVolume())));
            // A null or empty user count shows 0 instead of being passed to formatThousands.
            totalUsersText.setText(TextUtils.isEmpty(clpDashboardModel.getTotalUsers()) ? "0" : AppUtils.formatThousands(clpDashboardModel.getTotalUsers()));
        }
    }

    @Override
    protected void initViews(View view) {
        // Views of all three panels are looked up here, not in bind, so switching panels on a
        // reused holder needs no further lookups.
        marketLayout = view.findViewById(R.id.dashboard_market_layout);
        priceText = view.findViewById(R.id.dashboard_market_spent_text);
        walletText = view.findViewById(R.id.dashboard_market_wallet_text);
        aprText = view.findViewById(R.id.dashboard_market_apr_text);
        totalText = view.findViewById(R.id.dashboard_market_total_text);
        transTotalText = view.findViewById(R.id.usdt_market_trans_total_text);
        marketCapText = view.findViewById(R.id.dashboard_market_market_cap_text);
        tradingLayout = view.findViewById(R.id.dashboard_trading_layout);
        tradingTitleText = view.findViewById(R.id.dashboard_market_trading_title_text);
        tradingChangeText = view.findViewById(R.id.dashboard_market_trading_change_text);
        volumeText = view.findViewById(R.id.dashboard_market_trading_vol_24_text);
        openInterestText = view.findViewById(R.id.dashboard_market_oi_text);
        longPositionsText = view.findViewById(R.id.dashboard_market_trading_long_oc_text);
        shortPositionsText = view.findViewById(R.id.dashboard_market_trading_wallet_text);
        updateTimeText = view.findViewById(R.id.dashboard_market_trading_position_text);
        feesSinceText = view.findViewById(R.id.dashboard_market_trading_total_text);
        totalLayout = view.findViewById(R.id.dashboard_market_total_layout);
        totalFeesText = view.findViewById(R.id.dashboard_market_total_fee_text);
        totalVolumeText = view.findViewById(R.id.dashboard_market_total_trading_text);
        totalUsersText = view.findViewById(R.id.dashboard_market_total_spent_users_text);
        footText = view.findViewById(R.id.dashboard_market_foot_text);
    }

    public ClpDashboardHolder(View view) {
        super(view);
    }

    /**
     * Required before the first bind; the holder keeps this reference for building every label.
     */
    public void setContext(Context context) {
        this.context = context;
    }
}
