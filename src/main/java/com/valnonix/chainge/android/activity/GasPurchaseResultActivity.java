/*
 * Shows the result of a gas purchase: a status banner, a total, and one row per entry in a gas
 * list, all read from a bundle passed in the intent. initData pulls the order id and a
 * JSON-encoded UseChngForGas from that bundle and fills the total and the list. Pull-to-refresh
 * then requests the order detail for the same order id, and GasPurchaseResultCallback handles the
 * response. The order id is shared between the refresh request and the order-details button. Both
 * the back key and the home row open MainActivity instead of returning to the previous screen.
 */
package com.valnonix.chainge.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiClient;
import app.callback2.ApiSubscriber;
import app.popup.ActionPopup;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.JsonUtils;
import app.util.ResourceHelper;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.NeedGasVo;
import com.valnonix.chainge.android.entity.OrderBaseModel;
import com.valnonix.chainge.android.entity.UseChngForGas;
import com.valnonix.chainge.android.refreshlayout.BGARefreshLayout;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class GasPurchaseResultActivity extends FusionBaseActivity
        implements View.OnClickListener, com.valnonix.chainge.android.refreshlayout.BGARefreshLayoutDelegate {

    private TextView statusText, helpText, totalText;
    private ImageView statusIcon;

    BGARefreshLayout refreshLayout;
    private LinearLayout homeLayout;     // 返回首页
    private LinearLayout statusLayout;
    private LinearLayout gasListLayout;
    private LinearLayout orderDetailsLayout;  // 订单详情

    /**
     * Created on the first tap of the help text and reused for every later tap.
     */
    private ActionPopup popup;

    /**
     * Stays null when the bundle or its JSON string is missing, and then the total and the list
     * are left unfilled.
     */
    private UseChngForGas gasInfo;
    /**
     * Defaults to 0 when the bundle lacks the key. It is sent as the refresh request parameter and
     * passed on to OrderDetailsActivity.
     */
    private int orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_gas_result);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        // Views are bound here, so initData, which writes to totalText and gasListLayout, depends
        // on this method having run first.
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.fuse_primary, true);

        refreshLayout = findViewById(R.id.nested_scrollView);
        homeLayout = findViewById(R.id.main_home);
        helpText = findViewById(R.id.tv_gas_help);
        orderDetailsLayout = findViewById(R.id.main_order_details);
        statusLayout = findViewById(R.id.main_status);
        statusText = findViewById(R.id.tv_status);
        statusIcon = findViewById(R.id.iv_badge);
        gasListLayout = findViewById(R.id.layout_gas_list);
        totalText = findViewById(R.id.tv_top_card_subtitle);

        initRefresh();
    }

    /**
     * Maps one action code through ResourceHelper to a label, a text color, a badge and a
     * background, so all four parts of the status banner change together.
     */
    final void updateStatusView(int action) {
        statusText.setText(ResourceHelper.getActionLabel(this, action));
        statusText.setTextColor(getColor(ResourceHelper.getColorRes(action)));
        statusIcon.setImageResource(ResourceHelper.getBadgeRes(action));
        statusLayout.setBackgroundResource(ResourceHelper.getBgDrawableRes(action));
    }

    private void initRefresh() {
        refreshLayout.setDelegate(this);

        com.valnonix.chainge.android.refreshlayout.RefreshViewHolder refreshViewHolder = new com.valnonix.chainge.android.refreshlayout.RefreshViewHolder(this, false);
        // A transparent background lets the refresh header blend with the status-colored screen
        // behind it.
        refreshViewHolder.setBackgroundColorRes(R.color.transparent);
        refreshViewHolder.setLoadingTextRes(R.string.str_refreshing);

        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    /**
     * Sends the order id under a decoded key to the order-detail endpoint. The request runs on the
     * io scheduler, and results are delivered on the main thread, so the callback can update
     * views. The subscriber parses the response as OrderBaseModel.
     */
    private void loadOrderDetail(int orderId) {
        final ApiClient apiService = ApiClient.getInstance(this);
        Map<String, Object> params = new HashMap<>();

        params.put(AppStringDecoder.decode(-84788971979981L), orderId);
        ApiSubscriber<OrderBaseModel> subscriber = new ApiSubscriber<>(this);

        subscriber.setCallback(new GasPurchaseResultCallback(this));
        subscriber.setType(OrderBaseModel.class);
        apiService.create(ApiService.class)
                .getOrderDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void initData(Bundle savedState) {
        // When the bundle is absent, orderId keeps its default 0 and gasInfo stays null.
        final Bundle bundle = getIntent().getBundleExtra(AppStringDecoder.decode(-116996931732685L));
        String gasJson;
        if (bundle != null) {
            orderId = bundle.getInt(AppStringDecoder.decode(-84574223615181L));
            gasJson = bundle.getString(AppStringDecoder.decode(-84638648124621L));
            if (!TextUtils.isEmpty(gasJson)) {
                gasInfo = JsonUtils.fromJsonClass(gasJson, UseChngForGas.class);
            }
        }

        if (gasInfo != null) {
            // The grouped total is placed into str_gas_total, and the result is then combined with
            // a decoded unit through str_unit_place_holder.
            String amount = getString(R.string.str_gas_total, AppUtils.formatGroupedNumber(gasInfo.getTotalNeedChng()));
            totalText.setText(getString(R.string.str_unit_place_holder, amount, AppStringDecoder.decode(-84681597797581L)));
            fillGasList(this, gasInfo, gasListLayout);
        }
    }

    /**
     * Rebuilds the list from scratch. Existing rows are removed first, so a repeated call does not
     * duplicate them. Each NeedGasVo gets one inflated row, and a null or empty list leaves the
     * container empty.
     */
    private void fillGasList(Context context, UseChngForGas useChngForGas,
                             LinearLayout gasListLayout) {
        gasListLayout.removeAllViews();
        final List<NeedGasVo> needGasList = useChngForGas.getNeedGasList();
        if (needGasList != null && needGasList.size() > 0) {
            View view;
            TextView text;
            String amount;
            for (NeedGasVo vo : needGasList) {
                view = View.inflate(context, R.layout.layout_gas_item, null);
                text = view.findViewById(R.id.tv_gas_item_amount);
                amount = vo.getValue();
                // Only a positive numeric value is shown as an amount with its symbol. For
                // example, "0.5" is formatted with its symbol, while "0" or an empty value shows a
                // fixed decoded placeholder. A value that is not numeric makes the BigDecimal
                // constructor throw NumberFormatException.
                if (!TextUtils.isEmpty(amount) && new BigDecimal(amount).compareTo(BigDecimal.ZERO) > 0) {
                    text.setText(getString(R.string.str_unit_place_holder,
                            getString(R.string.str_usdt_amount_place_holder,
                                    AppUtils.formatGroupedNumber(amount)), vo.getSymbol()));
                } else {
                    text.setText(AppStringDecoder.decode(-84771792110797L));
                }
                gasListLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        // The three tap targets all route to onClick, which tells them apart by identity.
        homeLayout.setOnClickListener(this);
        helpText.setOnClickListener(this);
        orderDetailsLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == homeLayout) {
            openPage(MainActivity.class);
        } else if (v == helpText) {
            if (popup == null) {
                popup = new ActionPopup(this);
            }
            popup.show(v);
        } else if (v == orderDetailsLayout) {
            Bundle args = new Bundle();
            args.putInt(AppStringDecoder.decode(-108192248775885L), orderId);
            openPage(OrderDetailsActivity.class,  args);
            // Finishing after opening order details removes this result screen from the back
            // stack.
            finish();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Each pull reloads the detail for the order id read in initData.
        loadOrderDetail(orderId);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false means a load-more gesture never starts loading.
        return false;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back opens the main page instead of finishing this
        // screen directly.
        openPage(MainActivity.class);
    }
}
