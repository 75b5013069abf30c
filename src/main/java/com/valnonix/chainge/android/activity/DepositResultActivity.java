/*
 * Shows the outcome of a deposit from values passed in the launching intent's bundle, and lets the
 * user go home, open an action popup or jump to the order's details. onCreate2 binds the views,
 * builds the rewards list and sets up pull-to-refresh. onRestoreState attaches click handlers to
 * those bound views. initData fills the message and chooses between the success and failure
 * sections by the status code. A pull-down refresh requests the order detail on the io scheduler
 * and hands the result, on the main thread, to an OrderStatusCallback. The orderId read in
 * initData is shared by the refresh request and the order-detail navigation.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RewardsAdapter;
import com.valnonix.chainge.android.api.ApiService;
import rx.schedulers.Schedulers;
import app.callback2.ApiSubscriber;
import strings.AppStringDecoder;
import rx.android.schedulers.AndroidSchedulers;
import app.popup.ActionPopup;
import app.util.AppUtils;
import app.util.JsonUtils;
import app.util.ResourceHelper;
import com.valnonix.chainge.android.refreshlayout.RefreshViewHolder;
import com.valnonix.chainge.android.refreshlayout.BGARefreshLayoutDelegate;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.OrderBaseModel;
import com.valnonix.chainge.android.entity.RewardsModel;
import com.valnonix.chainge.android.refreshlayout.BGARefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.callback2.ApiClient;

public class DepositResultActivity
        extends FusionBaseActivity
        implements View.OnClickListener, BGARefreshLayoutDelegate {

    /**
     * Transaction hash from the intent bundle, shown only in shortened form inside the message
     * line.
     */
    private String txHash;

    private String coinName;

    /**
     * Deposit address from the bundle, used only in shortened form in the failure hint.
     */
    private String address;

    /**
     * Raw amount string from the bundle, used only by the two failure hints.
     */
    private String amount;

    /**
     * Filled only when status is 2 and a non-empty rewards JSON string was passed; otherwise it
     * stays null.
     */
    private List<RewardsModel> rewardsList;

    /**
     * Both come from the bundle and default to 0 when their keys are absent; status 2 means
     * success, and any other value, including 0, means failure.
     */
    private int orderId;
    private int status;


    private ImageView statusIcon;
    private TextView statusText;
    private LinearLayout statusBackground;


    private RecyclerView rewardsRecycler;

    private RewardsAdapter rewardsAdapter;
    private TextView amountHintText;
    private TextView addressHintText;
    private TextView messageText;

    private LinearLayout failureLayout;
    private LinearLayout backButton;
    private TextView copyAddressButton;

    /**
     * Created on the first copy tap and reused on later taps.
     */
    private ActionPopup actionPopup;
    private LinearLayout orderDetailRow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_result);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Dereferences views that onCreate2 assigns, so this must run after onCreate2 or it throws
        // a NullPointerException.
        backButton.setOnClickListener(this);
        copyAddressButton.setOnClickListener(this);
        orderDetailRow.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A null bundle leaves every field at its default and the screen's text and section
        // visibility unchanged.
        Bundle bundle = getIntentBundle();
        if (bundle != null) {

            // Each key is a decoded constant and must match the key the launching screen used; a
            // missing int key yields 0 and a missing string key yields null.
            orderId = bundle.getInt(AppStringDecoder.decode(-55733518222541L));
            txHash = bundle.getString(AppStringDecoder.decode(-55797942731981L));
            coinName = bundle.getString(AppStringDecoder.decode(-55858072274125L));
            amount = bundle.getString(AppStringDecoder.decode(-55926791750861L));
            address = bundle.getString(AppStringDecoder.decode(-55982626325709L));
            status = bundle.getInt(AppStringDecoder.decode(-56016986064077L));
            // The message nests three formats: the coin name goes through tf_symbol, is joined
            // with the shortened hash by format_two, and the result is wrapped by
            // format_amount_in.
            String formatName = getString(R.string.tf_symbol, coinName);
            String formatHash = AppUtils.formatSmallPrice(txHash);
            String formatAddress = AppUtils.formatSmallPrice(address);
            messageText.setText(getString(R.string.format_amount_in, getString(R.string.format_two, formatHash, formatName)));
            // The two sections are mutually exclusive: status 2 shows only the rewards list, and
            // any other status shows only the failure layout.
            rewardsRecycler.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
            failureLayout.setVisibility(status != 2 ? View.VISIBLE : View.GONE);

            if (status == 2) {
                // An absent or empty rewards string leaves the adapter with the empty state it was
                // built with in onCreate2.
                String rewards = bundle.getString(AppStringDecoder.decode(-56068525671629L));
                if (!TextUtils.isEmpty(rewards)) {
                    // The type from RewardsListCallback gives JsonUtils the generic list type to
                    // build from the JSON.
                    rewardsList = JsonUtils.fromJsonType(rewards, new RewardsListCallback(this).getType());
                    rewardsAdapter.setRewards(rewardsList);
                }
            } else {
                // The failure hints show the raw amount, and the second pairs it with the
                // shortened address.
                amountHintText.setText(getString(R.string.rewards_symbol, amount));
                addressHintText.setText(getString(R.string.label_format_two, formatAddress, amount));
            }
        }
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Reloads using the orderId captured in initData; if no bundle was found, the request
        // sends 0.
        loadOrderDetail(orderId);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines load-more, so only pull-down refresh is active.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields bound in onCreate2.
        if (v == backButton) {
            openActivity(MainActivity.class);
        } else if (v == copyAddressButton) {

            if (actionPopup == null) {
                actionPopup = new ActionPopup(this);
            }
            actionPopup.show(v);
        } else if (v == orderDetailRow) {
            Bundle bundle = new Bundle();
            bundle.putInt(AppStringDecoder.decode(-108192248775885L), orderId);
            openActivityWithBundle(OrderDetailsActivity.class, bundle);
            // Finishing after the launch removes this result screen from the back stack, so
            // leaving the details screen does not come back here.
            finish();
        }
    }

    /**
     * Bound in onCreate2 and configured in initRefreshLayout; unlike the other view fields it is
     * package-private.
     */
    BGARefreshLayout refreshLayout;


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back does not simply close this screen; it opens
        // MainActivity instead, the same target as the back button.
        openActivity(MainActivity.class);
    }

    private void initRefreshLayout() {
        // Registering this activity as delegate routes pull-down to
        // onBGARefreshLayoutBeginRefreshing; refreshLayout must already be bound.
        refreshLayout.setDelegate(this);
        RefreshViewHolder models = new RefreshViewHolder(this, false);
        models.setBackgroundColorRes(R.color.refresh_background);
        models.setLoadingTextRes(R.mipmap.bga_refresh_stickiness);
        refreshLayout.setRefreshViewHolder(models);
    }

    private void loadOrderDetail(int orderId) {
        Map<String, Object> params = new HashMap<>();
        // The request carries a single parameter, the order id under a decoded key.
        params.put(AppStringDecoder.decode(-56193079723213L), orderId);
        ApiSubscriber<OrderBaseModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new OrderStatusCallback(this));
        subscriber.setType(OrderBaseModel.class);
        // The network call runs on the io scheduler while the subscriber is notified on the main
        // thread, so the callback can update views.
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getOrderDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Takes one status type and derives the label, text color, icon and badge background from it
     * through ResourceHelper, so all four always agree.
     */
    final void updateStatusStyle(int type) {
        statusText.setText(ResourceHelper.getActionLabel(this, type));
        statusText.setTextColor(getColor(ResourceHelper.getColorRes(type)));
        statusIcon.setImageResource(ResourceHelper.getSmallIconRes(type));
        statusBackground.setBackgroundResource(ResourceHelper.getBadgeRes(type));
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {

        // The view lookups below must finish before onRestoreState and initData run, because both
        // dereference these fields.
        dismissProgress();
        AppUtils.setStatusBarColor(DepositResultActivity.this, R.color.white, true);
        refreshLayout = findViewById(R.id.refreshLayout);
        backButton = findViewById(R.id.back_layout);
        copyAddressButton = findViewById(R.id.txt_copy);

        messageText = findViewById(R.id.message);
        amountHintText = findViewById(R.id.amount_hint);
        addressHintText = findViewById(R.id.address_hint);
        orderDetailRow = findViewById(R.id.order_detail_row);
        failureLayout = findViewById(R.id.layout_failure);
        rewardsRecycler = findViewById(R.id.recycler_rewards);

        statusBackground = findViewById(R.id.layout_status);
        statusText = findViewById(R.id.txt_status);
        statusIcon = findViewById(R.id.img_status);


        // The adapter starts with no rewards; initData supplies them later, and only when status
        // is 2.
        rewardsAdapter = new RewardsAdapter(DepositResultActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DepositResultActivity.this);
        rewardsRecycler.setLayoutManager(linearLayoutManager);
        rewardsRecycler.setItemAnimator(new DefaultItemAnimator());
        rewardsRecycler.setAdapter(rewardsAdapter);
        // Called last because it uses the refreshLayout bound above.
        initRefreshLayout();
    }
}
