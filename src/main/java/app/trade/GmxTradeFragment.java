/*
 * Drives the position form and the four lists below it. onCreate2 binds the views and adapters,
 * onRestoreState attaches the listeners, and initData starts the requests for the asset choices,
 * global data, orders, history and liquidations. Every change to the form goes through
 * updatePositionPreview, which works out size, fee and liquidation price from the amount, the
 * entry price and the leverage, and turns submit on only when all of them resolve. Submit asks the
 * server for a task path; callbacks then open gas or passcode screens, and onActivityResult sends
 * each request code on to wallet or card signing and then to submitGmx or submitCancel. Fields
 * such as sometimesNaive, tempOrderId and cancelledOrder carry state between these asynchronous
 * steps, and two handlers post the position and price refreshes while the tab is shown.
 */
package app.trade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.FundingRateAdapter;
import app.callback2.ResultCallback;
import app.chart.CandleEntry;
import app.chart.ChartAdapter;
import app.chart.ChartDataHelper;
import app.adapter.PositionListAdapter;
import app.callback2.ApiClient;
import app.callback2.ApiSubscriber;
import app.popup.InfoPopup;
import app.popup.PriceDetailPopup;
import app.popup.PositionSizePopup;
import app.popup.PriceSummaryPopup;
import app.popup.SharePosterPopup;
import app.ui.BaseFragment;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.JsonUtils;
import app.util.TransactionSigner;
import app.wallet.WalletUtils;
import base.BaseCallback;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.NFCActivity;
import com.valnonix.chainge.android.activity.SelectLeverageActivity;
import com.valnonix.chainge.android.activity.SelectPairActivity;
import com.valnonix.chainge.android.adapter.MarginTradesAdapter;
import com.valnonix.chainge.android.adapter.PositionsAdapter;
import com.valnonix.chainge.android.api.ApiService;
import com.valnonix.chainge.android.constants.CommandType;
import com.chainge.android.klinechart.KLineChartView;
import com.valnonix.chainge.android.entity.ChartDetailModel;
import com.valnonix.chainge.android.entity.ChartInfoModel;
import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.entity.DexResultModel;
import com.valnonix.chainge.android.entity.FundingRatesModel;
import com.valnonix.chainge.android.entity.GmxPositionsModel;
import com.valnonix.chainge.android.entity.GmxTradesItem;
import com.valnonix.chainge.android.entity.GmxTradesModel;
import com.valnonix.chainge.android.entity.NeedGasVo;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TotalAssetsVo;
import com.valnonix.chainge.android.entity.TradesBaseModel;
import com.valnonix.chainge.android.entity.TradesModel;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import com.valnonix.chainge.android.entity.UserInfo;
import com.valnonix.chainge.android.view.EditTextView;
import com.valnonix.chainge.android.widget.seekbar.IndicatorSeekBar;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import sollator.Sollator;
import strings.AppStringDecoder;
import wallet.core.jni.HDWallet;

/**
 * The perpetuals trade tab. Opens a long or short position at the market price, or places a limit
 * order at a typed price: the pair comes from SelectPairActivity (its price chart from
 * gmx/getCandles), the leverage from SelectLeverageActivity and the collateral from the amount
 * typed in asset one; the path is signed with the passcode and submitted. Below the form it lists
 * the open positions and orders (an order's button cancels it), the trade history and the
 * liquidations.
 */
public class GmxTradeFragment extends BaseFragment implements View.OnClickListener {

    View rootView;
    /** Long and short: a long opens at the max price, a short at the min price. */
    CheckedTextView tradeTab, minPriceButton;
    /** Market and limit: a limit order opens at the typed price. */
    private CheckedTextView marketTab, limitTab;
    private EditTextView limitPriceInput;
    private KLineChartView priceChart;
    /**
     * Attached to priceChart in onCreate2. updatePriceChart replaces its entries whenever a candle
     * answer arrives.
     */
    private final ChartAdapter chartAdapter = new ChartAdapter();
    /** The open section and its positions and orders lists, under the names their callbacks use. */
    CheckedTextView openPositionsTab, positionsCheckBox, buyAction;
    /**
     * switchCheckBox and buyOption are set in onCreate2 to the same object as myPositionsTab, so
     * their checked state and visibility are that tab's own.
     */
    CheckedTextView myPositionsTab, switchCheckBox, buyOption;
    /**
     * sellAction is the orderCheckBox object itself, not a separate view.
     */
    CheckedTextView orderCheckBox, sellAction;
    /** The closed section and its history and liquidation lists. */
    CheckedTextView filterCheck, historyCheck, liquidationCheck;
    TextView positionsTab, orderCountText;
    TextView selectedPriceText, alternatePriceText, marketPriceText, hrpPriceText;
    View inProgressView;
    /**
     * showLists decides which of the three is visible. refreshLayout serves the positions sub-tab
     * in the open section and the history sub-tab in the closed one, swipeRefreshLayout serves
     * orders, and liquidationRefresh serves liquidations.
     */
    SwipeRefreshLayout refreshLayout, swipeRefreshLayout, liquidationRefresh;
    private LinearLayout pairLayout;
    private TextView pairText, leverageText, assetSymbolText, balanceText, maxText;
    private TextView sizeText, feeText, liquidationText, submitText;
    private RelativeLayout submitButton;
    private EditTextView amountInput;
    private IndicatorSeekBar amountSeekBar;
    private RecyclerView positionsView, ordersView, historyView, liquidationView;
    private View historyEmptyView, liquidationEmptyView;

    /**
     * Created in onCreate2 with the host context and bound through bindList. Their listeners are
     * set later, in onRestoreState.
     */
    PositionsAdapter positionsAdapter;
    FundingRateAdapter ordersAdapter;
    MarginTradesAdapter tradeAdapter;
    PositionListAdapter liquidationAdapter;
    PriceSummaryPopup summaryPopup;
    PriceDetailPopup detailPopup;
    PositionSizePopup detailPopup2;
    InfoPopup infoPopup;
    /**
     * Created on first use in bindReferralCode and reused after that.
     */
    private SharePosterPopup sharePopup;

    /** Asset one is the collateral paid in; asset two is the traded token of the pair. */
    TotalAssetsVo assetOne, assetOneDetail, assetTwo;
    /**
     * applyAssetTwo sets both to the chosen pair's name. defaultSymbol is the key for price
     * requests, the submit lock and every submitted order.
     */
    String defaultSymbol, selectedSymbol;
    /**
     * Cleared when a new pair is chosen. updateButtons copies maxPrice for long, or minPrice for
     * short, into selectedPrice, and entryPrice returns selectedPrice in market mode.
     */
    String minPrice, maxPrice, selectedPrice;
    /**
     * Starts at 1x. Results 1302 and 1305 replace it with the returned float, and keep the current
     * value when the extra is missing.
     */
    float leverage = 1.0f;
    /**
     * The amount text with commas removed, or null when the field is empty. Only the amount
     * watcher writes it.
     */
    String inputAmount;
    /**
     * Outputs of the last updatePositionPreview. All three are null unless both calculations
     * succeeded, and openPosition and placeLimitOrder do nothing while sizeUsd is null.
     */
    private String sizeUsd, positionFee, liquidationPrice;

    /**
     * updateMarketPrices makes fundingRatesMap the same map object as fundingRatesList. Both
     * adapters receive marketPriceMap and fundingRatesList.
     */
    Map<String, FundingRatesModel> marketPriceMap, fundingRatesList, fundingRatesMap, availableLiquidityList;
    String tooYoung, tooSimple;
    List<FundingRatesModel> positionList, orderList;
    List<TradesModel> tradeList;
    List<GmxTradesItem> liquidationList = new ArrayList<>();

    /** The last path answer and its order id, which the passcode result signs and submits. */
    TransactionTaskVoList sometimesNaive;
    /** The order whose cancelling is on the way. */
    private FundingRatesModel cancelledOrder;
    /**
     * positionOrder copies it into every OrderSubmitRequest, so both opens and cancels carry it.
     */
    String tempOrderId;
    /**
     * Set to the pair's symbol just before an open or limit path is requested.
     */
    String approveKey;
    /**
     * fromToken follows asset one's name, and toToken follows the chosen pair's name.
     */
    String fromToken, toToken;

    /**
     * Each handler carries only its own runnable. onPause and onHiddenChanged remove both, so no
     * refresh runs while the tab is off screen.
     */
    Handler positionHandler = new Handler();
    Handler priceHandler = new Handler();
    Runnable positionsRefresh = new PositionsRefreshTask(this);
    Runnable priceRefresh = new MarketPriceRefreshTask(this);

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gmx, container, false);
    }

    /**
     * setChecked here does not go through onClick, and no listeners exist yet, so showLists and
     * updateButtons are called directly to bring the views in line with these defaults.
     */
    @Override
    public void onCreate2(Bundle savedInstanceState) {
        rootView = getView();
        tradeTab = findViewById(R.id.ctv_long);
        marketTab = findViewById(R.id.ctv_market);
        limitTab = findViewById(R.id.ctv_limit);
        limitPriceInput = findViewById(R.id.et_limit_price);
        priceChart = findViewById(R.id.kline_price_chart);
        priceChart.setAdapter(chartAdapter);
        minPriceButton = findViewById(R.id.ctv_short);
        pairLayout = findViewById(R.id.layout_select_pair);
        pairText = findViewById(R.id.tv_select_pair);
        leverageText = findViewById(R.id.tv_select_leverage);
        assetSymbolText = findViewById(R.id.tv_collateral_in_symbol);
        balanceText = findViewById(R.id.tv_collateral_asset_amount);
        amountInput = findViewById(R.id.et_position_size);
        amountSeekBar = findViewById(R.id.seek_bar);
        maxText = findViewById(R.id.tv_max);
        selectedPriceText = findViewById(R.id.tv_position_entry_price);
        alternatePriceText = findViewById(R.id.tv_input_market_price);
        marketPriceText = findViewById(R.id.tv_market_price);
        hrpPriceText = findViewById(R.id.tv_clp_price);
        sizeText = findViewById(R.id.tv_position_size);
        feeText = findViewById(R.id.tv_position_fee);
        liquidationText = findViewById(R.id.tv_liquidation_price);
        inProgressView = findViewById(R.id.layout_order_status);
        submitButton = findViewById(R.id.relative_confirm);
        submitText = findViewById(R.id.tv_confirm);

        openPositionsTab = findViewById(R.id.ctv_position_open);
        filterCheck = findViewById(R.id.ctv_position_closed);
        myPositionsTab = findViewById(R.id.ctv_open_positions);
        orderCheckBox = findViewById(R.id.ctv_gmx_order);
        historyCheck = findViewById(R.id.ctv_trigger);
        liquidationCheck = findViewById(R.id.ctv_position_liquidate);
        positionsTab = findViewById(R.id.tv_open_positions);
        orderCountText = findViewById(R.id.tv_orders);
        refreshLayout = findViewById(R.id.refresh_layout_position);
        swipeRefreshLayout = findViewById(R.id.refresh_layout_order);
        liquidationRefresh = findViewById(R.id.refresh_liquidate_position);
        positionsView = findViewById(R.id.recycle_positions);
        ordersView = findViewById(R.id.recycle_orders);
        historyView = findViewById(R.id.recycle_history);
        liquidationView = findViewById(R.id.recycle_liquidate_positions);
        historyEmptyView = findViewById(R.id.layout_history_empty);
        liquidationEmptyView = findViewById(R.id.empty_view_position);
        // The callback names are aliases, not views of their own: each one holds the same object
        // as the tab on its right.
        positionsCheckBox = buyAction = openPositionsTab;
        switchCheckBox = buyOption = myPositionsTab;
        sellAction = orderCheckBox;

        positionsAdapter = new PositionsAdapter(getContext());
        ordersAdapter = new FundingRateAdapter(getContext());
        tradeAdapter = new MarginTradesAdapter(getContext());
        liquidationAdapter = new PositionListAdapter(getContext());
        bindList(positionsView, positionsAdapter);
        bindList(ordersView, ordersAdapter);
        bindList(historyView, tradeAdapter);
        bindList(liquidationView, liquidationAdapter);

        // Defaults are long, market, the open section with positions, and history as the closed
        // sub-tab.
        tradeTab.setChecked(true);
        marketTab.setChecked(true);
        openPositionsTab.setChecked(true);
        myPositionsTab.setChecked(true);
        historyCheck.setChecked(true);
        // Must run after the setChecked calls above, because it reads them to choose the visible
        // lists.
        showLists();
        updateLeverageText();
        // This also runs the first preview. With no amount and no prices yet, every field shows
        // '-' and submit stays off.
        updateButtons(true);
    }

    /**
     * Each list is vertical, with one linear layout manager per list.
     */
    private void bindList(RecyclerView list, RecyclerView.Adapter<?> adapter) {
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    /**
     * Starts six independent requests on the io scheduler. Their answers come back on the main
     * thread in whatever order the server replies.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        loadGmxAssets(1);
        loadGmxAssets(2);
        loadAssets(true, 1);
        refreshOrdersData(false);
        loadTradeHistory(false);
        loadLiquidations(false);
    }

    /**
     * Listeners are attached only here, after onCreate2 has created every view and adapter they
     * reference.
     */
    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        tradeTab.setOnClickListener(this);
        minPriceButton.setOnClickListener(this);
        marketTab.setOnClickListener(this);
        limitTab.setOnClickListener(this);
        pairLayout.setOnClickListener(this);
        leverageText.setOnClickListener(this);
        maxText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        openPositionsTab.setOnClickListener(this);
        filterCheck.setOnClickListener(this);
        myPositionsTab.setOnClickListener(this);
        orderCheckBox.setOnClickListener(this);
        historyCheck.setOnClickListener(this);
        liquidationCheck.setOnClickListener(this);
        positionsAdapter.setListener(new PositionActionListener(this));
        // An order row's button goes straight to cancelOrder with that row's model.
        ordersAdapter.setListener(this::cancelOrder);
        amountSeekBar.setOnSeekChangeListener(new SeekBarChangeListener(this));
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removing grouping commas turns '1,250.5' into '1250.5' before it is checked as a
                // number. Empty text leaves inputAmount null, and the preview then shows '-'.
                String text = AppUtils.removeCommas(s.toString());
                inputAmount = TextUtils.isEmpty(text) ? null : text;
                updatePositionPreview();
            }
        });
        limitPriceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The typed price is not stored. entryPrice reads the field again whenever limit
                // mode is on.
                updatePositionPreview();
            }
        });
        // In the open section this reloads global data and then positions (mode 1). In the closed
        // section it reloads the trade history.
        refreshLayout.setOnRefreshListener(() -> {
            if (openPositionsTab.isChecked()) {
                loadAssets(true, 1);
            } else {
                loadTradeHistory(true);
            }
        });
        // Mode 2 makes the global-data answer go on to reload the orders.
        swipeRefreshLayout.setOnRefreshListener(() -> loadAssets(true, 2));
        liquidationRefresh.setOnRefreshListener(() -> loadLiquidations(true));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first runs are posted 12 seconds and 5 seconds after resume.
        positionHandler.postDelayed(positionsRefresh, 12000);
        priceHandler.postDelayed(priceRefresh, 5000);
    }

    @Override
    public void onPause() {
        // Removed before super.onPause so that no queued refresh touches the views once the
        // fragment is paused.
        positionHandler.removeCallbacks(positionsRefresh);
        priceHandler.removeCallbacks(priceRefresh);
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            positionHandler.removeCallbacks(positionsRefresh);
            priceHandler.removeCallbacks(priceRefresh);
        } else {
            // Removing before posting means that showing the tab twice in a row does not queue a
            // second copy of each runnable.
            positionHandler.removeCallbacks(positionsRefresh);
            priceHandler.removeCallbacks(priceRefresh);
            positionHandler.postDelayed(positionsRefresh, 12000);
            priceHandler.postDelayed(priceRefresh, 5000);
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onClick(View v) {
        // Tapping the side that is already checked returns early. For example, with long checked,
        // a tap on long gives isLong true, which equals isChecked true, so nothing reloads.
        if (v == tradeTab || v == minPriceButton) {
            boolean isLong = v == tradeTab;
            if (isLong == tradeTab.isChecked()) {
                return;
            }
            updateButtons(isLong);
            // updateButtons runs first because loadMarketPrice reads tradeTab.isChecked() for the
            // side it asks about.
            loadMarketPrice(defaultSymbol, isLong);
        } else if (v == marketTab || v == limitTab) {
            // Exactly one of market and limit stays checked. The limit price field is shown only
            // in limit mode.
            marketTab.setChecked(v == marketTab);
            limitTab.setChecked(v == limitTab);
            limitPriceInput.setVisibility(v == limitTab ? View.VISIBLE : View.GONE);
            // Recomputed because entryPrice switches between selectedPrice and the typed limit
            // price.
            updatePositionPreview();
        } else if (v == openPositionsTab || v == filterCheck) {
            openPositionsTab.setChecked(v == openPositionsTab);
            filterCheck.setChecked(v == filterCheck);
            showLists();
            // reloadShownList runs after showLists, so it reads the check states that were just
            // set.
            reloadShownList();
        } else if (v == myPositionsTab || v == orderCheckBox) {
            myPositionsTab.setChecked(v == myPositionsTab);
            orderCheckBox.setChecked(v == orderCheckBox);
            showLists();
            reloadShownList();
        } else if (v == historyCheck || v == liquidationCheck) {
            historyCheck.setChecked(v == historyCheck);
            liquidationCheck.setChecked(v == liquidationCheck);
            showLists();
            reloadShownList();
        } else if (v == pairLayout) {
            Intent intent = new Intent();
            intent.setClass(getHostContext(), SelectPairActivity.class);
            // Request 1301 returns the pair as JSON, and onActivityResult handles it.
            startActivityForResult(intent, 1301);
        } else if (v == leverageText) {
            Intent intent = new Intent();
            // The leverage screen works the liquidation price out from the collateral in USD, the
            // entry price (30 decimals), the funding rates (none owed on a new position) and the side.
            intent.putExtra(AppStringDecoder.decode(-147538444174541L), leverage);
            intent.putExtra(AppStringDecoder.decode(-147602868683981L), "0");
            intent.putExtra(AppStringDecoder.decode(-147654408291533L), "0");
            intent.putExtra(AppStringDecoder.decode(-147718832800973L), collateralUsd());
            intent.putExtra(AppStringDecoder.decode(-147778962343117L), entryPrice() == null ? null : AppUtils.shiftDecimalUp(entryPrice(), 30));
            intent.putExtra(AppStringDecoder.decode(-147843386852557L), tradeTab.isChecked() ? "Long" : "Short");
            intent.putExtra(AppStringDecoder.decode(-147873451623629L), liquidationText.getText().toString());
            intent.setClass(getHostContext(), SelectLeverageActivity.class);
            // Request 1302 returns the chosen leverage as a float.
            startActivityForResult(intent, 1302);
        } else if (v == maxText) {
            // Max fills the amount with the whole balance. The text change then goes through the
            // amount watcher and the preview.
            setAmountPercent(100);
        } else if (v == submitButton) {
            // The first attempt sends isUseChngForGas false. Result 2007 calls submitPosition
            // again with true.
            submitPosition(false);
        }
    }

    /**
     * Limit mode asks for the increase-order path and market mode for the increase-position path.
     * Both share the gas flag.
     */
    private void submitPosition(boolean isUseChngForGas) {
        if (limitTab.isChecked()) {
            placeLimitOrder(isUseChngForGas);
        } else {
            openPosition(isUseChngForGas);
        }
    }

    /** Shows the list of the checked section and sub-tab, and hides the others. */
    private void showLists() {
        // Example: in the open section with the orders sub-tab checked, refreshLayout and
        // liquidationRefresh are GONE and swipeRefreshLayout is VISIBLE. In the closed section
        // with history checked, refreshLayout and historyView are VISIBLE. Both empty views start
        // hidden until setTradeEmpty or setLiquidationEmpty shows them.
        boolean open = openPositionsTab.isChecked();
        refreshLayout.setVisibility(open && myPositionsTab.isChecked() || !open && historyCheck.isChecked() ? View.VISIBLE : View.GONE);
        positionsView.setVisibility(open ? View.VISIBLE : View.GONE);
        historyView.setVisibility(open ? View.GONE : View.VISIBLE);
        swipeRefreshLayout.setVisibility(open && orderCheckBox.isChecked() ? View.VISIBLE : View.GONE);
        liquidationRefresh.setVisibility(!open && liquidationCheck.isChecked() ? View.VISIBLE : View.GONE);
        historyEmptyView.setVisibility(View.GONE);
        liquidationEmptyView.setVisibility(View.GONE);
    }

    /**
     * Reloads only the list now on screen: positions (mode 1) or orders (mode 2) in the open
     * section, otherwise history or liquidations.
     */
    private void reloadShownList() {
        if (openPositionsTab.isChecked()) {
            loadAssets(true, myPositionsTab.isChecked() ? 1 : 2);
        } else if (historyCheck.isChecked()) {
            loadTradeHistory(true);
        } else {
            loadLiquidations(true);
        }
    }

    /** The pay amount as a percentage of asset one's balance, written to the amount field. */
    final void setAmountPercent(int percent) {
        // Nothing happens until asset one has loaded, because its balance is the base of the
        // percentage.
        if (assetOne == null) {
            return;
        }
        // The result is cut, not rounded, to asset one's display decimals. setText then fires the
        // amount watcher, which updates inputAmount and the preview.
        String amount = AppUtils.multiplyPercent(assetOne.getCoinValue(), String.valueOf(percent));
        amountInput.setText(AppUtils.formatDecimalsTruncated(amount, assetOne.getShowDecimal()));
    }

    /**
     * The preview reads the assetOne field, not this argument, so the dollar value reflects
     * whatever that field holds when this is called.
     */
    final void applyAssetOne(TotalAssetsVo asset) {
        fromToken = asset.getName();
        assetSymbolText.setText(asset.getName());
        updatePositionPreview();
    }

    /**
     * Only the balance text changes. The percentage buttons read assetOne, not assetOneDetail.
     */
    final void applyAssetOneDetail(TotalAssetsVo asset) {
        balanceText.setText(AppUtils.formatDecimalsTruncated(asset.getCoinValue(), asset.getShowDecimal()));
    }

    /** A new pair: its symbol becomes the one whose prices are loaded and traded. */
    final void applyAssetTwo(TotalAssetsVo asset) {
        // The old prices are cleared so that the previous pair's price cannot be taken as the
        // entry. The preview shows '-' until the new price arrives.
        defaultSymbol = asset.getName();
        selectedSymbol = asset.getName();
        toToken = asset.getName();
        pairText.setText(getString(R.string.text_market_title_pricer, asset.getName(), "USD", ""));
        minPrice = null;
        maxPrice = null;
        selectedPrice = null;
        updatePositionPreview();
        loadPriceChart(defaultSymbol);
    }

    /** The pair's candles, drawn on the price chart. */
    private void loadPriceChart(String symbol) {
        // The answer goes to PriceChartCallback, which passes its candles to updatePriceChart.
        Map<String, Object> map = new HashMap<>();
        map.put("symbol", symbol);
        ApiSubscriber<ChartInfoModel> subscriber = new ApiSubscriber<>(getHostContext());
        subscriber.setCallback(new PriceChartCallback(this));
        subscriber.setType(ChartInfoModel.class);
        ApiClient.getInstance(getHostContext()).create(ApiService.class)
                .getCandles(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * A null or empty answer leaves the chart as it was instead of clearing it.
     */
    final void updatePriceChart(List<ChartDetailModel> prices) {
        if (prices == null || prices.isEmpty()) {
            return;
        }
        priceChart.prepareForData();
        List<CandleEntry> entries = new ArrayList<>();
        for (ChartDetailModel price : prices) {
            CandleEntry entry = new CandleEntry();
            entry.setOpen(price.getOpen());
            entry.setClose(price.getClose());
            entry.setHigh(price.getHigh());
            entry.setLow(price.getLow());
            // The candle time is shown formatted to the minute.
            entry.setDate(DateUtils.formatMinute(price.getTimeMillisecond()));
            entry.setVolume(price.getVolume());
            entries.add(entry);
        }
        // Runs before setData so that the entries reach the adapter already calculated.
        ChartDataHelper.calculate(entries);
        chartAdapter.setData(entries);
        priceChart.onDataLoaded();
        priceChart.refreshChart();
    }

    /**
     * selectedPrice changes only when at least one side's price is known. Example: with min 1999.5
     * and max 2000.5, short picks 1999.5. With only max known, short picks a null min.
     */
    final void updateButtons(boolean isLong) {
        tradeTab.setChecked(isLong);
        minPriceButton.setChecked(!isLong);
        if (!TextUtils.isEmpty(minPrice) || !TextUtils.isEmpty(maxPrice)) {
            selectedPrice = isLong ? maxPrice : minPrice;
        }
        submitText.setText(getString(isLong ? R.string.long_position : R.string.short_position));
        updatePositionPreview();
    }

    private void updateLeverageText() {
        // The float prints as Java does: 1.0f shows '1.0x' and 2.5f shows '2.5x'.
        leverageText.setText(leverage + "x");
    }

    /**
     * Size is the collateral's dollar value times the leverage; the open fee and the liquidation
     * price come from the GMX calculations on 30-decimal values. Submit stays off until all of
     * them are known.
     */
    final void updatePositionPreview() {
        // Reset first, so any early exit or failure below shows '-' and keeps submit off.
        sizeUsd = null;
        positionFee = null;
        liquidationPrice = null;
        String price = entryPrice();
        // All four inputs must be present, and the amount and price must be positive numbers,
        // before anything is calculated.
        if (AppUtils.isPositiveNumber(inputAmount) && AppUtils.isPositiveNumber(price) && assetOne != null && assetTwo != null) {
            try {
                // The native calls take one string with their arguments joined by this separator,
                // so the order of the arguments matters.
                String separator = AppStringDecoder.decode(-88087506863309L);
                String collateralUsd = collateralUsd();
                // Example: 0.5 of asset one at a price of 2000 gives 1000 USD of collateral. At 5x
                // leverage that is a size of 5000 USD.
                String size = AppUtils.multiplyDecimal(collateralUsd, String.valueOf(leverage));
                String sizeMicro = AppUtils.shiftDecimalUp(size, 30);
                // The fee call takes the 30-decimal size and two further fields passed as '0'.
                String fee = Sollator.gmxGetPositionFee(sizeMicro + separator + "0" + separator + "0");
                // The arguments are size, collateral and entry price, each scaled to 30 decimals,
                // then the fee exactly as returned, then the side.
                String liquidation = Sollator.gmxGetLiquidationPrice(sizeMicro + separator + AppUtils.shiftDecimalUp(collateralUsd, 30)
                        + separator + AppUtils.shiftDecimalUp(price, 30) + separator + fee + separator + (tradeTab.isChecked() ? "Long" : "Short"));
                // Assigned only after both native calls return, so an exception in either leaves
                // all three null.
                sizeUsd = size;
                positionFee = AppUtils.fromContractValue(fee);
                liquidationPrice = AppUtils.fromContractValue(liquidation);
            } catch (Exception e) {
                // A failed calculation is logged and otherwise ignored. The fields show '-' and
                // submit stays off.
                e.printStackTrace();
            }
        }
        // Each value falls back to '-' while null. Size and liquidation price also get grouping
        // separators.
        sizeText.setText(sizeUsd == null ? "-" : getString(R.string.minPrice, "$", AppUtils.formatGroupedNumber(AppUtils.formatTwoDecimals(sizeUsd))));
        feeText.setText(positionFee == null ? "-" : getString(R.string.minPrice, "$", AppUtils.formatTwoDecimals(positionFee)));
        liquidationText.setText(liquidationPrice == null ? "-" : getString(R.string.minPrice, "$", AppUtils.formatGroupedNumber(AppUtils.formatTwoDecimals(liquidationPrice))));
        // Submit is on only when a size was worked out and the pair is not locked. isLocked is not
        // called while the size is null.
        updateSwapDialog(sizeUsd != null && !isLocked(), null);
    }

    /** The price the position opens at: the side's market price, or the typed limit price. */
    private String entryPrice() {
        // In limit mode the typed text is used with commas removed. An empty field gives null,
        // which the preview treats as no price.
        if (limitTab.isChecked()) {
            String typed = AppUtils.removeCommas(String.valueOf(limitPriceInput.getText()));
            return TextUtils.isEmpty(typed) ? null : typed;
        }
        return selectedPrice;
    }

    private String collateralUsd() {
        // The amount times asset one's unit price. For example, 0.5 at 2000 gives 1000. Either
        // input missing gives null.
        return inputAmount == null || assetOne == null ? null : AppUtils.multiplyDecimal(inputAmount, assetOne.getPrice());
    }

    /** An order that was just submitted for this pair keeps submit off for its 40 seconds. */
    private boolean isLocked() {
        // The map holds an end time in epoch milliseconds for each symbol. A missing entry or a
        // time already passed means unlocked. String.valueOf turns a null symbol into the key
        // 'null' instead of throwing.
        Long until = FusionApplication.getInstance().getApproveLockMap().get(String.valueOf(defaultSymbol));
        return until != null && until > new Date().getTime();
    }

    final void updateSwapDialog(boolean enabled, String message) {
        // Clickability, background and text color all follow the same flag.
        submitButton.setClickable(enabled);
        submitButton.setBackgroundResource(enabled ? R.drawable.rounded_btn_bg_red : R.drawable.rounded_btn_not_activated_bg);
        submitText.setTextColor(getHostContext().getColor(enabled ? R.color.white : R.color.colorWhite40));
        // The text is replaced only when a message is given. Otherwise the long or short label
        // from updateButtons stays.
        if (!TextUtils.isEmpty(message)) {
            submitText.setText(message);
        }
    }

    /**
     * Touches only the button state, never the label.
     */
    final void setProcessing(boolean enabled) {
        updateSwapDialog(enabled, null);
    }

    final void showToast(int resId) {
        showToastById(resId);
    }

    /** After a submitted order: the form is cleared and the orders are counted again. */
    final void onApproved() {
        // Clearing the text fires the amount watcher, which sets inputAmount to null and blanks
        // the preview. The seek bar is reset to match.
        amountInput.setText(null);
        amountSeekBar.setProgress(0);
        refreshOrdersData(true);
    }

    /** The open positions are on screen: they are reloaded to show the new one. */
    final void handleCheckedAction() {
        // Goes through global data first (mode 1), so the prices are fresh before the positions
        // are drawn.
        loadAssets(true, 1);
    }

    final void continueAfterApprove(boolean isLong) {
        loadMarketPrice(defaultSymbol, isLong);
    }

    final void updateMarketPrices() {
        // A reference copy: later changes to either map are seen through both names.
        fundingRatesMap = fundingRatesList;
        // Positions are redrawn only while their list is visible. The preview is recomputed either
        // way.
        if (positionsView.getVisibility() == View.VISIBLE) {
            refreshPositions();
        }
        updatePositionPreview();
    }

    final void refreshPositions() {
        positionsAdapter.updateData(positionList, marketPriceMap, fundingRatesList);
    }

    final void refreshOrders() {
        ordersAdapter.setRates(orderList, marketPriceMap, fundingRatesList);
    }

    final void setTradeEmpty(boolean empty) {
        // Only one of the empty view and the list is shown at a time.
        historyEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        historyView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    final void setLiquidationEmpty(boolean empty) {
        liquidationEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        liquidationView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /** The share poster of a position, with the user's referral code. */
    final void bindReferralCode(FundingRatesModel position, String referralCode) {
        if (sharePopup == null) {
            sharePopup = new SharePosterPopup(getActivity());
        }
        sharePopup.bind(position, referralCode);
        // The popup opens anchored to filterCheck.
        sharePopup.show(filterCheck);
    }

    /** Without a cached referral code it is fetched first. */
    final void openWithoutReferral(FundingRatesModel position) {
        // The loading indicator stays up until UserInfoCallback answers. The callback is given the
        // position so it can bind it after the code arrives.
        showLoading(getHostContext());
        ApiSubscriber<UserInfo> subscriber = new ApiSubscriber<>(getHostContext());
        subscriber.setCallback(new UserInfoCallback(this, position));
        subscriber.setType(UserInfo.class);
        ApiClient.getInstance(getHostContext()).create(ApiService.class)
                .getReferralCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void loadGmxAssets(int type) {
        Map<String, Object> map = new HashMap<>();
        // GmxAssetsCallback receives the same type value, so it knows which of the two asset
        // requests it is answering.
        map.put("type", type);
        ApiSubscriber<DataModel> subscriber = new ApiSubscriber<>(getHostContext());
        subscriber.setCallback(new GmxAssetsCallback(this, type));
        subscriber.setType(DataModel.class);
        ApiClient.getInstance(getHostContext()).create(ApiService.class)
                .getGmxAssets(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /** The market prices, funding rates and liquidity; then mode 1 reloads positions, 2 orders. */
    final void loadAssets(boolean refresh, int mode) {
        // The callback is given the refresh flag and the mode, and it decides what to reload once
        // the global data has arrived.
        ApiSubscriber<GmxPositionsModel> subscriber = new ApiSubscriber<>(getHostContext());
        subscriber.setCallback(new GmxTradeGlobalDataCallback(this, refresh, mode));
        subscriber.setType(GmxPositionsModel.class);
        ApiClient.getInstance(getHostContext()).create(ApiService.class)
                .getGlobalData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Asks for the positions themselves. The refresh flag is passed on to PositionsCallback.
     */
    final void refreshPositionsData(boolean refresh) {
        ApiSubscriber<GmxPositionsModel> subscriber = new ApiSubscriber<>(getHostContext());
        subscriber.setCallback(new PositionsCallback(this, refresh));
        subscriber.setType(GmxPositionsModel.class);
        ApiClient.getInstance(getHostContext()).create(ApiService.class)
                .getPositions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The answer goes to OrderCountCallback. onApproved and a successful cancel both call this
     * with refresh true.
     */
    final void refreshOrdersData(boolean refresh) {
        ApiSubscriber<GmxPositionsModel> subscriber = new ApiSubscriber<>(getHostContext());
        subscriber.setCallback(new OrderCountCallback(this, refresh));
        subscriber.setType(GmxPositionsModel.class);
        ApiClient.getInstance(getHostContext()).create(ApiService.class)
                .getOrders()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * TradeHistoryCallback receives the answer and the refresh flag.
     */
    private void loadTradeHistory(boolean refresh) {
        ApiSubscriber<TradesBaseModel> subscriber = new ApiSubscriber<>(getHostContext());
        subscriber.setCallback(new TradeHistoryCallback(this, refresh));
        subscriber.setType(TradesBaseModel.class);
        ApiClient.getInstance(getHostContext()).create(ApiService.class)
                .getTradeHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The answer fills the liquidations list through GmxTradesCallback.
     */
    private void loadLiquidations(boolean refresh) {
        ApiSubscriber<GmxTradesModel> subscriber = new ApiSubscriber<>(getHostContext());
        subscriber.setCallback(new GmxTradesCallback(this, refresh));
        subscriber.setType(GmxTradesModel.class);
        ApiClient.getInstance(getHostContext()).create(ApiService.class)
                .getTrades()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Asks for the symbol's price on the side checked now; its answer keeps the side the user
     * tapped last. The side a caller passes (GmxAssetsCallback true, the refresh false) is unused.
     */
    final void loadMarketPrice(String symbol, boolean unusedSide) {
        // Before any pair is chosen, defaultSymbol is null and nothing is requested.
        if (TextUtils.isEmpty(symbol)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("symbol", symbol);
        // The side is read when the request is made, and the same value goes to the callback, so
        // the callback knows which side its price belongs to.
        map.put("isLong", tradeTab.isChecked());
        ApiSubscriber<NeedGasVo> subscriber = new ApiSubscriber<>(getHostContext());
        subscriber.setCallback(new MarketPriceCallback(this, symbol, tradeTab.isChecked()));
        subscriber.setType(NeedGasVo.class);
        ApiClient.getInstance(getHostContext()).create(ApiService.class)
                .getMarketPrice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /** Asks for the path that opens the position: asset one paid in, a size in dollars on the pair. */
    private void openPosition(boolean isUseChngForGas) {
        // A non-null sizeUsd means assetOne was present at the last preview, so the asset lookups
        // below have a value to read.
        if (sizeUsd == null) {
            return;
        }
        showLoading(getHostContext());
        approveKey = defaultSymbol;
        Map<String, Object> map = new HashMap<>();
        map.put("symbol", assetOne.getName());
        map.put("amount", inputAmount);
        map.put("gmxSymbol", defaultSymbol);
        // amount is in asset one's units; gmxAmount is the position size in dollars from the
        // preview.
        map.put("gmxAmount", sizeUsd);
        map.put("fees", positionFee);
        map.put("isLong", tradeTab.isChecked());
        map.put("isUseChngForGas", isUseChngForGas);
        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(getHostContext());
        // GasRouteCallbackThird receives the path answer.
        subscriber.setCallback(new GasRouteCallbackThird(this));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(getHostContext()).create(ApiService.class)
                .getCreateIncreasePositionPath(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /** Asks for the path of a limit order: asset one paid in now, the size opened at the typed price. */
    private void placeLimitOrder(boolean isUseChngForGas) {
        if (sizeUsd == null) {
            return;
        }
        showLoading(getHostContext());
        approveKey = defaultSymbol;
        Map<String, Object> map = new HashMap<>();
        map.put("symbol", assetOne.getName());
        map.put("amount", inputAmount);
        map.put("gmxSymbol", defaultSymbol);
        map.put("gmxAmount", sizeUsd);
        // In limit mode this is the typed price with commas removed.
        map.put("triggerPrice", entryPrice());
        map.put("fees", positionFee);
        map.put("isLong", tradeTab.isChecked());
        map.put("isUseChngForGas", isUseChngForGas);
        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(getHostContext());
        subscriber.setCallback(new LimitOrderTaskCallback(this));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(getHostContext()).create(ApiService.class)
                .getCreateIncreaseOrderPath(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /** An order's button cancels it: a trigger order closes a position, a limit order opens one. */
    final void cancelOrder(FundingRatesModel order) {
        // Stored because the later passcode results (1007 and 1010) and the gas retries (2008 and
        // 2009) read this order again.
        cancelledOrder = order;
        requestCancel(false);
    }

    private void requestCancel(boolean isUseChngForGas) {
        showLoading(getHostContext());
        Map<String, Object> map = new HashMap<>();
        map.put("orderIndex", cancelledOrder.getOrderIndex());
        map.put("isUseChngForGas", isUseChngForGas);
        // Only the exact type 'Trigger' uses the decrease-order path. Any other type, including
        // null, goes to the increase-order cancel.
        boolean trigger = TextUtils.equals(cancelledOrder.getType(), "Trigger");
        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(getHostContext());
        subscriber.setCallback(trigger ? new GasRouteCallbackSecond(this) : new GasRouteCallback(this));
        subscriber.setType(TransactionTaskVoList.class);
        ApiService api = ApiClient.getInstance(getHostContext()).create(ApiService.class);
        (trigger ? api.getCancelDecreaseOrderPath(map) : api.getCancelIncreaseOrderPath(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /** A card user's PIN and the tasks go to the card screen, which answers the signed tasks under the request code. */
    private void signOnCard(String passcode, int requestCode) {
        // Single-top keeps an NFCActivity already on top from being opened again. Request 2023 is
        // used for opens and 2024 for cancels.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
        // The PIN is sent as UTF-8 bytes, and the tasks to sign as the JSON of sometimesNaive's
        // task list.
        intent.putExtra(AppStringDecoder.decode(-88766111696077L), passcode.getBytes(StandardCharsets.UTF_8));
        intent.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(sometimesNaive.getTaskVoList()));
        intent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
        intent.setClass(getHostContext(), NFCActivity.class);
        startActivityForResult(intent, requestCode);
    }

    private List<OrderSubmitItemRequest> signTasks(String passcode) {
        // The wallet is rebuilt from the stored keystore with the passcode, and then the current
        // path's tasks are signed. A null list means nothing is sent.
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletKeystore(), passcode);
        return TransactionSigner.signTasksNoModel(getHostContext(), wallet, sometimesNaive.getTaskVoList());
    }

    /** The signed cancel; the answer reloads the orders. */
    private void submitCancel(List<OrderSubmitItemRequest> list) {
        // A missing signed list returns before loading is shown, so no indicator is left spinning.
        if (list == null) {
            return;
        }
        // positionOrder supplies chain, symbol and tempOrderId. The order type is then replaced:
        // 48 for a trigger order, 45 otherwise.
        OrderSubmitRequest request = positionOrder();
        request.setOrderType(TextUtils.equals(cancelledOrder.getType(), "Trigger") ? 48 : 45);
        request.setTaskList(list);
        showLoading(getHostContext());
        ApiSubscriber<DexResultModel> subscriber = new ApiSubscriber<>(getHostContext());
        subscriber.setCallback(new ResultCallback<DexResultModel>() {
            @Override
            public void onSuccess(DexResultModel result) {
                hideLoading();
                showToast(R.string.transaction_successful);
                // A successful cancel reloads the orders so that the cancelled one drops out.
                refreshOrdersData(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
            }
        });
        subscriber.setType(DexResultModel.class);
        ApiClient.getInstance(getHostContext()).create(ApiService.class)
                .submitGmx(JsonUtils.toJsonRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Shared by opens and cancels. Order type 43 in limit mode, 41 in market mode, and
     * submitCancel replaces it.
     */
    private OrderSubmitRequest positionOrder() {
        OrderSubmitRequest request = new OrderSubmitRequest();
        request.setChain("FSN");
        request.setSymbol(defaultSymbol);
        request.setOrderType(limitTab.isChecked() ? 43 : 41);
        request.setTempOrderId(tempOrderId);
        return request;
    }

    /**
     * The path for users signing with the local wallet. A null signed list stops the submit.
     */
    private void signAndSubmit(String passcode) {
        List<OrderSubmitItemRequest> list = signTasks(passcode);
        if (list != null) {
            OrderSubmitRequest request = positionOrder();
            request.setTaskList(list);
            submitGmx(request);
        }
    }

    /**
     * The card's answer is JSON. An anonymous BaseCallback subclass supplies the generic list type
     * used to parse it.
     */
    private void submitSigned(String signedHash) {
        List<OrderSubmitItemRequest> list = JsonUtils.fromJsonType(signedHash, new BaseCallback<List<OrderSubmitItemRequest>>() {
        }.getType());
        if (list != null) {
            OrderSubmitRequest request = positionOrder();
            request.setTaskList(list);
            submitGmx(request);
        }
    }

    /** The signed open; the answer locks the pair's submit and reloads positions and prices. */
    private void submitGmx(OrderSubmitRequest request) {
        // Submit is turned off before sending, so a second tap cannot send the same order while
        // this one is in flight.
        updateSwapDialog(false, null);
        showLoading(getHostContext());
        ApiSubscriber<DexResultModel> subscriber = new ApiSubscriber<>(getHostContext());
        // ApproveResultCallback receives 2 for a long and 3 for a short.
        subscriber.setCallback(new ApproveResultCallback(this, tradeTab.isChecked() ? 2 : 3));
        subscriber.setType(DexResultModel.class);
        ApiClient.getInstance(getHostContext()).create(ApiService.class)
                .submitGmx(JsonUtils.toJsonRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /** The nonce account that a 12506 answer asks for, created before the path is asked again. */
    private void createNonceAccount(String passcode, boolean isUseChngForGas) {
        // The wallet and the new account are handed to OrderSubmitCallback, together with the
        // passcode, for the steps after the path answer.
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletKeystore(), passcode);
        SolanaAccountModel account = TransactionSigner.createSolanaAccount(wallet);
        Map<String, Object> map = new HashMap<>();
        map.put("address", account.getAddress());
        map.put("solNonceAccountList", account.getAddressList());
        map.put("isUseChngForGas", isUseChngForGas);
        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(getHostContext());
        subscriber.setCallback(new OrderSubmitCallback(this, passcode, wallet, account));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(getHostContext()).create(ApiService.class)
                .getSolanaCreateNonceAccountPath(JsonUtils.toJsonRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * PaymentResultCallback receives the answer to the nonce-account submission.
     */
    final void submitOrder(OrderSubmitRequest request) {
        ApiSubscriber<PaymentResultModel> subscriber = new ApiSubscriber<>(getHostContext());
        subscriber.setCallback(new PaymentResultCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(getHostContext()).create(ApiService.class)
                .submitSolanaCreateNonceAccount(JsonUtils.toJsonRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens, and results with no intent, are ignored for every request code.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        // applyAssetTwo sets defaultSymbol before loadMarketPrice reads it, so the price is asked
        // for the new pair.
        if (requestCode == 1301) {
            String pair = data.getStringExtra(AppStringDecoder.decode(-148191279203533L));
            if (!TextUtils.isEmpty(pair)) {
                assetTwo = JsonUtils.fromJsonClass(pair, TotalAssetsVo.class);
                applyAssetTwo(assetTwo);
                loadMarketPrice(defaultSymbol, tradeTab.isChecked());
            }
        } else if (requestCode == 1302) {
            // The current leverage is the default, so a missing extra leaves it unchanged.
            leverage = data.getFloatExtra(AppStringDecoder.decode(-147912106329293L), leverage);
            updateLeverageText();
            updatePositionPreview();
        } else if (requestCode == 1305) {
            // Same handling as 1302, with the value under a different extra key.
            leverage = data.getFloatExtra(AppStringDecoder.decode(-20884153582797L), leverage);
            updateLeverageText();
            updatePositionPreview();
        } else if (requestCode == 2007) {
            // The retry sends isUseChngForGas true, whether it is an open or a limit order.
            submitPosition(true);
        } else if (requestCode == 2008 || requestCode == 2009) {
            // Both retry codes cancel cancelledOrder again with the gas flag set.
            requestCancel(true);
        } else if (requestCode == 1007 || requestCode == 1010) {
            // The cancel path. User type 4 signs on the card and the answer comes back as 2024;
            // any other user type signs with the wallet here.
            String passcode = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
            if (TextUtils.isEmpty(passcode)) {
                return;
            }
            if (FusionApplication.getInstance().getUserType() == 4) {
                signOnCard(passcode, 2024);
            } else {
                submitCancel(signTasks(passcode));
            }
        } else if (requestCode == 1006) {
            // The open path follows the same split, except that a card answer comes back as 2023.
            String passcode = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
            if (TextUtils.isEmpty(passcode)) {
                return;
            }
            if (FusionApplication.getInstance().getUserType() == 4) {
                signOnCard(passcode, 2023);
            } else {
                signAndSubmit(passcode);
            }
        } else if (requestCode == 2023) {
            // The card's signed open. submitSigned parses it and submits it as a position order.
            submitSigned(data.getStringExtra(AppStringDecoder.decode(-88933615420621L)));
        } else if (requestCode == 2024) {
            // The card's signed cancel. submitCancel returns early if the list cannot be parsed.
            submitCancel(JsonUtils.fromJsonType(data.getStringExtra(AppStringDecoder.decode(-88933615420621L)),
                    new BaseCallback<List<OrderSubmitItemRequest>>() {
                    }.getType()));
        } else if (requestCode == 12506 || requestCode == 2004) {
            // The passcode is read under a different key for 2004 than for 12506. Only 2004 sets
            // the gas flag for the nonce-account request.
            String passcode = data.getStringExtra(AppStringDecoder.decode(requestCode == 2004 ? -149969395664077L : -162858592519373L));
            if (!TextUtils.isEmpty(passcode)) {
                createNonceAccount(passcode, requestCode == 2004);
            }
        }
    }
}
