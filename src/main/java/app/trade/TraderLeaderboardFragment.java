/*
 * Shows a trader leaderboard for one of four periods, loaded from the leaderboard API in pages of
 * twenty rows into a list with refresh and load-more. Tapping an unselected period tab restyles
 * the tabs, stores the period string and reloads from the first page through invoke, while
 * onComplete fetches the next page. Each request runs on an IO thread and its result is observed
 * on the main thread by a GmxLeaderboardCallback built with this fragment, and showData fills the
 * adapter. The page field is shared by these steps: invoke resets it to 1 and onComplete advances
 * it before requesting.
 */
package app.trade;

import app.ui.BaseFragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.TraderAdapter;
import app.callback2.ApiSubscriber;
import rx.schedulers.Schedulers;
import app.callback2.ApiClient;
import app.popup.SimpleCallback;
import app.popup.VoidCallback;
import rx.android.schedulers.AndroidSchedulers;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.common.SwipRefreshListView;
import com.valnonix.chainge.android.entity.GMXLeaderboardModel;
import com.valnonix.chainge.android.entity.GmxTradesModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.valnonix.chainge.android.api.ApiService;
import app.util.AppUtils;

public class TraderLeaderboardFragment extends BaseFragment implements
        View.OnClickListener, VoidCallback, SimpleCallback, AdapterView.OnItemClickListener {
    private LinearLayout emptyView;
    SwipeRefreshLayout refreshLayout;
    private CheckedTextView tab24Hours;
    private CheckedTextView tab7Days;
    private CheckedTextView tab1Month;
    private CheckedTextView tabAllTime;
    private TraderAdapter adapter;
    SwipRefreshListView listView;
    /**
     * Period string sent to the API; it is null until a tab is tapped, and requestTrades then
     * sends 24Hours.
     */
    private String period;
    /**
     * Number of pages requested since the last reset; a value of 1 means the latest response
     * belongs to a first-page load.
     */
    private int page = 1;

    /**
     * Returns early while the views are unbound. A first page replaces the adapter contents and
     * scrolls to the top, and later pages append.
     */
    final void showData(List<GMXLeaderboardModel> data) {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setRefreshing(false);
        if (page == 1) {
            adapter.clear();
        }
        if (data != null) {
            adapter.addAll(data);
            listView.notifyDataLoaded(data.size());
            if (page == 1) {
                listView.setSelection(0);
            }
        } else {
            listView.notifyDataLoaded(0);
        }
        // The empty view appears only when a first page brings no rows; an empty later page keeps
        // the existing list visible.
        toggleEmptyView(page != 1 || (data != null && data.size() > 0));
    }

    private void toggleEmptyView(boolean hasData) {
        emptyView.setVisibility(hasData ? View.GONE : View.VISIBLE);
        refreshLayout.setVisibility(hasData ? View.VISIBLE : View.GONE);
    }

    private void updateTabs(View view) {
        tab24Hours.setChecked(view == tab24Hours);
        tab7Days.setChecked(view == tab7Days);
        tab1Month.setChecked(view == tab1Month);
        tabAllTime.setChecked(view == tabAllTime);

        // Gives the tapped tab white text and the arrow drawable and the others black text and no
        // drawable, then maps the tab to a period string, with tab24Hours falling through to
        // 24Hours, and reloads the first page.
        Activity activity = getHostActivity();
        tab24Hours.setTextColor(view == tab24Hours ? activity.getColor(R.color.white) : activity.getColor(R.color.black));
        tab24Hours.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, tab24Hours.isChecked() ? R.drawable.arrow_red_down : 0);
        Activity activity1 = getHostActivity();
        tab7Days.setTextColor(view == tab7Days ? activity1.getColor(R.color.white) : activity1.getColor(R.color.black));
        tab7Days.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, tab7Days.isChecked() ? R.drawable.arrow_red_down : 0);
        Activity activity2 = getHostActivity();
        tab1Month.setTextColor(view == tab1Month ? activity2.getColor(R.color.white) : activity2.getColor(R.color.black));
        tab1Month.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, tab1Month.isChecked() ? R.drawable.arrow_red_down : 0);
        tabAllTime.setTextColor(view == tabAllTime ? getHostActivity().getColor(R.color.white) : getHostActivity().getColor(R.color.black));
        tabAllTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, tabAllTime.isChecked() ? R.drawable.arrow_red_down : 0);
        this.period = (view == tab7Days ? "7Days" : (view == tab1Month ? "1Month" : (view == tabAllTime ? "AllTime" : "24Hours")));
        invoke();
    }

    /**
     * start and end bound a block of twenty rows, for example 0 and 19 for the first page; a blank
     * period is replaced by 24Hours before it goes into the query map.
     */
    private void requestTrades(String period, int page, int page2) {
        Map<String, Object> map = new HashMap<>();
        if (TextUtils.isEmpty(period)) {
            period = "24Hours";
        }
        map.put("period", period);
        map.put("start", page);
        map.put("end", page2);
        ApiSubscriber<GmxTradesModel> apiSubscriber = new ApiSubscriber<>(getHostActivity());
        apiSubscriber.setCallback(new GmxLeaderboardCallback(this));
        apiSubscriber.setType(GmxTradesModel.class);
        // The network call runs on the IO scheduler and the subscriber is called back on the
        // Android main thread, so the callback can update views.
        ApiClient.getInstance(getHostActivity()).create(ApiService.class).getLeaderBoard(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(apiSubscriber);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        tab24Hours = (CheckedTextView) findView(R.id.tab_24_hours);
        tab7Days = (CheckedTextView) findView(R.id.tab_7_days);
        tab1Month = (CheckedTextView) findView(R.id.tab_1_month);
        tabAllTime = (CheckedTextView) findView(R.id.tab_all_time);
        emptyView = (LinearLayout) findView(R.id.empty_view);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.swipe_refresh_layout);
        listView = (SwipRefreshListView) findView(R.id.list_view);
        adapter = new TraderAdapter(getHostActivity());
        listView.setPageSize(20);
        listView.setRefreshable(true);
        listView.setAdapter(adapter);
        listView.setRefreshViewBackgroundResource(R.color.tab_bkg_normal);
        // Swipe gestures on the outer layout are disabled; refreshing is driven through the list
        // view, which was made refreshable above.
        refreshLayout.setEnabled(false);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnGetMoreListener(this);
        tab24Hours.setOnClickListener(this);
        tab7Days.setOnClickListener(this);
        tab1Month.setOnClickListener(this);
        tabAllTime.setOnClickListener(this);
    }

    @Override
    public void onComplete() {
        // With no network it reports zero rows and leaves page unchanged. Otherwise, for example,
        // page 1 becomes 2 and rows 20 to 39 are requested, and the next call asks for 40 to 59.
        if (!AppUtils.isNetworkAvailable(getHostActivity())) {
            listView.notifyDataLoaded(0);
            return;
        }
        int page = this.page;
        this.page = page + 1;
        requestTrades(period, page * 20, (page + 1) * 20 - 1);
    }

    @Override
    public void invoke() {
        if (refreshLayout == null) {
            return;
        }
        // Resetting page makes showData clear the adapter when rows 0 to 19 arrive; the null check
        // above skips the request until onCreate2 has bound the views.
        page = 1;
        requestTrades(period, 0, 20 - 1);
    }

    @Override
    public void onClick(View view) {
        // A tap on the tab that is already checked returns without reloading.
        if (view == tab24Hours) {
            if (tab24Hours.isChecked()) {
                return;
            }
            updateTabs(view);
        } else if (view == tab7Days) {
            if (tab7Days.isChecked()) {
                return;
            }
            updateTabs(view);
        } else if (view == tab1Month) {
            if (tab1Month.isChecked()) {
                return;
            }
            updateTabs(view);
        } else if (view == tabAllTime && !tabAllTime.isChecked()) {
            updateTabs(view);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_leaderboard2, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Loads the first page on start; with no tab tapped yet, period is null and the request
        // uses 24Hours.
        invoke();
    }
}
