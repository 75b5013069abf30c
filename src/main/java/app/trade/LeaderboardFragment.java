/*
 * Shows a paged leaderboard list for one of four time periods picked by tabs, fetching rows 20 at
 * a time from the top-open-list API. A tab click stores the period and calls invoke to reload page
 * one, and onComplete requests the next page; both work out start and end indexes from the page
 * counter. showLeaderboard takes a page of results, replaces or appends the adapter rows, and
 * switches between the list and the empty view. A global-data request and refreshTradeList push
 * funding-rate maps into the adapter. A delayed refresh task is removed when the view is destroyed
 * or hidden.
 */
package app.trade;

import com.valnonix.chainge.android.R;
import app.adapter.PositionAdapter;
import app.callback2.ApiSubscriber;
import app.ui.BaseFragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnonix.chainge.android.common.SwipRefreshListView;
import com.valnonix.chainge.android.entity.FundingRatesModel;
import com.valnonix.chainge.android.entity.GMXLeaderboardModel;
import com.valnonix.chainge.android.entity.GmxPositionsModel;
import com.valnonix.chainge.android.entity.GmxTradesModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import com.valnonix.chainge.android.api.ApiService;
import app.util.AppUtils;

public class LeaderboardFragment extends BaseFragment implements View.OnClickListener, app.popup.VoidCallback, app.popup.SimpleCallback, AdapterView.OnItemClickListener {
    /**
     * 1-based page counter: on page 1 results replace the list, and on higher pages they are
     * appended; onComplete advances it as it sends a request.
     */
    private int page = 1;
    private CheckedTextView tabAllTime;
    private CheckedTextView tab24Hours;
    private CheckedTextView tab7Days;
    Handler handler = new Handler();
    private LinearLayout contentLayout;

    private CheckedTextView tab1Month;
    private List<GMXLeaderboardModel> leaderboard;
    PositionAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    /**
     * Posted by startAutoRefresh and removed in onDestroyView and when the fragment is hidden.
     */
    Runnable refreshTask = new PeriodicRefresher(this);

    SwipRefreshListView listView;
    Map<String, FundingRatesModel> fundingRatesByToken;
    Map<String, FundingRatesModel> fundingRatesByPeriod;
    /**
     * Period key sent to the API; it stays null until a tab is picked, and loadTopOpenTrades then
     * sends "24Hours".
     */
    private String period;

    /**
     * Checks only the clicked tab and gives it the normal text color and an underline drawable,
     * while the other three get the blue color and no drawable; it then maps the tab to its period
     * key and reloads page one.
     */
    private void selectPeriodTab(View view) {
        tab24Hours.setChecked(view == tab24Hours);
        tab7Days.setChecked(view == tab7Days);
        tab1Month.setChecked(view == tab1Month);
        tabAllTime.setChecked(view == tabAllTime);
        Activity activity = getActivity();
        int selectedColor = R.color.text_normal;
        int color;

        if (view == tab24Hours) {
            color = selectedColor;
        } else {
            color = R.color.text_info_blue;
        }

        tab24Hours.setTextColor(activity.getColor(color));
        tab24Hours.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, tab24Hours.isChecked() ? R.drawable.bg_tab_indicator : 0);
        activity = getActivity();
        if (view == tab7Days) {
            color = selectedColor;
        } else {
            color = R.color.text_info_blue;
        }

        tab7Days.setTextColor(activity.getColor(color));
        tab7Days.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, tab7Days.isChecked() ? R.drawable.bg_tab_indicator : 0);
        activity = getActivity();
        if (view == tab1Month) {
            color = selectedColor;
        } else {
            color = R.color.text_info_blue;
        }

        tab1Month.setTextColor(activity.getColor(color));
        tab1Month.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, tab1Month.isChecked() ? R.drawable.bg_tab_indicator : 0);
        activity = getActivity();
        if (view == tabAllTime) {
            color = selectedColor;
        } else {
            color = R.color.text_info_blue;
        }

        tabAllTime.setTextColor(activity.getColor(color));
        tabAllTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, tabAllTime.isChecked() ? R.drawable.bg_tab_indicator : 0);
        // Any view other than the three later tabs maps to "24Hours", the same default
        // loadTopOpenTrades uses.
        String selectedPeriod = "24Hours";
        if (view == tab7Days) {
            selectedPeriod = "7Days";
        } else if (view == tab1Month) {
            selectedPeriod = "1Month";
        } else if (view == tabAllTime) {
            selectedPeriod = "AllTime";
        }

        period = selectedPeriod;
        this.invoke();
    }

    final void loadPositions(boolean refresh) {
        ApiSubscriber subscriber = new ApiSubscriber(this.getActivity());
        subscriber.setCallback(new GmxPositionsCallback(this, refresh));
        subscriber.setType(GmxPositionsModel.class);
        // The request runs on the io scheduler, and its result reaches a GmxPositionsCallback on
        // the main thread with the refresh flag passed in.
        ApiClient.getInstance(getActivity()).create(ApiService.class).getGlobalData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    final void showLeaderboard(List<GMXLeaderboardModel> list) {
        // Drops results that arrive before onCreate2 has set the views, since the adapter and list
        // view would still be null.
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setRefreshing(false);
        if (leaderboard == null) {
            leaderboard = new ArrayList<>();
        }

        // Page 1 replaces content: both the backing list and the adapter are cleared so old rows
        // do not stay above the new ones.
        if (page == 1) {
            leaderboard.clear();
            adapter.clear();
        }

        // A null list reports 0 loaded rows to the list view; only page 1 scrolls back to the top.
        if (list != null) {
            leaderboard.addAll(list);
            adapter.addAll(list);
            listView.notifyDataLoaded(list.size());
            if (page == 1) {
                listView.setSelection(0);
            }
        } else {
            listView.notifyDataLoaded(0);
        }

        // The empty view appears only when page 1 came back null or empty; an empty later page
        // keeps the rows already shown.
        boolean hasData = true;
        if (page != 1) {
            hasData = true;
        } else if (list == null || list.size() <= 0) {
            hasData = false;
        }

        setEmptyState(hasData);
    }

    final void setEmptyState(boolean hasData) {
        LinearLayout content = LeaderboardFragment.this.contentLayout;
        byte visibility;
        // 8 and 0 are View.GONE and View.VISIBLE, so the empty view and the refresh layout always
        // get opposite visibility.
        if (hasData) {
            visibility = 8;
        } else {
            visibility = 0;
        }

        content.setVisibility(visibility);
        refreshLayout.setVisibility(hasData ? View.VISIBLE : View.GONE);
    }

    final void refreshTradeList() {
        // Does nothing until the view exists; the adapter receives the two funding-rate maps as
        // they are now and redraws every row.
        if (this.isViewInitialized()) {
            adapter.setMarketData(fundingRatesByToken, fundingRatesByPeriod);
            adapter.notifyDataSetChanged();
        }
    }

    private void loadTopOpenTrades(String selectedPeriod, int start, int end) {
        Map<String, Object> params = new HashMap<>();
        // A null or empty period falls back to "24Hours". end is always start plus 19, so each
        // request spans 20 indexes, e.g. 0 to 19 for page one.
        if (TextUtils.isEmpty(selectedPeriod)) {
            selectedPeriod = "24Hours";
        }

        params.put("period", selectedPeriod);
        params.put("start", start);
        params.put("end", end);
        ApiSubscriber subscriber = new ApiSubscriber(this.getActivity());
        subscriber.setCallback(new TopSettledCallback(this));
        subscriber.setType(GmxTradesModel.class);
        // The network call runs on the io scheduler, and TopSettledCallback is called on the main
        // thread.
        ApiClient.getInstance(getActivity()).create(ApiService.class).getTopOpenList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending refreshTask so it cannot run after the view is gone.
        handler.removeCallbacks(refreshTask);
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only hiding stops the timer; showing the fragment again does not restart it here.
        if (hidden) {
            handler.removeCallbacks(refreshTask);
        }

        super.onHiddenChanged(hidden);
    }

    @Override
    public void onCreate2(Bundle bundle) {
        tab24Hours = (CheckedTextView) this.findView(R.id.tv_24h);
        tab7Days = (CheckedTextView) this.findView(R.id.tv_7d);
        tab1Month = (CheckedTextView) this.findView(R.id.tv_month);
        tabAllTime = (CheckedTextView) this.findView(R.id.tv_all_time);
        contentLayout = (LinearLayout) this.findView(R.id.empty_view);
        refreshLayout = (SwipeRefreshLayout) this.findView(R.id.refresh_layout);
        listView = (SwipRefreshListView) this.findView(R.id.swipe_list);
        adapter = new PositionAdapter(this.getActivity());
        // A page size of 20 matches the multiplier used for start and end in invoke and
        // onComplete.
        listView.setPageSize(20);
        listView.setRefreshable(true);
        listView.setAdapter(adapter);
        listView.setRefreshViewBackgroundResource(R.color.leaderboard_refresh_background);
        // The outer SwipeRefreshLayout is disabled, while the list view itself is set refreshable.
        refreshLayout.setEnabled(false);
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        // This fragment serves as the refresh, item-click and load-more listener; these calls need
        // the views found in onCreate2.
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnGetMoreListener(this);
        tab24Hours.setOnClickListener(this);
        tab7Days.setOnClickListener(this);
        tab1Month.setOnClickListener(this);
        tabAllTime.setOnClickListener(this);
    }

    // Loads the next page of 20 entries.
    @Override
    public void onComplete() {
        // Without a network, no request is sent, 0 loaded rows are reported, and the page counter
        // stays where it is.
        if (!AppUtils.isNetworkAvailable(this.getActivity())) {
            listView.notifyDataLoaded(0);
        } else {
            // Java evaluates left to right: with page 1 this sends start 20, bumps page to 2, and
            // sends end 39.
            this.loadTopOpenTrades(period, this.page++ * 20, this.page * 20 - 1);
        }
    }

    @Override
    public void initData(Bundle bundle) {
        // Starts with an empty backing list, then requests global position data without the
        // refresh flag.
        leaderboard = new ArrayList<>();
        this.loadPositions(false);
    }

    // Reloads the first page.
    @Override
    public void invoke() {
        if (refreshLayout != null) {
            // Resetting the page makes showLeaderboard clear the old rows; before the view exists
            // the method does nothing.
            page = 1;
            this.loadTopOpenTrades(period, 0, this.page * 20 - 1);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onClick(View view) {
        // Clicking the tab that is already checked does nothing, so the same period is not fetched
        // again.
        if (view == tab24Hours) {
            if (!tab24Hours.isChecked()) {
                this.selectPeriodTab(view);
            }
        } else if (view == tab7Days) {
            if (!tab7Days.isChecked()) {
                this.selectPeriodTab(view);
            }
        } else if (view == tab1Month) {
            if (!tab1Month.isChecked()) {
                this.selectPeriodTab(view);
            }
        } else if (view == tabAllTime) {
            if (!tabAllTime.isChecked()) {
                this.selectPeriodTab(view);
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_top_open, container, false);
    }

    public void startAutoRefresh() {
        // Schedules one run of refreshTask after 10,000 ms; any repeat is up to that task.
        handler.postDelayed(refreshTask, 10000L);
    }
}
