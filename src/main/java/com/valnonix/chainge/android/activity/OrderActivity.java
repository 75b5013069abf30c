/*
 * Shows a paged, pull-to-refresh list of orders and lets the user narrow it through a filter
 * screen. A refresh resets to page 1, and loadOrders posts a JSON body built from the page number
 * and whichever filter fields are set. onDataLoaded applies each page of results, clearing the
 * adapter on page 1 and appending otherwise. Tapping the filter area opens OrderFiltersActivity
 * with the current selections, and its result under request code 1008 replaces them and starts a
 * fresh page-1 load. Tapping an order opens its detail screen with the order id.
 */
package com.valnonix.chainge.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.OrderListAdapter;
import com.valnonix.chainge.android.api.ApiService;
import app.popup.SimpleCallback;
import app.popup.VoidCallback;
import app.callback2.ApiSubscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.common.SwipRefreshListView;
import com.valnonix.chainge.android.entity.OrderBaseModel;
import com.valnonix.chainge.android.entity.OrderModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.callback2.ApiClient;

public class OrderActivity extends FusionBaseActivity implements View.OnClickListener, VoidCallback, SimpleCallback {

    /**
     * 1-based number of the last requested page: invoke resets it to 1 and onComplete advances it
     * before each load-more request.
     */
    int pageNo = 1;

    private OrderListAdapter adapter;

    SwipRefreshListView listView;

    SwipeRefreshLayout refreshLayout;

    LinearLayout emptyLayout;

    /**
     * -1 means no type filter, and loadOrders then leaves that parameter out of the request.
     */
    int filterType = -1;

    int lastOrderId;

    /**
     * Stays null until a filter result arrives; an empty list from the filter screen is non-null
     * and is still sent.
     */
    private ArrayList<Integer> selectedTypes;

    private ArrayList<Integer> selectedStatuses;

    /**
     * Holds the time value returned by the filter screen; only values above 0 are added to the
     * request.
     */
    private int filterCount;

    private RelativeLayout filterLayout;
    private ImageView filterIcon;
    private LinearLayout backLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts the first page-1 load; invoke does nothing while refreshLayout is still null,
        // that is, before onCreate2 has bound the views.
        invoke();
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();

        // 设置状态栏颜色
        AppUtils.setStatusBarColor(this, R.color.main_text_bg_color, true);

        backLayout = findViewById(R.id.back_layout);
        filterLayout = findViewById(R.id.order_filter_layout);
        filterIcon = findViewById(R.id.filter_window_group);

        refreshLayout = findViewById(R.id.activity_order_refresh_layout);
        emptyLayout = findViewById(R.id.empty_layout);
        adapter = new OrderListAdapter(this);
        adapter.setSelectionMode(true);

        listView = findViewById(R.id.order_list);
        // Page size 10 matches the fixed page-size value that loadOrders sends with every request.
        listView.setPageSize(10);
        listView.setRefreshable(true);
        listView.setAdapter(adapter);
        listView.setRefreshViewBackgroundResource(R.color.mnemonic_text_color);
        // The outer SwipeRefreshLayout is disabled; refresh and load-more come from the list's own
        // listeners, which onRestoreState sets.
        refreshLayout.setEnabled(false);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // This activity is registered as both the refresh and the get-more listener, through the
        // VoidCallback and SimpleCallback overrides it implements.
        listView.setOnRefreshListener(this);
        listView.setOnGetMoreListener(this);
        listView.setOnItemClickListener(this::onItemClick);
        backLayout.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
    }

    /**
     * Builds the request on the IO scheduler and delivers results on the main scheduler through
     * OrderPageCallback.
     */
    private void loadOrders(int pn) {
        Map<String, Object> params = new HashMap<>();
        // Every call sends the two entries set here: the fixed page size 10 and the requested page
        // number pn.
        params.put(AppStringDecoder.decode(-107741277209805L), 10);
        params.put(AppStringDecoder.decode(-107779931915469L), pn);
        if (filterType != -1) {
            params.put(AppStringDecoder.decode(-107809996686541L), filterType);
        }

        // Only null leaves these entries out; a non-null but empty list is still sent.
        if (selectedTypes != null) {
            params.put(AppStringDecoder.decode(-107844356424909L), selectedTypes);
        }
        if (selectedStatuses != null) {
            params.put(AppStringDecoder.decode(-107883011130573L), selectedStatuses);
        }
        if (filterCount > 0) {
            params.put(AppStringDecoder.decode(-107930255770829L), filterCount);
        }

        ApiSubscriber<OrderBaseModel> subscriberData = new ApiSubscriber<>(this);
        subscriberData.setCallback(new OrderPageCallback(this));
        subscriberData.setType(OrderBaseModel.class);
        ApiClient.getInstance(this).create(ApiService.class).getOrderList(JsonUtils.toJsonRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriberData);
    }


    /**
     * On page 1 the adapter is cleared first, so a refresh replaces the list, while later pages
     * append. A null orders list appends nothing and reports a count of 0, just like an empty
     * page.
     */
    final void onDataLoaded(List<OrderModel> orders) {
        // Returns without touching any views if onCreate2 has not bound them yet.
        if (refreshLayout == null) return;
        refreshLayout.setRefreshing(false);
        if (pageNo == 1) {
            adapter.clear();
        }
        if (orders != null) {
            adapter.addAll(orders);
            listView.notifyDataLoaded(orders.size());
        } else {
            listView.notifyDataLoaded(0);
        }
    }


    @Override
    public void onComplete() {  // 上拉加载更多
        // While offline, the list is told that zero items arrived, and pageNo stays unchanged so
        // the next attempt asks for the same page again.
        if (!AppUtils.isNetworkConnected(this)) {
            listView.notifyDataLoaded(0);
            return;
        }

        // pageNo advances before the request; with pageNo at 1, the first load-more asks for page
        // 2.
        pageNo += 1;
        loadOrders(pageNo);
    }

    @Override
    public void invoke() {
        if (refreshLayout == null) return;
        // 下拉刷新
        pageNo = 1;
        // A refresh always restarts at page 1 with no type filter, but it keeps selectedTypes,
        // selectedStatuses and filterCount from the filter screen.
        filterType = -1;
        loadOrders(1);
    }

    private void onItemClick(AdapterView<?> aptr, View view, int position, long id) {
        // The click position is one ahead of the adapter index, so position 1 reads adapter item
        // 0.
        OrderModel detailModel = adapter.getItem(position - 1);

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt(AppStringDecoder.decode(-108192248775885L), detailModel.getId());
        intent.putExtras(bundle);
        intent.setClass(this, OrderDetailsActivity.class);
        startActivity(intent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 1008 is the request code that onClick uses to start OrderFiltersActivity.
                case 1008:
                    // These extra keys match the ones OrderFiltersActivity.applyFilters writes.
                    // After a reset that screen returns no extras, so both lists become null and
                    // filterCount becomes 0.
                    selectedTypes = data.getIntegerArrayListExtra(AppStringDecoder.decode(-107590953354445L));
                    selectedStatuses = data.getIntegerArrayListExtra(AppStringDecoder.decode(-107638197994701L));
                    filterCount = data.getIntExtra(AppStringDecoder.decode(-107694032569549L), 0);
                    // The filter icon is shown when either list is non-empty or the time value is
                    // above 0, and hidden otherwise.
                    if ((selectedTypes != null && selectedTypes.size() > 0)
                            || (selectedStatuses != null && selectedStatuses.size() > 0)
                            || filterCount > 0) {
                        filterIcon.setVisibility(View.VISIBLE);
                    } else {
                        filterIcon.setVisibility(View.GONE);
                    }
                    // Reloads from page 1 so that the new filters replace the current list.
                    invoke();
                    break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            finish();
        } else if (v == filterLayout) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The current selections go into a nested bundle under its own key, which
            // OrderFiltersActivity.initData reads and passes to each filter fragment; null lists
            // are passed as they are.
            bundle.putIntegerArrayList(AppStringDecoder.decode(-107380499956941L), selectedTypes);
            bundle.putIntegerArrayList(AppStringDecoder.decode(-107427744597197L), selectedStatuses);

            bundle.putInt(AppStringDecoder.decode(-107483579172045L), filterCount);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);

            intent.setClass(this, OrderFiltersActivity.class);
            startActivityForResult(intent, 1008);
        }
    }
}
