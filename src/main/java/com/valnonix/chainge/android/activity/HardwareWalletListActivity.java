/*
 * Lists the user's hardware wallets, with pull-to-refresh and an add button that opens
 * HardwareTermsActivity. The first load is started from onLayoutReady. A swipe calls refreshList,
 * which shows the spinner and loads again. Each load runs on an IO thread and delivers its
 * HardwareVirtualModel result on the main thread to HardwareListCallback. showHardwareList
 * switches between the list and empty layouts and hands the data to HardwareAdapter.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.HardwareAdapter;
import app.callback2.ApiClient;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiSubscriber;
import app.util.AppUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.HardwareModel;
import com.valnonix.chainge.android.entity.HardwareVirtualModel;

import java.util.List;
import com.valnonix.chainge.android.api.ApiService;

/**
 * 硬件钱包列表页面
 */
public class HardwareWalletListActivity extends FusionBaseActivity implements View.OnClickListener{
    private LinearLayout backButton61;
    private LinearLayout listLayout;
    private LinearLayout emptyLayout;
    /**
     * Package-visible; refreshList turns its spinner on before each manual reload.
     */
    SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private HardwareAdapter adapter;
    List<HardwareModel> hardwareModels;
    private RelativeLayout addButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
    }

    @Override
    public void onCreate2(Bundle icicle) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white,true);
        // 关联
        backButton61 = (LinearLayout) findViewById(R.id.backButton);
        listLayout = (LinearLayout) findViewById(R.id.listLayout);
        emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        addButton = (RelativeLayout) findViewById(R.id.addButton);

        // 初始化列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Auto-measure and disabled nested scrolling let the list take its height from its content
        // inside the parent layout.
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size tells RecyclerView that adapter content changes do not change its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new HardwareAdapter(this);
        recyclerView.setAdapter(adapter);
        // 设置刷新
        swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.white);
        // The spinner cycles through these three colours over a white background.
        swipeRefresh.setColorSchemeResources(R.color.blue, R.color.pink,R.color.red);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton61.setOnClickListener(this);
        addButton.setOnClickListener(this);
        // A pull gesture reloads through refreshList, which also sets the refreshing indicator.
        swipeRefresh.setOnRefreshListener(() -> refreshList());
    }

    @Override
    public void onLayoutReady() {
        // The initial fetch is started here, and initData stays empty.
        loadHardwareList();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    //刷新列表
    private void refreshList(){
        swipeRefresh.setRefreshing(true);
        loadHardwareList();
    }

    final void showHardwareList(List<HardwareModel> hardwareList){
        // A null or empty list shows the empty layout, and the adapter still receives that same
        // list.
        showEmptyState(hardwareList == null || hardwareList.size() == 0);
        adapter.setHardware(hardwareList);
    }

    private void loadHardwareList() {
        ApiSubscriber<HardwareVirtualModel> apiSubscriber = new ApiSubscriber<>(this);
        apiSubscriber.setCallback(new HardwareListCallback(this));
        apiSubscriber.setType(HardwareVirtualModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getHardwareList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    //切换是否加载为空的布局
    private void showEmptyState(boolean state) {
        // The two layouts are always set to opposite visibility, so only one of them shows.
        emptyLayout.setVisibility(state ? View.VISIBLE : View.GONE);
        listLayout.setVisibility(state ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view){
        if(view == backButton61){
            finish();
        }else if(view == addButton){
            // The add button opens the terms screen, which must be accepted before a wallet can be
            // set up.
            Intent intent = new Intent();
            intent.setClass(HardwareWalletListActivity.this, HardwareTermsActivity.class);
            startActivity(intent);
        }
    }
}
