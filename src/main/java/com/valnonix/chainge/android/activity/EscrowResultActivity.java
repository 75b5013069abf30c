/*
 * Shows the outcome of an escrow order action and can reload that order on a pull-to-refresh.
 * initData reads an order id and a numeric result status from the intent bundle and picks one of
 * three titles from the status. A pull-down refresh sends the order id to getOrderDetail, and
 * EscrowResultStatusCallback receives the reply. updateStatusView maps one status value to a
 * label, colour, icon and badge. The views are looked up in onCreate2, and onRestoreState and
 * initData both use them, so onCreate2 must run before either.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.api.ApiService;
import app.util.ResourceHelper;
import app.callback2.ApiSubscriber;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.OrderBaseModel;
import com.valnonix.chainge.android.refreshlayout.BGARefreshLayout;
import com.valnonix.chainge.android.refreshlayout.RefreshViewHolder;
import com.valnonix.chainge.android.refreshlayout.BGARefreshLayoutDelegate;
import rx.schedulers.Schedulers;
import strings.AppStringDecoder;
import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import app.callback2.ApiClient;
import app.util.AppUtils;

public class EscrowResultActivity extends FusionBaseActivity implements View.OnClickListener, BGARefreshLayoutDelegate {
    BGARefreshLayout refreshLayout;
    private ImageView statusIcon;
    private TextView statusText;
    private TextView titleText;
    private LinearLayout closeButton;
    private RelativeLayout detailsLayout;
    private LinearLayout statusContainer;
    /**
     * Read from the intent bundle: 1 and 2 select their own titles, and every other value falls
     * through to the initiated title. That includes 0, which it keeps when there is no bundle.
     */
    private int resultStatus;
    /**
     * Stays 0 when the intent carries no bundle. Each refresh request sends it, and the details
     * screen receives it.
     */
    private int orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_escrow_result);
    }

    /**
     * All four ResourceHelper lookups take the same status value, so the label, text colour, large
     * icon and badge background always describe one state. Context.getColor(int) needs API 23 or
     * later.
     */
    final void updateStatusView(int statusValue) {
        statusText.setText(ResourceHelper.getActionLabel(this, statusValue));
        statusText.setTextColor(getColor(ResourceHelper.getColorRes(statusValue)));
        statusIcon.setImageResource(ResourceHelper.getLargeIconRes(statusValue));
        statusContainer.setBackgroundResource(ResourceHelper.getBadgeRes(statusValue));
    }

    /**
     * Registering this activity as the delegate routes a pull-down to
     * onBGARefreshLayoutBeginRefreshing. refreshLayout must already be found, or the first call
     * fails with a NullPointerException.
     */
    private void initRefresh() {
        refreshLayout.setDelegate(this);
        RefreshViewHolder viewHolder = new RefreshViewHolder(this, false);
        viewHolder.setBackgroundColorRes(R.color.refresh_background);
        viewHolder.setLoadingTextRes(R.mipmap.bga_refresh_stickiness);
        refreshLayout.setRefreshViewHolder(viewHolder);
    }

    /**
     * The order id is the only request parameter. The request runs on the io scheduler and the
     * result comes back on the main thread, so EscrowResultStatusCallback gets it there.
     */
    private void loadOrderDetail(int orderId) {
        // The request body has a single entry, keyed by a decoded constant, whose value is the
        // order id.
        Map<String, Object> childNode = new HashMap<>();
        childNode.put(AppStringDecoder.decode(-76753088169165L), orderId);
        // The subscriber is bound to this activity, and setType tells it to expect an
        // OrderBaseModel.
        ApiSubscriber<OrderBaseModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new EscrowResultStatusCallback(this));
        subscriber.setType(OrderBaseModel.class);
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getOrderDetail(childNode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.status_bar_result, true);
        closeButton = findViewById(R.id.back_button);
        refreshLayout = findViewById(R.id.refresh_layout);
        detailsLayout = findViewById(R.id.details_button);
        titleText = findViewById(R.id.escrow_title);
        statusText = findViewById(R.id.status_text);
        statusIcon = findViewById(R.id.status_icon);
        statusContainer = findViewById(R.id.status_container);
        // Must come after the refresh layout is found a few lines above, since initRefresh calls
        // methods on it.
        initRefresh();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Depends on onCreate2 having assigned both views; if either is null, this throws.
        closeButton.setOnClickListener(this);
        detailsLayout.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntentBundle();
        // With no bundle, both orderId and resultStatus keep their default 0.
        if (bundle != null) {
            orderId = bundle.getInt(AppStringDecoder.decode(-76542634771661L));
            resultStatus = bundle.getInt(AppStringDecoder.decode(-76607059281101L));
        }
        // Example: a resultStatus of 2 gives the accepted-cancellation title, and 0 gives the
        // order-initiated title.
        titleText.setText(resultStatus == 1 ? getString(R.string.accept_escrow_invitation) : resultStatus == 2 ? getString(R.string.you_accepted_cancellation) : getString(R.string.escrow_order_initiated));
    }

    @Override
    public void onBackPressed() {
        // Back and the close button do the same two steps: close the payment activities, then this
        // screen.
        finishPaymentActivities();
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view == closeButton) {
            finishPaymentActivities();
            finish();
        } else if (view == detailsLayout) {
            Bundle bundle = new Bundle();
            // Only the order id is passed on, under a key decoded from a different constant than
            // the one read in initData.
            bundle.putInt(AppStringDecoder.decode(-108192248775885L), this.orderId);
            this.openActivityWithBundle(OrderDetailsActivity.class, bundle);
            // This branch opens the details screen and closes the payment activities, but it does
            // not call finish() on this activity.
            finishPaymentActivities();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Each refresh re-requests the detail with the order id taken from the intent.
        loadOrderDetail(orderId);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines load-more, so only pull-down refresh does anything here.
        return false;
    }
}
