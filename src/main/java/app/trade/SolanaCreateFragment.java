package app.trade;

import com.valnonix.chainge.android.R;
import com.github.mikephil.charting.animation.Easing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.me.com.appbase.BaseActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.ClpColorAdapter;
import app.callback2.ApiClient;
import app.ui.BaseFragment;
import app.callback2.ApiSubscriber;
import app.popup.TotalAssetsPopup;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;
import app.util.TransactionSigner;
import app.wallet.WalletUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.activity.ClpTokensOptionsActivity;
import com.valnonix.chainge.android.activity.NFCActivity;
import com.valnonix.chainge.android.constants.CommandType;
import com.valnonix.chainge.android.entity.CLPDashboardModel;
import com.valnonix.chainge.android.entity.CLPModel;
import com.valnonix.chainge.android.entity.CLPRewardsModel;
import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.entity.DexResultModel;
import com.valnonix.chainge.android.entity.FundingRatesModel;
import com.valnonix.chainge.android.entity.GmxPositionsModel;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TaskVo;
import com.valnonix.chainge.android.entity.TotalAssetsVo;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import com.valnonix.chainge.android.entity.UserAssets;
import com.valnonix.chainge.android.view.EditTextView;
import com.valnonix.chainge.android.widget.convenientbanner.ConvenientBanner;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import wallet.core.jni.HDWallet;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.valnonix.chainge.android.api.ApiService;
import app.util.AppUtils;
import strings.AppStringDecoder;

public class SolanaCreateFragment extends BaseFragment implements View.OnClickListener, OnChartValueSelectedListener {
    private ImageView assetImage;
    private LinearLayout receiveSelector;
    private TextView maxButton;
    private TextView balanceText;
    private TextView usdValueText;
    EditTextView amountInput;
    private TextView paySymbolText;
    private ImageView payArrowIcon;
    private ImageView popupIcon;
    private LinearLayout paySelector;
    private LinearLayout payLayout;
    LinearLayout inputLayout;
    CheckedTextView sellTab;
    CheckedTextView buyTab;
    private TextView rewardsButton;
    private TextView rewardStatusText;
    private ImageView rewardIcon;
    private TextView rewardUsdText;
    private TextView rewardAmountText;
    private TextView clpPriceText;
    private TextView clpValueText;
    private TextView clpBalanceUsdText;
    private TextView clpBalanceText;
    private LinearLayout clpRewardLayout;
    private LinearLayout helpLayout;
    SwipeRefreshLayout refreshLayout;
    private RecyclerView dashboardList;
    private ConvenientBanner dashboardBanner;
    private LinearLayout dashboardLayout;
    private TextView rateText;
    private TextView receiveDetailText;
    private TextView availableText;
    private TextView receiveUsdText;
    private TextView receiveAmountText;
    private TextView receiveSymbolText;
    private ImageView receiveArrowIcon;
    private RelativeLayout infoLayout;
    private TotalAssetsPopup assetPopup;
    private Typeface fontRegular;
    private TextView reservedText;
    private TextView usdgText;
    private TextView weightText;
    private TextView poolUsdText;
    private TextView tokenPriceText;
    private PieChart pieChart;
    private String rewardSymbol;
    private String rewardAmount;
    String inputAmount;
    private String selectedSymbol;
    String availableBalance;
    private TotalAssetsVo selectedAsset;
    List<TotalAssetsVo> assetList;
    private ClpColorAdapter assetAdapter;
    private ImageView assetTypeIcon;
    private TextView assetTypeText;
    private Map<String, FundingRatesModel> fundingRates;
    String tempOrderId;
    TransactionTaskVoList taskVoList;
    private List<CLPDashboardModel> dashboardItems;
    String clpPrice;
    String clpBalance;
    private String sellReceiveAmount;
    private String buyReceiveAmount;
    int decimalPlaces = 6;
    private String weightSum = "";
    private String usdgSum = "";
    TextWatcher amountWatcher = new PriceInputWatcher(this);
    Handler refreshHandler = new Handler();
    Runnable refreshRunnable = new RefreshTask(this);

    /**
     * Also gates the path requests, since a non-clickable infoLayout delivers no clicks to
     * onClick.
     */
    final void setSwapEnabled(boolean enabled) {
        infoLayout.setClickable(enabled);
        infoLayout.setBackgroundResource(enabled ? R.drawable.bg_confirm_enabled : R.drawable.bg_confirm_inactive);
        assetTypeText.setTextColor(getContext().getColor(enabled ? R.color.white : R.color.text_disabled));
        assetTypeIcon.setImageResource(enabled ? R.drawable.ic_asset_type_enabled : R.drawable.ic_asset_type_disabled);
    }

    private String formatWithSymbol(int resId, Object... args) {
        return getString(resId, args);
    }

    /**
     * Reached from the 1007 passcode result when signing on the device. The passcode passed as
     * sessionKey is paired with the app session key to restore the wallet that signs every task. A
     * null task list ends the flow without submitting.
     */
    private void submitSwapWithPin(String sessionKey) {
        OrderSubmitRequest orderSubmitRequest;
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletKeystore(), sessionKey);
        orderSubmitRequest = new OrderSubmitRequest();
        orderSubmitRequest.setChain("FSN");
        orderSubmitRequest.setSymbol("USDT");
        // Fixed type 53 with symbol USDT, unlike the buy/sell submit, which uses 51/52 and the
        // selected symbol.
        orderSubmitRequest.setOrderType(53);
        orderSubmitRequest.setTempOrderId(tempOrderId);
        List<TaskVo> taskVoList1 = taskVoList.getTaskVoList();

        List<OrderSubmitItemRequest> taskRequestList = TransactionSigner.signTasksNoModel(getContext(), wallet, taskVoList1);
        if (taskRequestList != null) {
            orderSubmitRequest.setTaskList(taskRequestList);
            submitGmxRequest(orderSubmitRequest);
        }
    }

    /**
     * Reached from the 1006 passcode result when not signing on the card; builds the buy/sell
     * order.
     */
    private void submitSellWithPin(String pin) {
        OrderSubmitRequest orderSubmitRequest;
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletKeystore(), pin);
        orderSubmitRequest = new OrderSubmitRequest();
        orderSubmitRequest.setChain("FSN");
        orderSubmitRequest.setSymbol(selectedSymbol);
        // The tab is read at submit time, so it must still match the tab the path was fetched for:
        // 52 for sell, 51 for buy.
        orderSubmitRequest.setOrderType(sellTab.isChecked() ? 52 : 51);
        orderSubmitRequest.setTempOrderId(tempOrderId);
        List<TaskVo> taskVoList1 = taskVoList.getTaskVoList();
        List<OrderSubmitItemRequest> taskRequestList = TransactionSigner.signTasksNoModel(getContext(), wallet, taskVoList1);
        if (taskRequestList != null) {
            orderSubmitRequest.setTaskList(taskRequestList);
            submitGmx(orderSubmitRequest);
        }
    }

    private void fetchGlpAssets(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        ApiSubscriber<DataModel> subscriber = new ApiSubscriber<>(getContext());
        subscriber.setCallback(new TotalAssetsCallback(this));
        subscriber.setType(DataModel.class);
        ApiClient.getInstance(getContext()).create(ApiService.class)
                .getGmxAssets(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void fetchGlpSellPath(String symbolOut, String glpAmount, String minOut, boolean isUseChngForGas) {
        showLoading(getContext());

        Map<String, Object> map = new HashMap<>();
        map.put("symbolOut", symbolOut);
        map.put("glpAmount", glpAmount);
        map.put("minOut", minOut);
        map.put("isUseChngForGas", isUseChngForGas);

        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(getContext());
        subscriber.setCallback(new SellPathCallback(this));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(getContext()).create(ApiService.class)
                .getGlpSellPath(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void fetchGlpRewardPath(String amount, boolean isUseChngForGas) {
        showLoading(getContext());

        Map<String, Object> map = new HashMap<>();
        map.put("amount", amount);
        map.put("isUseChngForGas", isUseChngForGas);

        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(getContext());
        subscriber.setCallback(new RewardPathCallback(this));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(getContext()).create(ApiService.class)
                .getGlpRewardPath(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void fetchGlpPrice() {
        ApiSubscriber<CLPModel> subscriber = new ApiSubscriber<>(getContext());

        Map<String, Object> map = new HashMap<>();
        // maximise is true only while the buy tab is checked, which is why the price is fetched
        // again on every tab change.
        map.put("maximise", buyTab.isChecked());
        subscriber.setCallback(new PriceCallback(this));
        subscriber.setType(CLPModel.class);
        ApiClient.getInstance(getContext()).create(ApiService.class)
                .getGlpPrice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void fetchGlpBuyPath(String symbol, String amount, String minGlp, boolean isUseChngForGas) {
        showLoading(getContext());

        Map<String, Object> map = new HashMap<>();
        map.put("symbol", symbol);
        map.put("amount", amount);
        map.put("minGlp", minGlp);
        map.put("isUseChngForGas", isUseChngForGas);

        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(getContext());
        subscriber.setCallback(new BuyPathCallback(this));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(getContext()).create(ApiService.class)
                .getGlpBuyPath(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void fetchGlobalData() {
        ApiSubscriber<GmxPositionsModel> subscriber = new ApiSubscriber<>(getContext());
        subscriber.setCallback(new GlobalDataCallback(this));
        subscriber.setType(GmxPositionsModel.class);
        ApiClient.getInstance(getContext()).create(ApiService.class)
                .getGlobalData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }


    private void fetchDashboard() {
        ApiSubscriber<CLPModel> subscriber = new ApiSubscriber<>(getContext());
        subscriber.setCallback(new DashboardCallback(this));
        subscriber.setType(CLPModel.class);
        ApiClient.getInstance(getContext()).create(ApiService.class)
                .getDashboard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void fetchClpBalance() {
        ApiSubscriber<UserAssets> subscriber = new ApiSubscriber<>(getContext());
        Map<String, String> map = new HashMap<>();
        map.put("symbol", "CLP");

        subscriber.setCallback(new BalanceCallback(this));
        subscriber.setType(UserAssets.class);
        ApiClient.getInstance(getContext()).create(ApiService.class)
                .getBalanceBySymbol(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    final void fetchRewards() {
        ApiSubscriber<CLPRewardsModel> subscriber = new ApiSubscriber<>(getContext());
        subscriber.setCallback(new ClpRewardsCallback(this));
        subscriber.setType(CLPRewardsModel.class);
        ApiClient.getInstance(getContext()).create(ApiService.class)
                .getRewards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Returns "0" for a missing model, a non-positive remainder or any parse failure, so the caller
     * always gets a number. Otherwise the remainder (maximum minus used USDG) is shifted up by 12,
     * so 3 becomes 3000000000000.
     */
    private String computeMaxUsdg(FundingRatesModel fundingRatesModel) {
        if (fundingRatesModel == null) {
            return "0";
        }
        try {
            String s = AppUtils.subtractDecimal(fundingRatesModel.getMaxUsdgAmounts(), fundingRatesModel.getUsdgAmounts());
            if (AppUtils.isPositiveNumber(s)) {
                return AppUtils.shiftDecimalUp(s, 12);
            } else {
                return "0";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }


    private void onPriceFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            inputLayout.setBackgroundResource(R.drawable.bg_input_row_valid);
            payLayout.setBackgroundResource(R.drawable.bg_confirm_inactive);
            if (!TextUtils.isEmpty(inputAmount)) {
                // Text that is not a number, such as a lone decimal point, counts as zero. An empty
                // availableBalance counts as zero, so any typed amount is then flagged.
                if (AppUtils.isGreaterThan(inputAmount, availableBalance)) {
                    amountInput.setTextColor(getContext().getColor(R.color.text_loss));
                    // The cursor moves to the end only when focus lands on an over-balance amount.
                    amountInput.setSelection(amountInput.getText().length());
                } else {
                    amountInput.setTextColor(getContext().getColor(R.color.text_profit));
                }
            } else {
                amountInput.setTextColor(getContext().getColor(R.color.text_profit));
            }
        } else {
            inputLayout.setBackgroundResource(R.drawable.bg_input_row);
            payLayout.setBackgroundResource(R.drawable.ic_token_placeholder);
            if (!TextUtils.isEmpty(inputAmount)) {
                if (AppUtils.isGreaterThan(inputAmount, availableBalance)) {
                    amountInput.setTextColor(getContext().getColor(R.color.text_loss));
                } else {
                    amountInput.setTextColor(getContext().getColor(R.color.text_normal));
                }
            } else {
                amountInput.setTextColor(getContext().getColor(R.color.text_normal));
            }
        }
    }

    /**
     * Pull-to-refresh reloads only the rewards.
     */
    void refreshData() {
        refreshLayout.setRefreshing(true);
        fetchRewards();
    }

    final void switchTab(boolean reload) {
        buyTab.setTextColor(buyTab.isChecked() ? getContext().getColor(R.color.white) : getContext().getColor(R.color.text_profit));
        sellTab.setTextColor(sellTab.isChecked() ? getContext().getColor(R.color.white) : getContext().getColor(R.color.text_profit));
        payArrowIcon.setVisibility(buyTab.isChecked() ? View.VISIBLE : View.GONE);
        receiveArrowIcon.setVisibility(!sellTab.isChecked() ? View.GONE : View.VISIBLE);
        assetTypeText.setText(getString(sellTab.isChecked() ? R.string.sellClp : R.string.buyClp));
        if (reload) {
            // Running selectAsset again with the same asset switches the balance source and clears
            // the input for the new tab.
            selectAsset(selectedAsset);
        }
    }


    final void bindClpDashboard(CLPModel clpModel) {
        if (clpModel == null) {
            return;
        }
        // The banner was given this same list in loadData, so it is cleared and refilled in place.
        // Replacing the list would leave the banner on the old one.
        if (dashboardItems != null) {
            dashboardItems.clear();
        }
        CLPDashboardModel clpDashboardModel = new CLPDashboardModel();
        clpDashboardModel.setIndex(1);
        String s = AppUtils.formatTwoDecimal(clpModel.getPrice(), clpModel.getPriceDecimal());
        clpDashboardModel.setPrice(s);
        clpDashboardModel.setWallet(clpModel.getMyClp());
        // APR is multiplied by 100 for display, so 0.125 shows as 12.50.
        clpDashboardModel.setApr(AppUtils.formatTwoDecimalsString(AppUtils.multiplyDecimal(clpModel.getApr(), "100")));

        String s1 = AppUtils.formatTwoDecimal(clpModel.getSupply(), clpModel.getSupplyDecimal());
        clpDashboardModel.setTotal(s1);
        // Market cap multiplies the formatted supply and price strings, e.g. 1000.00 × 1.25 =
        // 1250.
        clpDashboardModel.setMarketCap(AppUtils.multiplyDecimal(s1, s));
        dashboardItems.add(clpDashboardModel);

        CLPDashboardModel clpDashboardModel2 = new CLPDashboardModel();
        clpDashboardModel2.setIndex(2);
        clpDashboardModel2.setVolume(clpModel.getVolume());
        clpDashboardModel2.setOpenInterest(clpModel.getOpenInterest());
        clpDashboardModel2.setLongPositions(clpModel.getLongPositions());
        clpDashboardModel2.setShortPositions(clpModel.getShortPositions());
        // A missing or non-positive server time falls back to the device clock.
        clpDashboardModel2.setCurrentTime(clpModel.getCurrentTime() > 0 ? clpModel.getCurrentTime() : new Date().getTime());
        clpDashboardModel2.setFeesSince(clpModel.getFeesSince());
        dashboardItems.add(clpDashboardModel2);

        CLPDashboardModel clpDashboardModel3 = new CLPDashboardModel();
        clpDashboardModel3.setIndex(3);
        clpDashboardModel3.setTotalFees(clpModel.getTotalFees());
        clpDashboardModel3.setTotalVolume(clpModel.getTotalVolume());
        clpDashboardModel3.setTotalUsers(clpModel.getTotalUsers());
        clpDashboardModel3.setFloorPriceFund(clpModel.getFloorPriceFund());
        dashboardItems.add(clpDashboardModel3);
        dashboardBanner.notifyDataSetChanged();
    }

    private void bindTokenDetail(FundingRatesModel item) {
        if (item == null) {
            return;
        }
        String price = item.getPrice();
        tokenPriceText.setText(formatWithSymbol(R.string.format_two_unspace, "$", AppUtils.formatSmallPrice(price)));

        // Pool value is pool amount × price, shifted down by the token's decimal count. Example:
        // 5×10^18 units at $2 with 18 decimals gives $10.
        String poolUsd = AppUtils.multiplyDecimal(item.getPoolAmounts(), price);
        poolUsd = AppUtils.shiftDecimal(poolUsd, item.getDecimal());
        poolUsdText.setText(formatWithSymbol(R.string.format_two_unspace, "$", AppUtils.formatTwoDecimalsString(poolUsd)));
        // Weight and USDG shares are percentages of the totals computed in bindFundingRates; they
        // depend on those sums being set first.
        String weight = AppUtils.multiplyDecimal(item.getTokenWeights(), "100");
        weight = AppUtils.divideDecimalScaled(weight, weightSum, 2);
        weightText.setText(formatWithSymbol(R.string.format_slippage, weight));
        String usdg = AppUtils.multiplyDecimal(item.getUsdgAmounts(), "100");
        usdg = AppUtils.divideDecimalScaled(usdg, usdgSum, 2);
        usdgText.setText(formatWithSymbol(R.string.format_slippage, usdg));
        // The reserved share is taken against this token's own pool, so 25 reserved out of 100
        // pooled shows 25.00.
        String reserved = AppUtils.multiplyDecimal(item.getReservedAmounts(), "100");
        reserved = AppUtils.divideDecimalScaled(reserved, item.getPoolAmounts(), 2);
        reservedText.setText(formatWithSymbol(R.string.format_slippage, reserved));

    }

    final void bindFundingRates(Map<String, FundingRatesModel> fundingRatesMap) {
        fundingRates = fundingRatesMap;
        if (fundingRatesMap != null) {
            BigDecimal bigDecimal = BigDecimal.ZERO;
            BigDecimal bigDecimal2 = BigDecimal.ZERO;

            // The sums must exist before any slice or detail is built, because bindTokenDetail
            // divides by weightSum and usdgSum. Every model must carry numeric weights and USDG
            // amounts, or BigDecimal throws.
            Iterator<String> iterator = fundingRatesMap.keySet().iterator();
            while (iterator.hasNext()) {
                String symbol = iterator.next();
                FundingRatesModel fundingRatesModel = fundingRatesMap.get(symbol);
                bigDecimal = bigDecimal.add(new BigDecimal(fundingRatesModel.getTokenWeights()));
                bigDecimal2 = bigDecimal2.add(new BigDecimal(fundingRatesModel.getUsdgAmounts()));
            }
            weightSum = bigDecimal.stripTrailingZeros().toPlainString();
            usdgSum = bigDecimal2.stripTrailingZeros().toPlainString();

            ArrayList<PieEntry> entries = new ArrayList<>();
            List<Integer> colors = new ArrayList<>();
            List<CLPModel> tokens = new ArrayList<>();
            for (String key : fundingRatesMap.keySet()) {
                // Each slice is the token's share of total USDG as a percentage rounded to 2
                // places; 30 out of a total of 120 gives 25.00.
                String tokenUsdg = AppUtils.multiplyDecimal(fundingRatesMap.get(key).getUsdgAmounts(), "100");
                tokenUsdg = AppUtils.divideDecimalScaled(tokenUsdg, usdgSum, 2);
                // The symbol is stored as the entry data. onValueSelected reads it back to look up
                // the token, so a slice and its detail stay tied by key.
                entries.add(new PieEntry(Float.valueOf(tokenUsdg).floatValue(), key, key));
                int[] symbolColor = AppUtils.getSymbolColor(key);
                // Colours are added in entry order so each slice keeps its token colour. The same
                // RGB goes to the adapter list that stands in for the disabled legend.
                colors.add(Color.rgb(symbolColor[0], symbolColor[1], symbolColor[2]));

                CLPModel model = new CLPModel();
                model.setSymbol(key);
                model.setColorR(symbolColor[0]);
                model.setColorG(symbolColor[1]);
                model.setColorB(symbolColor[2]);
                tokens.add(model);
            }

            assetAdapter.setModels(tokens);

            PieDataSet dataSet = new PieDataSet(entries, "");
            dataSet.setSliceSpace(0f);
            dataSet.setSelectionShift(5f);
            dataSet.setColors(colors);

            PieData data = new PieData(dataSet);
            data.setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter());
            data.setValueTextSize(10f);
            data.setValueTextColor(Color.WHITE);
            data.setValueTypeface(fontRegular);
            pieChart.setDrawEntryLabels(false);
            pieChart.setData(data);
            pieChart.highlightValues(null);
            pieChart.invalidate();
            // the first token is shown in the detail area
            Iterator<String> iterator1 = fundingRatesMap.keySet().iterator();
            if (iterator1.hasNext()) {
                String symbol = iterator1.next();
                FundingRatesModel model = fundingRatesMap.get(symbol);
                bindTokenDetail(model);
            }

        }
    }

    final void bindRewards(CLPRewardsModel clpRewardsModel) {
        if (clpRewardsModel == null) {
            return;
        }
        String balance = clpRewardsModel.getClpBalance();
        // With no positive CLP balance the rewards block is hidden and none of the fields below
        // are updated, so rewardAmount keeps any earlier value.
        boolean visible = AppUtils.isPositiveNumber(balance);
        clpRewardLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            clpBalanceText.setText(formatWithSymbol(R.string.format_two, AppUtils.formatTwoDecimalsString(clpRewardsModel.getClpBalance()), "CLP"));
            String value = AppUtils.multiplyDecimal(balance, AppUtils.shiftDecimal(clpRewardsModel.getPrice(), clpRewardsModel.getPriceDecimal()));
            clpBalanceUsdText.setText(formatWithSymbol(R.string.format_two_unspace, "$", AppUtils.formatTwoDecimalsString(value)));
            // This shifted amount is what the rewards button later sends to fetchGlpRewardPath.
            rewardAmount = AppUtils.shiftDecimal(clpRewardsModel.getAmount(), clpRewardsModel.getSymbolDecimal());
            rewardSymbol = clpRewardsModel.getSymbol();
            rewardAmountText.setText(formatWithSymbol(R.string.format_two, AppUtils.formatTwoDecimalsString(rewardAmount), rewardSymbol));
            String usd = AppUtils.multiplyDecimal(rewardAmount, clpRewardsModel.getSymbolPrice());
            rewardUsdText.setText(formatWithSymbol(R.string.format_two_unspace, "$", AppUtils.formatTwoDecimalsString(usd)));

            boolean hasReward = clpRewardsModel.isHasInProgressReward();
            rewardIcon.setImageResource(hasReward ? R.drawable.ic_reward_on : R.drawable.ic_reward_off);
            rewardStatusText.setText(getString(hasReward ? R.string.pending : R.string.clp_rewards_available));
            rewardStatusText.setTextColor(getContext().getColor(hasReward ? R.color.reward_status_active : R.color.reward_status_none));
            rewardsButton.setBackgroundResource(hasReward ? R.drawable.bg_rewards_button_light : R.drawable.bg_rewards_button_green);
            rewardsButton.setTextColor(getContext().getColor(hasReward ? R.color.text_disabled : R.color.white));
            // The button takes no clicks while a reward is in progress, so no new reward path
            // request starts from it then.
            rewardsButton.setClickable(!hasReward);
        }
    }

    /**
     * Recomputes the quote on every input change. selectedAsset and clpPrice must already be set.
     * The receive amount stored here is later sent as the minimum output of the path request.
     */
    final void onInputChanged(String input) {
        String amount;
        String format;
        if (sellTab.isChecked()) {
            amount = AppUtils.multiplyDecimal(input, clpPrice);
            // clpPrice carries 30 implied decimals while the selected asset's price is a plain USD
            // figure, so the asset price is shifted up by 30 to put both on one scale. Example: 10
            // CLP at a clpPrice of 1.2×10^30 ($1.20) for a $2 token gives amount 1.2×10^31,
            // tokenPrice 2×10^30 and a receive amount of 6.
            String tokenPrice = AppUtils.shiftDecimalUp(selectedAsset.getPrice(), 30);
            sellReceiveAmount = AppUtils.divideDecimal(amount, tokenPrice);
            format = AppUtils.divideDecimal(clpPrice, tokenPrice);
            rateText.setText(formatWithSymbol(R.string.format_rate, "CLP", format, selectedSymbol));

            // Shifting the scaled product down by 30 gives plain dollars, so in the example above
            // 1.2×10^31 shows as $12.
            String usd = AppUtils.shiftDecimal(amount, 30);
            usdValueText.setText(formatWithSymbol(R.string.format_two_unspace, "$", AppUtils.formatGroupedNumber(usd)));

            // The receive value uses the unscaled asset price, so 6 tokens at $2 also show $12.
            amount = AppUtils.multiplyDecimal(sellReceiveAmount, selectedAsset.getPrice());
            receiveUsdText.setText(formatWithSymbol(R.string.format_two_unspace, "$", AppUtils.formatGroupedNumber(amount)));
        } else {
            // On buy the input is in the selected token, so its plain price gives dollars
            // directly. Shifting those up by 30 before dividing by clpPrice yields CLP. Example: 5
            // tokens at $2 is $10, which buys 8 CLP at a clpPrice of 1.25×10^30.
            String usd = AppUtils.multiplyDecimal(input, selectedAsset.getPrice());
            buyReceiveAmount = AppUtils.divideDecimal(AppUtils.shiftDecimalUp(usd, 30), clpPrice);
            amount = AppUtils.divideDecimal(AppUtils.shiftDecimalUp(selectedAsset.getPrice(), 30), clpPrice);
            rateText.setText(formatWithSymbol(R.string.format_rate, selectedSymbol, amount, "CLP"));

            usdValueText.setText(formatWithSymbol(R.string.format_two_unspace, "$", AppUtils.formatGroupedNumber(usd)));
            // The value goes back through the scaled clpPrice, so the product is shifted down by
            // 30: 8 CLP × 1.25×10^30 returns $10.
            amount = AppUtils.multiplyDecimal(buyReceiveAmount, clpPrice);
            format = AppUtils.shiftDecimal(amount, 30);
            receiveUsdText.setText(formatWithSymbol(R.string.format_two_unspace, "$", AppUtils.formatGroupedNumber(format)));
        }
        // The receive figure is truncated to the selected asset's display decimals even on buy,
        // where the received token is CLP.
        receiveAmountText.setText(AppUtils.formatDecimalsTruncated(sellTab.isChecked() ? sellReceiveAmount : buyReceiveAmount, decimalPlaces));

    }

    @Override
    public void onClick(View view) {
        if (view == helpLayout) {
            AppUtils.openUrl(getContext(), "https://docs.example/features/decentralized-perpetuals");
            return;
        }

        if (view == buyTab) {
            if (buyTab.isChecked()) {
                return;
            }
            // The checked states change before fetchGlpPrice and switchTab because both read them;
            // the price request sends maximise from the buy tab.
            buyTab.setChecked(true);
            sellTab.setChecked(false);
            fetchGlpPrice();
            switchTab(true);
        } else if (view == sellTab) {
            if (sellTab.isChecked()) {
                return;
            }
            sellTab.setChecked(true);
            buyTab.setChecked(false);
            fetchGlpPrice();
            switchTab(true);

        } else if (view == maxButton) {
            // Setting the text goes through amountWatcher just like typed input.
            amountInput.setText(availableBalance);
        } else if (view == dashboardLayout) {
            String options = JsonUtils.toJsonString(fundingRates);
            Intent intent = new Intent();
            intent.putExtra("tokenOptions", options);
            intent.setClass(getContext(), ClpTokensOptionsActivity.class);
            // The chosen token comes back through onActivityResult under 1024.
            startActivityForResult(intent, 1024);
        } else if (view == paySelector) {
            // The pay token can be chosen only on buy and the receive token only on sell, matching
            // the arrows switchTab shows.
            if (!buyTab.isChecked()) {
                return;
            }
            showTokenPopup(view);
        } else if (view == receiveSelector) {
            if (!sellTab.isChecked()) {
                return;
            }
            showTokenPopup(view);
        } else if (view == infoLayout) {
            if (sellTab.isChecked()) {
                // The quoted receive amount is passed as minOut or minGlp, so it must come from
                // onInputChanged for the current input, tab and asset. These requests start only
                // while infoLayout is clickable, which setSwapEnabled controls.
                fetchGlpSellPath(selectedSymbol, inputAmount, sellReceiveAmount, false);
            } else {
                fetchGlpBuyPath(selectedSymbol, inputAmount, buyReceiveAmount, false);
            }
        } else if (view == rewardsButton) {
            fetchGlpRewardPath(rewardAmount, false);
        }
    }

    /**
     * Clearing focus runs onPriceFocusChanged with hasFocus false, which restores the unfocused
     * colours.
     */
    private void onKeyboardHide(int keyCode, KeyEvent event) {
        amountInput.clearFocus();
    }

    private void onAssetSelected(TotalAssetsVo selectedAsset) {
        if (selectedAsset != null) {
            selectAsset(selectedAsset);
        }
    }


    private void showTokenPopup(View anchor) {
        if (assetPopup == null) {
            assetPopup = new TotalAssetsPopup(getContext());
        }
        assetPopup.onOutsideClick(anchor);
        assetPopup.setData(assetList);
        assetPopup.setListener(this::onAssetSelected);
    }

    /**
     * Handles the 2023 result. The card returns the signed tasks as JSON in SignedHash. If that
     * JSON does not parse to a list, nothing is submitted and no message is shown here. Builds the
     * same order as submitSellWithPin.
     */
    private void submitSwapSigned(String hardHash) {
        OrderSubmitRequest orderSubmitRequest = new OrderSubmitRequest();
        orderSubmitRequest.setChain("FSN");
        orderSubmitRequest.setSymbol(selectedSymbol);
        orderSubmitRequest.setOrderType(sellTab.isChecked() ? 52 : 51);
        orderSubmitRequest.setTempOrderId(tempOrderId);
        List<OrderSubmitItemRequest> taskRequestList = JsonUtils.fromJsonType(hardHash, new OrderSubmitListA(this).getType());
        if (taskRequestList != null) {
            orderSubmitRequest.setTaskList(taskRequestList);
            submitGmx(orderSubmitRequest);
        }

    }

    /**
     * Handles the 2024 result. Builds the same type-53 USDT order as submitSwapWithPin, but from
     * card-signed tasks instead of a restored wallet.
     */
    private void submitSellSigned(String hardHash) {
        OrderSubmitRequest orderSubmitRequest = new OrderSubmitRequest();
        orderSubmitRequest.setChain("FSN");
        orderSubmitRequest.setSymbol("USDT");
        orderSubmitRequest.setOrderType(53);
        orderSubmitRequest.setTempOrderId(tempOrderId);
        List<OrderSubmitItemRequest> taskRequestList = JsonUtils.fromJsonType(hardHash, new OrderSubmitListB(this).getType());
        if (taskRequestList != null) {
            orderSubmitRequest.setTaskList(taskRequestList);
            submitGmxRequest(orderSubmitRequest);
        }

    }


    /**
     * Submits buy/sell orders; results go to SubmitCallback.
     */
    private void submitGmx(OrderSubmitRequest request) {
        showLoading(getContext());

        ApiSubscriber<DexResultModel> subscriber = new ApiSubscriber<>(getContext());
        subscriber.setCallback(new ClpTradeResultCallback(this));
        subscriber.setType(DexResultModel.class);
        ApiClient.getInstance(getContext()).create(ApiService.class)
                .submitGmx(JsonUtils.toJsonRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Same endpoint as submitGmx, but results go to SubmitCallbackB, so type-53 orders are handled
     * apart from buy/sell ones.
     */
    private void submitGmxRequest(OrderSubmitRequest request) {
        showLoading(getContext());

        ApiSubscriber<DexResultModel> subscriber = new ApiSubscriber<>(getContext());
        subscriber.setCallback(new ClaimResultCallback(this));
        subscriber.setType(DexResultModel.class);
        ApiClient.getInstance(getContext()).create(ApiService.class)
                .submitGmx(JsonUtils.toJsonRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    final void submitSolanaNonce(OrderSubmitRequest request) {
        ApiSubscriber<PaymentResultModel> subscriber = new ApiSubscriber<>(getContext());
        subscriber.setCallback(new SolanaNonceSubmitCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(getContext()).create(ApiService.class)
                .submitSolanaCreateNonceAccount(JsonUtils.toJsonRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Resets the quote texts and balance for the new asset and the current tab. A null asset only
     * clears selectedAsset and leaves the screen as it was.
     */
    final void selectAsset(TotalAssetsVo totalAssetsVo) {
        selectedAsset = totalAssetsVo;
        if (totalAssetsVo != null) {
            decimalPlaces = totalAssetsVo.getShowDecimal();
            selectedSymbol = selectedAsset.getName();
            usdValueText.setText("");
            receiveUsdText.setText("");
            receiveDetailText.setText("-");
            rateText.setText("");
            if (sellTab.isChecked()) {
                // On sell the pay side is always CLP, so the spendable balance is the CLP balance.
                // On buy it is the selected token's balance.
                availableBalance = clpBalance;
                balanceText.setText(AppUtils.formatTwoDecimalsString(availableBalance));
                // The asset icon goes to the receive side on sell and to the pay side on buy. The
                // other side shows the fixed CLP image.
                ImageLoadUtils.loadImageMedium((BaseActivity) getContext(), selectedAsset.getIcon(), assetImage, R.drawable.ic_asset_placeholder);
                paySymbolText.setText("CLP");
                receiveSymbolText.setText(selectedSymbol);

                // fundingRates must already be loaded. A symbol absent from it gives a null model
                // and so "0".
                availableText.setText(formatWithSymbol(R.string.format_two_unspace, "$", AppUtils.formatTwoDecimalsString(AppUtils.toUsdValue(computeAvailableAmount(fundingRates.get(selectedSymbol)))))
                );
                popupIcon.setImageResource(R.drawable.ic_token_default);

            } else {
                availableBalance = selectedAsset.getCoinValue();
                balanceText.setText(AppUtils.formatDecimalsTruncated(availableBalance, decimalPlaces));
                ImageLoadUtils.loadImageMedium((BaseActivity) getContext(), selectedAsset.getIcon(), popupIcon, R.drawable.ic_asset_placeholder);
                paySymbolText.setText(selectedSymbol);
                receiveSymbolText.setText("CLP");
                availableText.setText(formatWithSymbol(R.string.format_two_unspace, "$", AppUtils.formatTwoDecimalsString(AppUtils.toUsdValue(computeMaxUsdg(fundingRates.get(selectedSymbol)))))
                );
                assetImage.setImageResource(R.drawable.ic_token_default);
            }
            // Both the cached amount and the field are cleared, so an amount typed for the
            // previous asset or tab is not reused.
            inputAmount = null;
            amountInput.setText(null);
        }
    }

    private void setupChart() {
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);
        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setHoleRadius(40f);
        pieChart.setTransparentCircleRadius(40f);

        pieChart.setDrawCenterText(false);

        pieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);
        pieChart.setOnChartValueSelectedListener(this);

        // animate the chart in over 1.4 seconds
        pieChart.animateY(1400, Easing.EaseInOutQuad);

        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        // The legend stays off; the coloured token list in dashboardList replaces it.
        l.setEnabled(false);
    }

    /**
     * Values pool plus reserved amounts at the minimum price, scaled by the token decimal. A
     * missing model gives "0", but a failure gives an empty string.
     */
    private String computeAvailableAmount(FundingRatesModel fundingRatesModel) {
        if (fundingRatesModel == null) {
            return "0";
        }
        try {
            String s = AppUtils.addDecimal(fundingRatesModel.getPoolAmounts(), fundingRatesModel.getReservedAmounts());
            s = AppUtils.multiplyDecimal(s, fundingRatesModel.getGetMinPrice());
            return AppUtils.formatTwoDecimal(s, fundingRatesModel.getDecimal());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_clp, container, false);
    }

    @Override
    public void onPause() {
        refreshHandler.removeCallbacks(refreshRunnable);
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            refreshHandler.removeCallbacks(refreshRunnable);
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onNothingSelected() {
    }

    @Override
    public void onResume() {
        // The first refresh runs 10 s after resume. onPause and hiding remove pending posts so it
        // does not fire off screen.
        super.onResume();
        refreshHandler.postDelayed(refreshRunnable, 10000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch needs a result intent and RESULT_OK; a cancelled screen changes nothing.
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == 1024) {
                String buyWithSymbol = data.getStringExtra("buyWithSymbol");
                if (assetList != null) {
                    for (TotalAssetsVo totalAssetsVo : assetList) {
                        if (TextUtils.equals(buyWithSymbol, totalAssetsVo.getName())) {
                            // Switches to buy without reloading, then selects the returned asset,
                            // so the previous asset is not reselected first.
                            buyTab.setChecked(true);
                            sellTab.setChecked(false);
                            fetchGlpPrice();
                            switchTab(false);
                            selectAsset(totalAssetsVo);
                            break;
                        }
                    }
                }

            } else if (requestCode == 1006) {
                String pin = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(pin)) {
                    // mode 4 signs the tasks on the NFC card
                    if (FusionApplication.getInstance().getUserType() == 4) {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                        intent.putExtra(AppStringDecoder.decode(-88766111696077L), pin.getBytes(StandardCharsets.UTF_8));
                        // The card signs the tasks of the last path response, so taskVoList and
                        // tempOrderId must not change before its result arrives.
                        intent.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(taskVoList.getTaskVoList()));
                        intent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                        intent.setClass(getContext(), NFCActivity.class);
                        // The request code picks the builder for the signed result. 2023 goes to
                        // submitSwapSigned, which builds the buy/sell order (51/52), matching this
                        // 1006 branch's fallback to submitSellWithPin.
                        startActivityForResult(intent, 2023);
                    } else {
                        submitSellWithPin(pin);
                    }
                }

            } else if (requestCode == 2007) {
                // The 2007 result repeats the path request with isUseChngForGas set, keeping the
                // same amounts and minimum.
                if (sellTab.isChecked()) {
                    fetchGlpSellPath(selectedSymbol, inputAmount, sellReceiveAmount, true);
                } else {
                    fetchGlpBuyPath(selectedSymbol, inputAmount, buyReceiveAmount, true);
                }
            } else if (requestCode == 1007) {
                String pin = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(pin)) {
                    if (FusionApplication.getInstance().getUserType() == 4) {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                        intent.putExtra(AppStringDecoder.decode(-88766111696077L), pin.getBytes(StandardCharsets.UTF_8));
                        intent.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(taskVoList.getTaskVoList()));
                        intent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                        intent.setClass(getContext(), NFCActivity.class);
                        // 2024 goes to submitSellSigned, which builds the fixed USDT order of type
                        // 53, matching this 1007 branch's fallback to submitSwapWithPin.
                        startActivityForResult(intent, 2024);
                    } else {
                        submitSwapWithPin(pin);
                    }
                }
            } else if (requestCode == 2008) {
                // The 2008 result repeats the reward path request the same way.
                fetchGlpRewardPath(rewardAmount, true);
            } else if (requestCode == 12506) {
                String pin = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(pin)) {
                    // 12506 and 2004 differ only in isToken, which is sent as isUseChngForGas.
                    createNonceAccount(pin, false);
                }
            } else if (requestCode == 2004) {
                String pin = data.getStringExtra(AppStringDecoder.decode(-149969395664077L));
                if (!TextUtils.isEmpty(pin)) {
                    createNonceAccount(pin, true);
                }
            } else if (requestCode == 2023) {
                String hardHash = data.getStringExtra(AppStringDecoder.decode(-88933615420621L));
                submitSwapSigned(hardHash);
            } else if (requestCode == 2024) {
                String hardHash = data.getStringExtra(AppStringDecoder.decode(-88933615420621L));
                submitSellSigned(hardHash);
            }
        }
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        refreshLayout = findViewById(R.id.refresh_layout);
        helpLayout = findViewById(R.id.lay_clp_learn_works);
        clpRewardLayout = findViewById(R.id.layout_rewords);
        clpBalanceText = findViewById(R.id.tv_clp_reserved);
        clpBalanceUsdText = findViewById(R.id.tv_clp_reserved_usd);
        clpValueText = findViewById(R.id.tv_clp_claimed);
        clpPriceText = findViewById(R.id.tv_clp_claimed_usd);
        rewardAmountText = findViewById(R.id.tv_clp_pend);
        rewardUsdText = findViewById(R.id.tv_clp_pend_usd);
        rewardIcon = findViewById(R.id.img_claim_status);
        rewardStatusText = findViewById(R.id.tv_claim_status);
        rewardsButton = findViewById(R.id.btn_claim);
        buyTab = findViewById(R.id.ctv_buy);
        sellTab = findViewById(R.id.ctv_sell);
        inputLayout = findViewById(R.id.layout_top_bg);
        payLayout = findViewById(R.id.lay_top_asset_bg);
        paySelector = findViewById(R.id.lay_top);
        popupIcon = findViewById(R.id.img_top);
        paySymbolText = findViewById(R.id.tv_top);
        payArrowIcon = findViewById(R.id.img_top_pointing);
        amountInput = findViewById(R.id.et_input_amount);
        usdValueText = findViewById(R.id.tv_clp_pay);
        balanceText = findViewById(R.id.tv_clp_pay_available);
        maxButton = findViewById(R.id.tv_max_amount);
        receiveSelector = findViewById(R.id.lay_down);
        assetImage = findViewById(R.id.img_down);
        receiveSymbolText = findViewById(R.id.tv_down);
        receiveArrowIcon = findViewById(R.id.img_down_pointing);
        receiveAmountText = findViewById(R.id.tv_receive_amount);
        receiveUsdText = findViewById(R.id.tv_clp_receive);
        availableText = findViewById(R.id.tv_clp_receive_available);
        receiveDetailText = findViewById(R.id.tv_clp_fee);
        rateText = findViewById(R.id.tv_clp_price);
        dashboardLayout = findViewById(R.id.layout_more_information);
        dashboardBanner = findViewById(R.id.convenient_banner_dashboard);
        dashboardList = findViewById(R.id.recycle_pool_token);
        pieChart = findViewById(R.id.clp_pool_chart);
        tokenPriceText = findViewById(R.id.tv_pool_token_price);
        poolUsdText = findViewById(R.id.tv_pool_token_pool);
        weightText = findViewById(R.id.tv_pool_token_target_weight);
        usdgText = findViewById(R.id.tv_pool_token_current_weight);
        reservedText = findViewById(R.id.tv_pool_token_utilisation);
        infoLayout = findViewById(R.id.btn_enter);
        assetTypeText = findViewById(R.id.tv_enter_label);
        assetTypeIcon = findViewById(R.id.img_enter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        dashboardList.setLayoutManager(manager);
        dashboardList.setItemAnimator(new DefaultItemAnimator());
        assetAdapter = new ClpColorAdapter(getContext());
        // This horizontal list shows the token colours from bindFundingRates in place of the chart
        // legend.
        dashboardList.setAdapter(assetAdapter);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        refreshLayout.setColorSchemeResources(R.color.status_bar_main, R.color.refresh_scheme_green, R.color.refresh_scheme_yellow);
        fontRegular = Typeface.createFromAsset(getContext().getAssets(), "font/heebo_regular.ttf");
        setupChart();

    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        helpLayout.setOnClickListener(this);
        buyTab.setOnClickListener(this);
        sellTab.setOnClickListener(this);
        dashboardLayout.setOnClickListener(this);
        paySelector.setOnClickListener(this);
        receiveSelector.setOnClickListener(this);
        maxButton.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        rewardsButton.setOnClickListener(this);
        amountInput.setOnFocusChangeListener((view, hasFocus) -> {
            onPriceFocusChanged(view, hasFocus);
        });
        amountInput.addTextChangedListener(amountWatcher);
        amountInput.setOnKeyBoardHideListener(this::onKeyboardHide);

        refreshLayout.setOnRefreshListener(this::refreshData);
    }

    /**
     * Restores the wallet from the passcode and reads the account and its nonce account list. The
     * callback receives the session key, wallet and account for the next signing step.
     */
    public void createNonceAccount(String sessionKey, boolean isToken) {
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletKeystore(), sessionKey);
        SolanaAccountModel accountModel = TransactionSigner.createSolanaAccount(wallet);
        Map<String, Object> map = new HashMap<>();
        map.put("address", accountModel.getAddress());
        map.put("solNonceAccountList", accountModel.getAddressList());
        map.put("isUseChngForGas", isToken);

        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(getContext());
        subscriber.setCallback(new GasRequirementCallback(this, sessionKey, wallet, accountModel));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(getContext()).create(ApiService.class)
                .getSolanaCreateNonceAccountPath(JsonUtils.toJsonRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fetchClpBalance();
        fetchGlpAssets(4);
        fetchGlpPrice();
        fetchGlobalData();
        fetchRewards();
        // The list must exist before setPages, which keeps the reference, and before the
        // fetchDashboard result fills it.
        dashboardItems = new ArrayList<>();
        dashboardBanner.setPages(new ViewHolderFactory(this), dashboardItems)
                .setPageIndicator(new int[]{R.drawable.ic_page_dot_selected, R.drawable.ic_page_dot_normal}).start();

        fetchDashboard();
    }


    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {
        if (entry == null) {
            return;
        }
        // Entry data is the symbol key set in bindFundingRates. A key missing from fundingRates
        // yields null, which bindTokenDetail ignores.
        String key = entry.getData().toString();
        FundingRatesModel fundingRatesModel = fundingRates.get(key);
        bindTokenDetail(fundingRatesModel);
    }


}
