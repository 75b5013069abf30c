/*
 * Shows a pull-to-refresh list of history fetched from getRailoneHistory. onCreate sets the
 * layout, and onCreate2 looks up the views, sets up the list with a RegionTimeAdapter and styles
 * the refresh spinner. onRestoreState wires the back button and the swipe gesture, and initData
 * makes the first request. Each request runs on the io scheduler, is parsed as
 * HardwareVirtualModel and reaches HardwareRailoneCallback on the main thread.
 */
package com.valnonix.chainge.android.activity;

import app.adapter.RegionTimeAdapter;
import com.valnonix.chainge.android.api.ApiService;
import rx.schedulers.Schedulers;
import app.callback2.ApiSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import app.util.AppUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.HardwareVirtualModel;
import app.callback2.ApiClient;

public class GasOrderActivity extends FusionBaseActivity implements View.OnClickListener {

    /**
     * These views are found with findViewById in onCreate2 rather than injected. They stay null
     * until that hook runs, so it has to come before onRestoreState adds listeners.
     */
    private LinearLayout backLayout;
    private RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;

    RegionTimeAdapter orderAdapter;

    /**
     * The swipe listener uses this path, which turns the spinner on before requesting. The first
     * load from initData calls loadOrders directly, without setting the spinner.
     */
    private void refreshOrders() {
        swipeRefreshLayout.setRefreshing(true);
        loadOrders();
    }

    private void loadOrders() {
        ApiSubscriber<HardwareVirtualModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new HardwareRailoneCallback(this));
        subscriber.setType(HardwareVirtualModel.class);

        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getRailoneHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        // Closes the base loading dialog, if one exists, before the screen is set up.
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.bgcolor, true);

        backLayout = findViewById(R.id.back_layout);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);

        orderAdapter = new RegionTimeAdapter(this);
        recyclerView.setAdapter(orderAdapter);

        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.bgcolor);
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backLayout.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            GasOrderActivity.this.refreshOrders();
        });
    }

    @Override
    public void onClick(View v) {
        // The check compares by identity, so only a click on the back layout itself finishes the
        // screen.
        if (v == backLayout) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gas_order_list);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadOrders();
    }
}
