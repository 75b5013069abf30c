/*
 * Shows history entries fetched from ApiService.getRailoneHistory in a list backed by
 * RailoneRegionAdapter. The first load from initData runs without the refresh spinner. A
 * pull-to-refresh goes through refreshData, which shows the spinner and repeats the same request.
 * The response, parsed as HardwareVirtualModel, is handed to CreditsAllHistoryCallback along with
 * this activity.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.RailoneRegionAdapter;
import com.valnonix.chainge.android.api.ApiService;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.HardwareVirtualModel;
import app.callback2.ApiSubscriber;
import app.util.AppUtils;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;

public class CreditsAllHistoryActivity extends FusionBaseActivity implements View.OnClickListener {
    SwipeRefreshLayout refreshLayout;
    private LinearLayout backLayout;
    private RecyclerView historyList;
    RailoneRegionAdapter historyAdapter;

    private void refreshData() {
        // The spinner is switched on explicitly here, and this file never switches it off, so
        // stopping it is left to the request's callback.
        refreshLayout.setRefreshing(true);
        loadHistory();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadHistory();
    }

    private void loadHistory() {
        // Each load builds a fresh subscriber and request. The network work runs on the io
        // scheduler, and results arrive on the main thread.
        ApiSubscriber<HardwareVirtualModel> apiSubscriber = new ApiSubscriber<>(this);
        apiSubscriber.setCallback(new CreditsAllHistoryCallback(this));
        apiSubscriber.setType(HardwareVirtualModel.class);
        ApiClient.getInstance(this).create(ApiService.class).getRailoneHistory().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(apiSubscriber);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.new_bg_color, true);
        backLayout = findViewById(R.id.back_layout);
        refreshLayout = findViewById(R.id.refresh_layout);
        historyList = findViewById(R.id.history_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        historyList.setLayoutManager(layoutManager);
        // Adapter changes won't resize the list. With nested scrolling off, scroll gestures aren't
        // shared with a parent.
        historyList.setHasFixedSize(true);
        historyList.setItemAnimator(new DefaultItemAnimator());
        historyList.setNestedScrollingEnabled(false);
        historyAdapter = new RailoneRegionAdapter(this);
        historyList.setAdapter(historyAdapter);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.new_bg_color);
        // The refresh indicator cycles through these three colors on a background matching the
        // page.
        refreshLayout.setColorSchemeResources(R.color.wallet_white, R.color.distilled_yellow_1, R.color.greenblue);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits_all_history);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backLayout.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this::refreshData);
    }

    @Override
    public void onClick(View v) {
        // Only the back row is handled, and it simply closes the screen.
        if (v == backLayout) {
            finish();
        }
    }
}
