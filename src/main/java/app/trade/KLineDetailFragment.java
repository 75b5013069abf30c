/*
 * Shows a price chart for one asset against USDT, with a data-source popup, an interval popup and
 * buy and sell rows that open the exchange screen prefilled. Views are bound in onCreate2 and
 * listeners wired in onRestoreState, while initData reads the symbol from the arguments and sends
 * the first request. Each request runs on the io scheduler and is observed on the main thread,
 * where small callback objects holding this fragment call showChart, setAmounts or hideLoading. A
 * change of source or interval stores the value in sourceType or timeType and reloads the chart
 * with both, so these two fields carry the request state between picks.
 */
package app.trade;

import com.valnonix.chainge.android.R;
import strings.AppStringDecoder;
import app.ui.BaseFragment;

import app.callback2.ApiSubscriber;

import app.chart.CandleEntry;
import app.chart.ChartAdapter;
import app.chart.ChartDataHelper;

import app.format.ChartTimeFormatter;

import app.callback2.ApiClient;

import app.popup.ContactOptionsPopup;
import app.popup.MultiOptionPopup;

import app.util.DateUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chainge.android.klinechart.KLineChartView;
import com.valnonix.chainge.android.activity.ExchangeActivity;
import com.valnonix.chainge.android.entity.ChartDetailModel;
import com.valnonix.chainge.android.entity.ChartInfoModel;
import com.valnonix.chainge.android.entity.DexPairInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.valnonix.chainge.android.api.ApiService;
import app.util.AppUtils;
import strings.AppStringDecoder;

public class KLineDetailFragment extends BaseFragment implements View.OnClickListener {
  TextView typeButton;
  TextView callOptionLayout;
  TextView actionButton;
  TextView sizeText;
  TextView iconHolderText;
  TextView endDateText;
  private LinearLayout sourceLayout;
  private LinearLayout descText;

  private TextView pairTitleText;
  private String fullName;
  private String symbolImageUrl;

  TextView sourceHintText;
  TextView timeText;
  private LinearLayout timeLayout;
  TextView timeHintText;

  private EditText amountEdit;
  private TextView symbolText;
  LinearLayout fromLayout;
  private TextView nameHintText;
  private TextView fromAmountText;
  LinearLayout toLayout;
  private TextView fullNameText;
  private TextView toAmountText;
  private KLineChartView chartView;
  private LinearLayout emptyView;

  /**
   * Last buy amount passed to setAmounts; onClick uses it to prefill the exchange screen.
   */
  private String fromAmount;
  String toAmount;
  String receiveAmount;
  String tokenAddress;
  String chainName;
  String priceText;
  String rateText;
  String price, startPrice, endPrice, highPrice, lowPrice;
  String symbol;

  private Bundle arguments;

  private ContactOptionsPopup sourceSelector;
  private MultiOptionPopup timeSelector;
  private ChartAdapter chartAdapter;
  /**
   * Reused across loads: it is created on the first non-empty chart and cleared before each
   * refill.
   */
  private List<CandleEntry> chartData = null;

  /**
   * Chart source sent with every detail request; 1 selects the CoinMarketCap label and any other
   * value the alternative label.
   */
  int sourceType;
  /**
   * Interval code sent with every detail request; getTimeLabel turns it into the visible label.
   */
  int timeType;

  /**
   * Each amount is shown as grouped digits followed by USDT through the format_two resource, or as
   * N/A when empty. An empty amount also makes its row unclickable, so onClick cannot open the
   * exchange without an amount.
   */
  final void setAmounts(String fromAmount, String toAmount) {
    this.fromAmount = fromAmount;
    String symbol0 = !TextUtils.isEmpty(fromAmount) ?
        getResString(R.string.format_two, AppUtils.formatGroupedNumber(this.fromAmount), "USDT") : "N/A";
    fromAmountText.setText(symbol0);
    fromLayout.setClickable(!TextUtils.isEmpty(fromAmount));
    symbol0 = !TextUtils.isEmpty(toAmount) ?
        getResString(R.string.format_two, AppUtils.formatGroupedNumber(toAmount), "USDT") : "N/A";
    toAmountText.setText(symbol0);
    toLayout.setClickable(!TextUtils.isEmpty(toAmount));
  }

  /**
   * Runs when the interval popup reports a choice. The label is updated before the reload, so it
   * shows the new interval while the request is in flight.
   */
  private void setTimeType(int timeType) {
    this.timeType = timeType;
    timeText.setText(getTimeLabel(this.timeType));
    loadChartDetail(symbol, sourceType, this.timeType);
  }

  /**
   * Runs when the source popup reports a choice. The hint label is switched, and the chart then
   * reloads with the new source and the current interval.
   */
  private void setSourceType(int sourceType) {
    this.sourceType = sourceType;
    sourceHintText.setText(getResString(sourceType == 1 ? R.string.coinmarketcap_data : R.string.chaingedex_data));
    loadChartDetail(symbol, this.sourceType, timeType);
  }

  /**
   * Builds the extras for ExchangeActivity: the source symbol, the target symbol under
   * defTransformSymbol, a fixed int 0 and the amount under tokenFirstAmount.
   */
  private void startExchange(String from, String to, String amount) {
    Bundle args = new Bundle();
    args.putString(AppStringDecoder.decode(-135950622409933L), from);
    args.putString("defTransformSymbol", to);
    args.putInt(AppStringDecoder.decode(-77088095618253L), 0);
    args.putString("tokenFirstAmount", amount);
    openActivity(ExchangeActivity.class, args);
  }

  /**
   * Codes 1 to 6 map to the 30m, 1h, 4h, 1d, 1w and 1m labels. Any other code, 0 included, falls
   * back to 15m. For example, timeType 3 shows the 4h label.
   */
  final String getTimeLabel(int type) {
    String label;
    switch (type) {
      case 1:
        label = getResString(R.string.time_30m);
        break;
      case 2:
        label = getResString(R.string.time_1h);
        break;
      case 3:
        label = getResString(R.string.time_4h);
        break;
      case 4:
        label = getResString(R.string.time_1d);
        break;
      case 5:
        label = getResString(R.string.time_1w);
        break;
      case 6:
        label = getResString(R.string.time_1m);
        break;
      default:
        label = getResString(R.string.time_15m);
        break;
    }
    return label;
  }

  /**
   * Shows the loading indicator, then requests the summary for the symbol; the result goes to
   * ChartSummaryCallback.
   */
  private void loadChartInfo(String symbol) {
    showLoading(getHostActivity());
    Map<String, String> params = new HashMap<>();
    params.put("symbol", symbol);
    ApiSubscriber<ChartInfoModel> subscriber = new ApiSubscriber<>(getHostActivity());
    subscriber.setCallback(new ChartSummaryCallback(this));
    subscriber.setType(ChartInfoModel.class);
    ApiClient.getInstance(getHostActivity())
        .create(ApiService.class)
        .getChartInfo(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(subscriber);
  }

  /**
   * A request is sent only when amount is empty or equals the current toAmount; otherwise the call
   * does nothing. The reply reaches setAmounts through ChartDexAmountsCallback.
   */
  final void loadDexPairInfo(String dex, String amount) {
    if (TextUtils.isEmpty(amount) || TextUtils.equals(amount, toAmount)) {
      Map<String, Object> params = new HashMap<>();
      params.put("symbol", dex);
      params.put("amount", amount);
      ApiSubscriber<DexPairInfo> subscriber = new ApiSubscriber<>(getHostActivity());
      subscriber.setCallback(new ChartDexAmountsCallback(this));
      subscriber.setType(DexPairInfo.class);
      ApiClient.getInstance(getHostActivity())
          .create(ApiService.class)
          .getChartDex(params)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(subscriber);
    }
  }

  /**
   * Sends symbol, source and interval together. ChartInfoCallback hides the loading indicator
   * whether the call succeeds or fails, and draws only on success.
   */
  private void loadChartDetail(String symbol, int sourceType, int timeType) {
    showLoading(getHostActivity());
    Map<String, Object> params = new HashMap<>();
    params.put("symbol", symbol);
    params.put("sourceType", sourceType);
    params.put("timeType", timeType);
    ApiSubscriber<ChartInfoModel> subscriber = new ApiSubscriber<>(getHostActivity());
    subscriber.setCallback(new ChartInfoCallback(this));
    subscriber.setType(ChartInfoModel.class);
    ApiClient.getInstance(getHostActivity())
        .create(ApiService.class)
        .getChartDetail(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(subscriber);
  }

  /**
   * A null or empty list hides the chart and shows the placeholder instead. Otherwise every detail
   * becomes one CandleEntry carrying open, close, high, low, volume and a date formatted from its
   * millisecond timestamp.
   */
  final void showChart(int type, List<ChartDetailModel> details) {
    if (details != null && details.size() > 0) {
      chartView.setVisibility(View.VISIBLE);
      emptyView.setVisibility(View.GONE);
      // chart type 1 is drawn as a plain line without the selection details
      chartView.setMainDrawLine(type == 1);
      chartView.setHideSelectData(type == 1);
      // prepareForData runs before the entries are rebuilt, and onDataLoaded and refreshChart run
      // after the adapter has the new list, so the redraw uses the fresh data.
      chartView.prepareForData();
      if (chartData == null) {
        chartData = new ArrayList<>();
      }
      // Clearing keeps the candles of an earlier load from mixing with the new ones, since the
      // same list is refilled.
      chartData.clear();
      for (ChartDetailModel detail : details) {
        CandleEntry entity = new CandleEntry();
        entity.setOpen(detail.getOpen());
        entity.setClose(detail.getClose());
        entity.setHigh(detail.getHigh());
        entity.setLow(detail.getLow());
        entity.setDate(DateUtils.formatMinute(detail.getTimeMillisecond()));
        entity.setVolume(detail.getVolume());
        chartData.add(entity);
      }
      // The helper runs over the complete list before the adapter receives it.
      ChartDataHelper.calculate(chartData);
      chartAdapter.setData(chartData);
      chartView.onDataLoaded();
      chartView.refreshChart();
    } else {
      chartView.setVisibility(View.GONE);
      emptyView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Binds every view and builds the popups and the chart adapter. onRestoreState, initData and
   * onClick all dereference these fields, so this must run first.
   */
  @Override
  public void onCreate2(Bundle savedInstanceState) {
    pairTitleText = (TextView) findView(R.id.tv_asset_chart_symbol);
    descText = (LinearLayout) findView(R.id.layout_market_source);
    typeButton = (TextView) findView(R.id.tv_current_price);
    callOptionLayout = (TextView) findView(R.id.tv_increase);
    actionButton = (TextView) findView(R.id.tv_day_best_high);
    sizeText = (TextView) findView(R.id.tv_day_best_low);
    iconHolderText = (TextView) findView(R.id.tv_day_open);
    endDateText = (TextView) findView(R.id.tv_day_close);

    sourceLayout = (LinearLayout) findView(R.id.layout_market_time);
    sourceHintText = (TextView) findView(R.id.tv_market_source);
    timeText = (TextView) findView(R.id.tv_market_time);
    timeLayout = (LinearLayout) findView(R.id.lay_input_style);
    timeHintText = (TextView) findView(R.id.tv_symbol_name_hint);

    emptyView = (LinearLayout) findView(R.id.layout_no_chart_data);
    amountEdit = (EditText) findView(R.id.et_input_an_amount);
    symbolText = (TextView) findView(R.id.tv_input_amount_symbol);
    fromLayout = (LinearLayout) findView(R.id.layout_buy_asset_using);
    nameHintText = (TextView) findView(R.id.tv_buy_using);
    fromAmountText = (TextView) findView(R.id.tv_buy_using_amount);
    toLayout = (LinearLayout) findView(R.id.layout_sell_asset_for);
    fullNameText = (TextView) findView(R.id.tv_sell_for);
    toAmountText = (TextView) findView(R.id.tv_sell_for_amount);
    chartView = (KLineChartView) findView(R.id.view_chart_line);

    sourceSelector = new ContactOptionsPopup(getHostActivity());
    timeSelector = new MultiOptionPopup(getHostActivity());
    chartAdapter = new ChartAdapter();
    chartView.setAdapter(chartAdapter);
    chartView.setDateTimeFormatter(new ChartTimeFormatter());
    // Five grid rows and one column, plus 100dp of over-scroll converted to pixels for the current
    // screen.
    chartView.setGridRows(5);
    chartView.setGridColumns(1);
    chartView.setOverScrollRange(AppUtils.dpToPxFloat(getHostActivity(), 100.0F));
  }

  /**
   * Both popups report back through setSourceType and setTimeType, and each of those triggers a
   * chart reload.
   */
  @Override
  public void onRestoreState(Bundle savedInstanceState) {
    descText.setOnClickListener(this);
    sourceLayout.setOnClickListener(this);
    fromLayout.setOnClickListener(this);
    toLayout.setOnClickListener(this);
    amountEdit.addTextChangedListener(new AmountWatcher(this));
    sourceSelector.setCallback(this::setSourceType);
    timeSelector.setListener(this::setTimeType);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // Without arguments, symbol and the names keep their current values and are not overwritten.
    arguments = getArguments();
    if (arguments != null) {
      symbol = arguments.getString(AppStringDecoder.decode(-21837636322509L));
      fullName = arguments.getString(AppStringDecoder.decode(-21867701093581L));
      symbolImageUrl = arguments.getString("symbol_img_url");
    }
    pairTitleText.setText(symbol + "/USDT");

    symbolText.setText(symbol);
    nameHintText.setText(getHostActivity().getString(R.string.buy_using, symbol));
    fullNameText.setText(getHostActivity().getString(R.string.sell_for, symbol));
    // The first request after the symbol is known; the title, symbol and buy/sell hint texts above
    // are filled from the same value.
    loadChartInfo(symbol);
  }

  @Override
  public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_asset_chart, container, false);
  }

  /**
   * descText opens the source popup and sourceLayout opens the interval popup, and either popup is
   * recreated if it is null. The buy row exchanges USDT into the symbol using fromAmount, and the
   * sell row exchanges the symbol into USDT using toAmount.
   */
  @Override
  public void onClick(View v) {
    if (v == descText) {
      if (sourceSelector == null) {
        sourceSelector = new ContactOptionsPopup(getHostActivity());
      }
      sourceSelector.onOutsideClick(v);
    } else if (v == sourceLayout) {
      if (timeSelector == null) {
        timeSelector = new MultiOptionPopup(getHostActivity());
      }
      timeSelector.onOutsideClick(v);
    } else if (v == fromLayout) {
      startExchange("USDT", symbol, fromAmount);
    } else if (v == toLayout) {
      startExchange(symbol, "USDT", toAmount);
    }
  }
}
