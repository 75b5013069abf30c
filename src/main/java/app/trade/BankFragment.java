/*
 * Shows a fragment with claimable rewards, a banner of advertisements, a sideways row of cards and
 * a volume/TVL line chart, and routes taps on its cards and tabs to exchange screens, payments or
 * solution requests. Views are found in onCreate2, listeners are attached in onRestoreState and
 * adapters and the advertisement list are filled in initData, so each later step relies on the
 * earlier ones having run. Server data comes through RxJava requests that run on the io scheduler
 * and are observed on the main thread, each handed to a callback object that holds this fragment.
 * The time-range tabs and the metric tabs share chartModel and the chart buffers, and every chart
 * redraw in this class goes through showChart and then updateChart.
 */
package app.trade;

import strings.AppStringDecoder;
import app.camera.SpaceItemDecoration;

import app.popup.TypePopupWindow;

import app.adapter.BankCardAdapter;

import app.ui.BaseFragment;


import app.adapter.AdvertisementAdapter;

import app.callback2.ApiClient;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.ExchangeActivity;
import com.valnonix.chainge.android.activity.PaymentsMainBeforeActivity;
import com.valnonix.chainge.android.constants.ChaingeConstants;
import com.valnonix.chainge.android.entity.Advertisement;
import com.valnonix.chainge.android.entity.BankCardModel;
import com.valnonix.chainge.android.entity.BankChartLineModel;
import com.valnonix.chainge.android.entity.BankFragmentModel;
import com.valnonix.chainge.android.entity.ChartLineModel;
import com.valnonix.chainge.android.widget.convenientbanner.ConvenientBanner;
import com.valnonix.chainge.android.widget.lineView.ChartView;

import app.callback2.ApiSubscriber;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.valnonix.chainge.android.api.ApiService;
import app.util.AppUtils;
import strings.AppStringDecoder;

/**
 * Implements View.OnClickListener itself, so one onClick receives taps from all views wired in
 * onRestoreState and tells them apart by comparing the tapped view against the fields.
 */
public class BankFragment extends BaseFragment implements View.OnClickListener {

    private ListView rewardList;
    private TextView totalRewardText, emptyView;
    /**
     * lastSelectedTab remembers the chosen time-range tab (day, week or month) and selectedTab the
     * chosen metric tab (tabVolume or tabTvl); both start null.
     */
    private View lastSelectedTab, selectedTab;
    private List<Advertisement> advertisements;
    private AdvertisementAdapter advertisementAdapter;
    /**
     * Chart buffers reused on every redraw: xLabels holds point labels, mapValue maps each label
     * to its value and yValue holds the y-axis ticks; updateChart clears all three before
     * refilling them.
     */
    private List<String> xLabels = new ArrayList<String>();
    private List<Long> yValue = new ArrayList<Long>();
    private Map<String, Long> mapValue = new HashMap<String, Long>();
    private CheckedTextView oneDayTab, monthTab, weekTab;
    private LinearLayout infoCard, chartPanel, tabVolume, tabTvl;
    private TextView titleText, subtitleText, valueText, rateText, claimButton;
    private ChartView chartView;
    private ScrollView scrollView;
    /**
     * Built by buildRewardCards; each card's id is its index in the resource arrays.
     */
    private List<BankCardModel> bankCards;
    private ImageView scrollToTopButton, titleIconLeft, titleIconRight;
    private BankCardAdapter cardAdapter;
    private RecyclerView cardRecyclerView;
    /**
     * Created in onCreate2 and created again in onClick if it is null at that point.
     */
    private TypePopupWindow typePopup;
    private ConvenientBanner bannerView;
    private LinearLayout payoutCard, addLiquidityCard, buyOptionsCard, buyFuturesCard, buySpotCard, escrowCard, earnCard;
    /**
     * Package-visible; tab clicks pass it to showChart, which does nothing while it is null.
     */
    BankChartLineModel chartModel;
    private LinearLayout poolCard, swapCard, contractCard, quickSwapCard, exchangeCard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_bank, container, false);
    }

    /**
     * Starts the claimable-rewards and advertisement requests unless the guard below returns
     * first.
     */
    @Override
    public void lazyLoad() {
        if (FusionApplication.getInstance().isAppReady()) {
            return;
        }
        // The two requests are independent; each posts its result back on the main thread through
        // its own callback, so they can complete in either order.
        loadRewards();
        loadAdvertisements();
    }

    /**
     * Looks up every view and sets up the card row, the reward list and the popup; onRestoreState
     * attaches listeners to these fields, so they must be assigned here first.
     */
    @Override
    public void onCreate2(Bundle bundle) {
        scrollToTopButton = (ImageView) findView(R.id.iv_to_top_button);
        scrollView = (ScrollView) findView(R.id.sv_bank);
        cardRecyclerView = (RecyclerView) findView(R.id.rv_bank_cards);
        infoCard = (LinearLayout) findView(R.id.ll_info_card);
        titleIconRight = (ImageView) findView(R.id.iv_title_icon_right);
        titleText = (TextView) findView(R.id.tv_title);
        titleIconLeft = (ImageView) findView(R.id.iv_title_icon_left);
        oneDayTab = (CheckedTextView) findView(R.id.ctv_onday);
        monthTab = (CheckedTextView) findView(R.id.ctv_month);
        weekTab = (CheckedTextView) findView(R.id.ctv_week);
        chartPanel = (LinearLayout) findView(R.id.ll_chart_panel);
        tabVolume = (LinearLayout) findView(R.id.ll_tab_volume);
        tabTvl = (LinearLayout) findView(R.id.ll_tab_locked);
        valueText = (TextView) findView(R.id.tv_value);
        rateText = (TextView) findView(R.id.tv_rate);
        subtitleText = (TextView) findView(R.id.tv_subtitle);
        chartView = (ChartView) findView(R.id.cv_chart);
        totalRewardText = (TextView) findView(R.id.tv_total_reward);
        claimButton = (TextView) findView(R.id.tv_claim);
        rewardList = (ListView) findView(R.id.lv_reward);
        emptyView = (TextView) findView(R.id.tv_empty);
        bannerView = (ConvenientBanner) findView(R.id.cb_banner);
        earnCard = (LinearLayout) findView(R.id.ll_earn);
        payoutCard = (LinearLayout) findView(R.id.ll_payout);
        escrowCard = (LinearLayout) findView(R.id.ll_escrow);
        exchangeCard = (LinearLayout) findView(R.id.ll_exchange);
        buySpotCard = (LinearLayout) findView(R.id.ll_buy_spot);
        quickSwapCard = (LinearLayout) findView(R.id.ll_quick_swap);
        buyFuturesCard = (LinearLayout) findView(R.id.ll_buy_futures);
        contractCard = (LinearLayout) findView(R.id.ll_contract);
        buyOptionsCard = (LinearLayout) findView(R.id.ll_buy_options);
        swapCard = (LinearLayout) findView(R.id.ll_swap);
        addLiquidityCard = (LinearLayout) findView(R.id.ll_add_liquidity);
        poolCard = (LinearLayout) findView(R.id.ll_pool);
        cardRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        cardRecyclerView.addItemDecoration(new SpaceItemDecoration(6, getContext()));
        cardAdapter = new BankCardAdapter(getContext());
        cardRecyclerView.setAdapter(cardAdapter);
        advertisementAdapter = new AdvertisementAdapter(getContext());
        // The reward list is backed by an AdvertisementAdapter; showRewards fills it with the
        // claimable rewards, which are Advertisement objects.
        rewardList.setAdapter(advertisementAdapter);
        typePopup = new TypePopupWindow(getContext());
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        // Every listener points back to this fragment or to a private handler, so all click
        // routing lives in onClick and the small handlers below it.
        scrollToTopButton.setOnClickListener(this);
        claimButton.setOnClickListener(this);
        infoCard.setOnClickListener(this);
        oneDayTab.setOnClickListener(this);
        monthTab.setOnClickListener(this);
        weekTab.setOnClickListener(this);
        tabVolume.setOnClickListener(this);
        tabTvl.setOnClickListener(this);
        subtitleText.setOnClickListener(this);
        earnCard.setOnClickListener(this);
        payoutCard.setOnClickListener(this);
        escrowCard.setOnClickListener(this);
        exchangeCard.setOnClickListener(this);
        buySpotCard.setOnClickListener(this);
        quickSwapCard.setOnClickListener(this);
        buyFuturesCard.setOnClickListener(this);
        contractCard.setOnClickListener(this);
        buyOptionsCard.setOnClickListener(this);
        swapCard.setOnClickListener(this);
        addLiquidityCard.setOnClickListener(this);
        poolCard.setOnClickListener(this);
        // Each scroll change re-evaluates whether scrollToTopButton is shown, through
        // onChartScrollChanged.
        scrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> onChartScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
        // Any dismissal of the popup restores the dropdown icon that onClick switched to dropup
        // when opening it.
        typePopup.setOnDismissListener(() -> resetCloseIcon());
        // A type chosen in the popup is routed the same way as a card id, through openExchange.
        typePopup.setListener(type -> openExchange(type));
        cardAdapter.setOnCardClickListener(bankCardModel -> onRewardCardClick(bankCardModel));
        // Banner taps report a position that onAdvertisementClick uses as an index into
        // advertisements.
        bannerView.setOnItemClickListener(position -> onAdvertisementClick(position));
    }

    @Override
    public void initData(Bundle bundle) {
        advertisements = new ArrayList<>();
        cardAdapter.setCards(buildRewardCards());
        bannerView.setPages(new AdvertisementItemFactory(this), advertisements).setPageIndicator(new int[]{R.drawable.shape_banner_default, R.drawable.shape_banner_selected});
    }

    /**
     * Requests the banner advertisements; the response is typed as BankFragmentModel and handed to
     * an AdvertisementCallback holding this fragment, on the main thread so it can touch views.
     */
    public void loadAdvertisements() {
        ApiSubscriber<BankFragmentModel> advSubscriber = new ApiSubscriber<BankFragmentModel>(getContext());
        advSubscriber.setCallback(new AdvertisementCallback(this));
        advSubscriber.setType(BankFragmentModel.class);
        ApiClient.getInstance(getContext())
                .create(ApiService.class)
                .getAdvertisement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(advSubscriber);
    }

    /**
     * Requests chart totals for a time window passed as a string of seconds under the key time;
     * BankTotalValueCallback receives the result on the main thread.
     */
    public void loadTotalValue(String time) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("time", time);
        ApiSubscriber<BankFragmentModel> totalValueSubscriber = new ApiSubscriber<BankFragmentModel>(getContext());
        totalValueSubscriber.setCallback(new BankTotalValueCallback(this));
        totalValueSubscriber.setType(BankFragmentModel.class);
        ApiClient.getInstance(getContext())
                .create(ApiService.class)
                .getTotalValue(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(totalValueSubscriber);
    }

    /**
     * Requests the solutions URL for a type from ChaingeConstants.Solutions; what happens with the
     * reply is decided by SolutionsUrlCallback.
     */
    public void openSolution(int solutionsType) {
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put("solutionsType", solutionsType);
        ApiSubscriber<BankFragmentModel> solutionSubscriber = new ApiSubscriber<BankFragmentModel>(getContext());
        solutionSubscriber.setCallback(new SolutionsUrlCallback(this));
        solutionSubscriber.setType(BankFragmentModel.class);
        ApiClient.getInstance(getContext())
                .create(ApiService.class)
                .getChaingeSolutionsUrl(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(solutionSubscriber);
    }

    /**
     * A fresh Intent and Bundle are built for each tap, but only the branches that start an
     * activity use them.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Toggles the type popup: if it is showing, dismiss it and show the dropdown icon;
        // otherwise show the dropup icon and anchor the popup under the tapped view.
        if (v == scrollToTopButton) {
            if (typePopup != null && typePopup.isShowing()) {
                typePopup.dismiss();
                scrollToTopButton.setImageResource(R.drawable.ic_dropdown);
            } else {
                scrollToTopButton.setImageResource(R.drawable.ic_dropup);
                if (typePopup == null) {
                    typePopup = new TypePopupWindow(getContext());
                }
                typePopup.showAsDropDownAt(v);
            }
        } else if (v == claimButton) {
            // Sends 1 while the empty-reward view is showing (the claim button then reads
            // swap_btn) and 8 while rewards are listed, inside the bundle extra.
            bundle.putInt(AppStringDecoder.decode(-77088095618253L), emptyView.getVisibility() == View.VISIBLE ? 1 : 8);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(getContext(), ExchangeActivity.class);
            startActivity(intent);
        } else if (v == oneDayTab) {
            // lastSelectedTab starts null, so the first tap on any range tab loads; tapping the
            // tab already chosen returns without a request. 86400 is the seconds in a day, so this
            // tab sends 86400, the month tab 2592000 and the week tab 604800.
            if (oneDayTab == lastSelectedTab) return;
            oneDayTab.setTextColor(getContext().getColor(R.color.colorWhite));
            oneDayTab.setBackgroundResource(R.drawable.shape_title_selected);
            monthTab.setTextColor(getContext().getColor(R.color.colorBlack));
            monthTab.setBackgroundColor(getContext().getColor(R.color.colorTabBackground));
            weekTab.setTextColor(getContext().getColor(R.color.colorBlack));
            weekTab.setBackgroundColor(getContext().getColor(R.color.colorTabBackground));
            lastSelectedTab = oneDayTab;
            loadTotalValue(String.valueOf(86400));
        } else if (v == monthTab) {
            if (monthTab == lastSelectedTab) return;
            monthTab.setTextColor(getContext().getColor(R.color.colorWhite));
            monthTab.setBackgroundResource(R.drawable.shape_title_selected);
            oneDayTab.setTextColor(getContext().getColor(R.color.colorBlack));
            oneDayTab.setBackgroundColor(getContext().getColor(R.color.colorTabBackground));
            weekTab.setTextColor(getContext().getColor(R.color.colorBlack));
            weekTab.setBackgroundColor(getContext().getColor(R.color.colorTabBackground));
            lastSelectedTab = monthTab;
            loadTotalValue(String.valueOf(86400 * 30));
        } else if (v == weekTab) {
            if (weekTab == lastSelectedTab) return;
            weekTab.setTextColor(getContext().getColor(R.color.colorWhite));
            weekTab.setBackgroundResource(R.drawable.shape_title_selected);
            oneDayTab.setTextColor(getContext().getColor(R.color.colorBlack));
            oneDayTab.setBackgroundColor(getContext().getColor(R.color.colorTabBackground));
            monthTab.setTextColor(getContext().getColor(R.color.colorBlack));
            monthTab.setBackgroundColor(getContext().getColor(R.color.colorTabBackground));
            lastSelectedTab = weekTab;
            loadTotalValue(String.valueOf(86400 * 7));
        } else if (v == infoCard) {
            // The info card swaps the chart for the tab panel; tabVolume and tabTvl swap back and
            // redraw.
            chartPanel.setVisibility(View.VISIBLE);
            chartView.setVisibility(View.GONE);
        } else if (v == tabVolume) {
            chartPanel.setVisibility(View.GONE);
            chartView.setVisibility(View.VISIBLE);
            titleText.setText(getString(R.string.volume_title));
            titleIconRight.setImageResource(R.drawable.ic_tab_volume);
            subtitleText.setText(getString(R.string.swap_btn));
            // Assigned before showChart, which branches on selectedTab to pick the volume or the
            // TVL figures.
            selectedTab = tabVolume;
            showChart(chartModel);
        } else if (v == tabTvl) {
            chartPanel.setVisibility(View.GONE);
            chartView.setVisibility(View.VISIBLE);
            titleText.setText(getString(R.string.locked_title));
            titleIconRight.setImageResource(R.drawable.ic_tab_locked);
            subtitleText.setText(getString(R.string.trade_btn));
            selectedTab = tabTvl;
            showChart(chartModel);
        } else if (v == subtitleText) {
            // Sends 1 while volume is chosen or no metric tab has been tapped yet, and 0 after
            // tabTvl.
            bundle.putInt(AppStringDecoder.decode(-77088095618253L), selectedTab == null || selectedTab == tabVolume ? 1 : 0);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(getContext(), ExchangeActivity.class);
            startActivity(intent);
        } else if (v == earnCard) {
            // Each card either requests a solution URL through openSolution or opens a screen
            // directly through openExchange with a fixed id.
            openSolution(ChaingeConstants.Solutions.EARN.getType());
        } else if (v == payoutCard) {
            openExchange(0);
        } else if (v == escrowCard) {
            openSolution(ChaingeConstants.Solutions.ESCROW.getType());
        } else if (v == exchangeCard) {
            openExchange(0);
        } else if (v == buySpotCard) {
            openSolution(ChaingeConstants.Solutions.BUY_SPOT.getType());
        } else if (v == quickSwapCard) {
            openExchange(1);
        } else if (v == buyFuturesCard) {
            openSolution(ChaingeConstants.Solutions.BUY_FUTURES.getType());
        } else if (v == contractCard) {
            openExchange(4);
        } else if (v == buyOptionsCard) {
            openSolution(ChaingeConstants.Solutions.BUY_OPTIONS.getType());
        } else if (v == swapCard) {
            openExchange(5);
        } else if (v == addLiquidityCard) {
            openSolution(ChaingeConstants.Solutions.ADD_LIQUIDITY.getType());
        } else if (v == poolCard) {
            openExchange(2);
        }
    }

    /**
     * Card ids come from buildRewardCards, where the id equals the card's index, so the order of
     * the resource arrays decides which screen each card opens.
     */
    private void onRewardCardClick(BankCardModel bankCardModel) {
        openExchange(bankCardModel.getId());
    }

    // 0 opens payments, 1 the exchange, 2 the exchange with dexType 8; other ids do nothing
    private void openExchange(int id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (id == 0) {
            // Payments receives the bundle extra holding an empty bundle; id 1 opens the exchange
            // with no extras at all.
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(getContext(), PaymentsMainBeforeActivity.class);
            startActivity(intent);
        } else if (id == 1) {
            intent.setClass(getContext(), ExchangeActivity.class);
            startActivity(intent);
        } else if (id == 2) {
            bundle.putInt(AppStringDecoder.decode(-77088095618253L), 8);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(getContext(), ExchangeActivity.class);
            startActivity(intent);
        }
    }

    /**
     * position must be a valid index into advertisements. Type 1 opens the exchange with the
     * advertisement's name, type 2 opens it with both tokens and a pair type, and other types are
     * ignored.
     */
    private void onAdvertisementClick(int position) {
        Advertisement advertisement = advertisements.get(position);
        int type = advertisement.getType();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (type == 1) {
            bundle.putString(AppStringDecoder.decode(-135950622409933L), advertisement.getName());
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(getContext(), ExchangeActivity.class);
            startActivity(intent);
        } else if (type == 2) {
            int pairType = advertisement.getPairType();
            String tokenA = advertisement.getTokenA();
            String tokenB = advertisement.getTokenB();
            bundle.putString(AppStringDecoder.decode(-135950622409933L), tokenA);
            bundle.putString(AppStringDecoder.decode(-135980687181005L), tokenB);
            // Pair types 3 and 4 are both sent as 6 and any other value passes through unchanged,
            // e.g. 4 becomes 6 while 2 stays 2.
            bundle.putInt(AppStringDecoder.decode(-77088095618253L), pairType == 3 || pairType == 4 ? 6 : pairType);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(getContext(), ExchangeActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Runs from the popup's dismiss listener.
     */
    private void resetCloseIcon() {
        scrollToTopButton.setImageResource(R.drawable.ic_dropdown);
    }

    /**
     * Hides scrollToTopButton while any part of the card row is on screen and shows it once the
     * row has scrolled fully out; getLocalVisibleRect fills the rect with the row's visible part
     * and returns whether there is one.
     */
    private void onChartScrollChanged(View scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect scrollBounds = new Rect();
        this.scrollView.getHitRect(scrollBounds);
        if (cardRecyclerView.getLocalVisibleRect(scrollBounds)) {
            scrollToTopButton.setVisibility(View.GONE);
        } else {
            scrollToTopButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Package-visible entry for a rewards response. A null model shows a total of 0 with the empty
     * view; otherwise the total is formatted through AppUtils.formatDecimalsTruncated with 6, and
     * whether getClaimableRewards has items chooses between the list and the empty view.
     */
    final void showRewards(BankFragmentModel bankFragmentModel) {
        if (bankFragmentModel != null) {
            String totalReward = AppUtils.formatDecimalsTruncated(bankFragmentModel.getTotalChngReward(), 6);
            totalRewardText.setText(getString(R.string.chng_reward, totalReward));
            List<Advertisement> rewards = bankFragmentModel.getClaimableRewards();
            // A null list and an empty list both take the empty branch, which, unlike the
            // null-model branch, keeps the formatted total.
            if (rewards != null && rewards.size() > 0) {
                claimButton.setText(getString(R.string.claim));
                rewardList.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                // Cleared before addAll so a repeated response replaces the rows instead of
                // appending; fitListViewHeight runs after the fill so it measures the new rows.
                advertisementAdapter.clear();
                advertisementAdapter.addAll(rewards);
                AppUtils.fitListViewHeight(getContext(), rewardList);
            } else {
                claimButton.setText(getString(R.string.swap_btn));
                emptyView.setVisibility(View.VISIBLE);
                rewardList.setVisibility(View.GONE);
            }
        } else {
            claimButton.setText(getString(R.string.swap_btn));
            totalRewardText.setText(getString(R.string.chng_reward, "0"));
            emptyView.setVisibility(View.VISIBLE);
            rewardList.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the chart buffers from value and hands them to chartView with min and a per-point
     * width; null or empty input leaves the chart as it was, and any exception is printed and
     * swallowed. The y-axis gets 8 ticks spaced by a fifth of the largest value, e.g. a largest
     * value of 1000 gives delta 200 and ticks 0, 200 up to 1400; a largest value below 5 gives
     * delta 0 and every tick 0.
     */
    private void updateChart(List<ChartLineModel> value, long max, long min) {
        try {
            if (value != null && value.size() > 0) {
                xLabels.clear();
                mapValue.clear();
                yValue.clear();
                // Both branches find the largest value: streams need API 24 (N), while older
                // devices sort the caller's list ascending in place and take its last element.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    long maxYValue = value.stream()
                            .max(Comparator.comparing(ChartLineModel::getValue))
                            .get()
                            .getValue();
                    long delta = maxYValue / 5;
                    for (int i = 0; i < 8; i++) {
                        yValue.add(i * delta);
                    }
                } else {
                    sortByValue(value);
                    long maxYValue = value.get(value.size() - 1).getValue();
                    long delta = maxYValue / 5;
                    for (int i = 0; i < 8; i++) {
                        yValue.add(i * delta);
                    }
                }
                // Points are labelled "1" to "n" in the list's current order; the labels are
                // unique, so mapValue keeps exactly one value per point.
                for (int i = 0; i < value.size(); i++) {
                    xLabels.add(String.valueOf(i + 1));
                    mapValue.put(String.valueOf(i + 1), value.get(i).getValue());
                }
                int screenWidth = AppUtils.getScreenWidth(getContext());
                int chartWidth = screenWidth - AppUtils.dpToPx(getContext(), 40);
                // value has at least one element here, so the division cannot be by zero; integer
                // division truncates, e.g. 960 px over 7 points gives 137 px per point.
                int pointWidth = chartWidth / value.size();
                chartView.setValue(mapValue, xLabels, yValue, min, pointWidth);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests claimable rewards; ClaimableRewardsCallback receives the BankFragmentModel on the
     * main thread.
     */
    private void loadRewards() {
        ApiSubscriber<BankFragmentModel> bankSubscriber = new ApiSubscriber<BankFragmentModel>(getContext());
        bankSubscriber.setCallback(new ClaimableRewardsCallback(this));
        bankSubscriber.setType(BankFragmentModel.class);
        ApiClient.getInstance(getContext())
                .create(ApiService.class)
                .getClaimableRewards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bankSubscriber);
    }

    /**
     * Builds one card per icon in bank_card_icon, taking title and note from the other two arrays
     * at the same index, so both string arrays need at least as many entries or the loop throws
     * ArrayIndexOutOfBoundsException. The first and last flags mark the ends of the row, e.g. with
     * 3 icons card 0 is first and card 2 is last; an entry without a resource id reads as -1.
     */
    private List<BankCardModel> buildRewardCards() {
        bankCards = new ArrayList<BankCardModel>();
        String[] titles = getResources().getStringArray(R.array.bank_card_title);
        String[] descriptions = getResources().getStringArray(R.array.bank_card_description);
        TypedArray typedArray = getResources().obtainTypedArray(R.array.bank_card_icon);
        int length = typedArray.length();
        for (int i = 0; i < length; i++) {
            BankCardModel bankCardModel = new BankCardModel();
            bankCardModel.setId(i);
            bankCardModel.setImgResourceID(typedArray.getResourceId(i, -1));
            bankCardModel.setTitle(titles[i]);
            bankCardModel.setNote(descriptions[i]);
            bankCardModel.setNewBadge(false);
            bankCardModel.setFirst(i == 0);
            bankCardModel.setLast(i == length - 1);
            bankCards.add(bankCardModel);
        }
        // Recycled only after every icon id has been read; the TypedArray must not be used after
        // this call.
        typedArray.recycle();
        return bankCards;
    }

    /**
     * The result is positive when the first value is larger, negative when it is smaller and 0
     * when they are equal.
     */
    private static int compareByValue(ChartLineModel chartLineModel, ChartLineModel t1) {
        return Long.compare(chartLineModel.getValue(), t1.getValue());
    }

    /**
     * Sorts ascending and in place with compareByValue; Collections.sort is stable, so equal
     * values keep their relative order.
     */
    private void sortByValue(List<ChartLineModel> list) {
        Collections.sort(list, (chartLineModel, t1) -> compareByValue(chartLineModel, t1));
    }

    /**
     * Fills the value and rate texts for the chosen metric and redraws the chart from the matching
     * list; a null model leaves all of them as they were.
     */
    final void showChart(BankChartLineModel bankChartLineModel) {
        if (bankChartLineModel == null) return;
        // With tabVolume chosen the volume is shown; with no tab chosen yet, or with tabTvl
        // chosen, the locked value is shown
        if (selectedTab == tabVolume) {
            String volume = bankChartLineModel.getTotalVolume();
            String volumePercent = bankChartLineModel.getRateVolume();
            // The amount is shortened by AppUtils.abbreviateAmount and shown after a dollar sign.
            String volumeAbbreviate = AppUtils.abbreviateAmount(volume);
            valueText.setText("$" + volumeAbbreviate);
            // A rate that parses below zero gets a "-" prefix, while null, empty, zero or positive
            // rates get "+"; a non-empty string that is not a number makes the BigDecimal
            // constructor throw NumberFormatException.
            if (!TextUtils.isEmpty(volumePercent) && new BigDecimal(volumePercent).compareTo(BigDecimal.ZERO) < 0) {
                rateText.setText("-" + getString(R.string.above_yesterday2, volumePercent));
            } else {
                rateText.setText("+" + getString(R.string.above_yesterday2, volumePercent));
            }
            updateChart(bankChartLineModel.getVolumeList(), bankChartLineModel.getMaxVolume(), bankChartLineModel.getMinVolume());
        } else {
            String tvl = bankChartLineModel.getCurrentTVL();
            String tvlPercent = bankChartLineModel.getRateTVL();
            String tvlAbbreviate = AppUtils.abbreviateAmount(tvl);
            valueText.setText("$" + tvlAbbreviate);
            if (!TextUtils.isEmpty(tvlPercent) && new BigDecimal(tvlPercent).compareTo(BigDecimal.ZERO) < 0) {
                rateText.setText("-" + getString(R.string.above_yesterday2, tvlPercent));
            } else {
                rateText.setText("+" + getString(R.string.above_yesterday2, tvlPercent));
            }
            updateChart(bankChartLineModel.getTvlList(), bankChartLineModel.getMaxTVL(), bankChartLineModel.getMinTVL());
        }
    }

    /**
     * Refills the existing list in place instead of assigning a new one, so onAdvertisementClick
     * indexes the same data the banner is told about; initData must have run first because addAll
     * needs the list to exist.
     */
    final void setAdvertisements(List<Advertisement> advertisements) {
        if (this.advertisements != null) this.advertisements.clear();
        this.advertisements.addAll(advertisements);
        bannerView.notifyDataSetChanged();
    }

    /**
     * Reloads the one-day window without touching lastSelectedTab, so the range tabs keep whatever
     * selection they showed before.
     */
    public void refreshChart() {
        loadTotalValue(String.valueOf(86400));
    }

}
