/*
 * Shows the outcome of a payment order. The header title reflects success or failure from an
 * intent flag. A pull-to-refresh fetches the order by id through ApiService.getOrderDetail, and
 * the answer is parsed as OrderBaseModel and handed to PaymentsResultStatusCallback.
 * updateStatusView maps an order status to the header's label, colour, icon and background. The
 * back button and the system back key both open MainActivity instead of finishing, while tapping
 * the order header opens OrderDetailsActivity and then calls finishPaymentActivities.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import com.valnonix.chainge.android.api.ApiService;
import com.valnonix.chainge.android.refreshlayout.BGARefreshLayoutDelegate;
import com.valnonix.chainge.android.refreshlayout.RefreshViewHolder;
import rx.schedulers.Schedulers;
import app.callback2.ApiSubscriber;
import app.util.AppUtils;
import app.util.ResourceHelper;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.OrderBaseModel;
import com.valnonix.chainge.android.refreshlayout.BGARefreshLayout;

import java.util.HashMap;
import java.util.Map;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;

public class PaymentsResultActivity extends FusionBaseActivity implements View.OnClickListener, BGARefreshLayoutDelegate {
    private LinearLayout backButton73;

    private RelativeLayout orderLayout;
    private LinearLayout backgroundLayout;
    private ImageView statusIcon;
    private TextView statusText;
    private TextView titleText;
    BGARefreshLayout refreshLayout;

    /**
     * Defaults to 0 when the intent has no bundle or no id key. That 0 is then sent both in
     * refresh requests and to OrderDetailsActivity.
     */
    private int orderId;
    /**
     * False unless the intent says otherwise, so a missing flag shows the error title.
     */
    private boolean isSuccess;


    /**
     * Every part of the header comes from the one status code through ResourceHelper, so label,
     * text colour, large icon and badge background stay in step.
     */
    final void updateStatusView(int orderStatus) {
        statusText.setText(ResourceHelper.getActionLabel(this, orderStatus));
        statusText.setTextColor(getColor(ResourceHelper.getColorRes(orderStatus)));
        statusIcon.setImageResource(ResourceHelper.getLargeIconRes(orderStatus));
        backgroundLayout.setBackgroundResource(ResourceHelper.getBadgeRes(orderStatus));
    }

    /**
     * Must run after refreshLayout is found. It makes this activity receive the pull callbacks
     * below and sets a window-coloured refresh header that uses refresh_loading as its loading
     * resource.
     */
    private void initRefresh() {
        refreshLayout.setDelegate(this);
        RefreshViewHolder holder = new RefreshViewHolder(this, false);
        holder.setBackgroundColorRes(R.color.appWindow);
        holder.setLoadingTextRes(R.mipmap.refresh_loading);
        refreshLayout.setRefreshViewHolder(holder);
    }

    /**
     * Fetches the order by id. The request runs on the SchedulerProvider scheduler and the result
     * is delivered on MainScheduler.ApiRequest. The response is parsed as OrderBaseModel and
     * passed to PaymentsResultStatusCallback.
     */
    private void loadOrderDetail(int orderId) {

        Map<String, Object> map = new HashMap<>();
        // The request carries a single parameter, the order id under one key.
        map.put(AppStringDecoder.decode(-129336372774093L), orderId);

        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new PaymentsResultStatusCallback(this));
        subscriber.setType(OrderBaseModel.class);

        // The network call runs on Rx's io scheduler, and the subscriber is called on the Android
        // main thread, so the callback may touch views.
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getOrderDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.appAccent, true);

        // 返回按钮
        backButton73 = findViewById(R.id.backButton);

        // 刷新布局
        refreshLayout = findViewById(R.id.refreshLayout);

        orderLayout = findViewById(R.id.orderHeader);

        // 标题
        titleText = findViewById(R.id.headerTitle);

        // 状态文本
        statusText = findViewById(R.id.headerStatus);

        // 状态图标
        statusIcon = findViewById(R.id.headerStatusIcon);

        // 背景布局
        backgroundLayout = findViewById(R.id.headerBackground);

        initRefresh();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton73.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle extras = getIntentBundle();
        if (extras != null) {
            isSuccess = extras.getBoolean(AppStringDecoder.decode(-129138804278477L), false);
            orderId = extras.getInt(AppStringDecoder.decode(-129207523755213L));
        }

        // 更改标题
        titleText.setText(getString(isSuccess ? R.string.success_order_title : R.string.error_order_title));
    }

    @Override
    public void onClick(View view) {
        if (view == backButton73) {
            // Opens MainActivity instead of finishing. onBackPressed does the same, so the back
            // key always leads to MainActivity.
            openActivity(MainActivity.class);
        }
        // 界面跳转
        else if (view == orderLayout) {
            Bundle bundle = new Bundle();
            // The details screen gets only the order id. finishPaymentActivities is called after
            // that screen has been started.
            bundle.putInt(AppStringDecoder.decode(-108192248775885L), orderId);

            openActivityWithBundle(OrderDetailsActivity.class,bundle);
            finishPaymentActivities();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payments_result);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Each pull reloads the order with the id read in initData. This is the only call of
        // loadOrderDetail, so no order data loads until the user pulls.
        loadOrderDetail(orderId);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false means no load-more request is started from this screen.
        return false;
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key does not finish this activity here;
        // MainActivity is opened instead.
        openActivity(MainActivity.class);
    }
}
