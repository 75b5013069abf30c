/*
 * Shows a credits balance screen: it inflates its layout, binds its views, gives all clickable
 * views one shared click handler and reads an account id and a balance from the launching intent.
 * onLayoutReady starts three independent network requests, each handled by a callback object that
 * is given this activity. The two intent extras are forwarded to the top-up, withdraw and send
 * screens. Results from the top-up and send screens either reveal a banner or close this screen,
 * and the history list and the empty-state block are switched as a pair through setContentVisible.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RailoneRegionAdapter;
import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import strings.AppStringDecoder;
import app.util.AppUtils;

import com.valnonix.chainge.android.entity.HardwareVirtualModel;
import app.callback2.ApiClient;

/**
 * The activity is its own click listener, so onClick tells the tapped view apart by comparing
 * references against the stored view fields.
 */
public class CreditsAvailableActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout backLayout;
    RelativeLayout bannerLayout;
    RelativeLayout noticeLayout;
    LinearLayout withdrawLayout;
    private RecyclerView recyclerView;
    private RelativeLayout creditsHistoryLayout;
    private LinearLayout emptyLayout;
    private LinearLayout topUpLayout;
    RailoneRegionAdapter adapter;
    private LinearLayout sendLayout;
    private TextView topUpText;
    private LinearLayout historyLayout;
    /**
     * Read in initData from the launching intent and forwarded as the first extra to each child
     * screen; stays null when the activity has no intent.
     */
    private String accountId;
    private TextView balanceText;
    /**
     * Read alongside accountId and forwarded as the second extra to the same child screens.
     */
    private String creditsBalance;
    TextView titleText;

    /**
     * Each loader builds a fresh ApiSubscriber, gives it a callback bound to this activity and the
     * response type HardwareVirtualModel, runs the request on the IO scheduler and delivers the
     * result on the main thread so the callback may update views.
     */
    private void loadWithdraw() {
        ApiSubscriber<HardwareVirtualModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new CreditsWithdrawCallback(this));
        subscriber.setType(HardwareVirtualModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getRailoneWithdraw()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same pattern as loadWithdraw, but the response goes to CreditsLimitCallback.
     */
    private void loadLimit() {
        ApiSubscriber<HardwareVirtualModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new CreditsLimitCallback(this));
        subscriber.setType(HardwareVirtualModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getRailoneLimit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same pattern again, with the response going to CreditsHistoryCallback.
     */
    private void loadHistory() {
        ApiSubscriber<HardwareVirtualModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new CreditsHistoryCallback(this));
        subscriber.setType(HardwareVirtualModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getRailoneHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void onLayoutReady() {
        // The three requests are subscribed one after another without waiting, so they run
        // concurrently and their callbacks may arrive in any order.
        loadWithdraw();
        loadLimit();
        loadHistory();
    }

    /**
     * Keeps exactly one of the two blocks visible: true shows the history list and hides the empty
     * notice, false does the reverse.
     */
    public void setContentVisible(boolean isAvailableCredit) {
        this.emptyLayout.setVisibility(isAvailableCredit ? View.GONE : View.VISIBLE);
        this.historyLayout.setVisibility(isAvailableCredit ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById in onCreate2 only finds these ids once this layout is set.
        setContentView(R.layout.activity_credits_available);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        this.backLayout = (LinearLayout) findViewById(R.id.btn_back);
        this.balanceText = (TextView) findViewById(R.id.tv_available_spend);
        this.bannerLayout = (RelativeLayout) findViewById(R.id.relative_progress_tip);
        this.noticeLayout = (RelativeLayout) findViewById(R.id.relative_withdraws_progress);
        this.titleText = (TextView) findViewById(R.id.tv_withdraw_spend);
        this.topUpLayout = (LinearLayout) findViewById(R.id.layout_top_up);
        this.withdrawLayout = (LinearLayout) findViewById(R.id.layout_withdraw);
        this.sendLayout = (LinearLayout) findViewById(R.id.layout_sends);
        this.emptyLayout = (LinearLayout) findViewById(R.id.layout_history_empty);
        this.topUpText = (TextView) findViewById(R.id.tv_topup_now);
        this.historyLayout = (LinearLayout) findViewById(R.id.layout_history);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_credits_history);
        this.creditsHistoryLayout = (RelativeLayout) findViewById(R.id.relative_see_all);
        // Auto-measure, together with nested scrolling turned off below, lets the list size itself
        // to its rows and scroll with the enclosing layout rather than on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setAutoMeasureEnabled(true);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setNestedScrollingEnabled(false);
        RailoneRegionAdapter railoneRegionAdapter = new RailoneRegionAdapter(this);
        this.adapter = railoneRegionAdapter;
        this.recyclerView.setAdapter(railoneRegionAdapter);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Click listeners are attached in this hook. All seven views point at this activity, and
        // the top-up row and the top-up text share one branch in onClick.
        this.backLayout.setOnClickListener(this);
        this.bannerLayout.setOnClickListener(this);
        this.topUpLayout.setOnClickListener(this);
        this.withdrawLayout.setOnClickListener(this);
        this.sendLayout.setOnClickListener(this);
        this.topUpText.setOnClickListener(this);
        this.creditsHistoryLayout.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            this.accountId = intent.getStringExtra(AppStringDecoder.decode(-50686931649741L));
            this.creditsBalance = intent.getStringExtra(AppStringDecoder.decode(-50755651126477L));
        }
        // The shown value is the decoded prefix followed by accountId formatted to two decimals;
        // with no intent it is built from a null field.
        this.balanceText.setText(AppStringDecoder.decode(-50837255505101L) + AppUtils.formatTwoDecimals(this.accountId));
    }

    // Request code 1308 is the top-up screen, 23116 the send-credits screen.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Trace: the send screen (23116) returning RESULT_OK with null data closes this screen.
        // The top-up screen (1308) returning RESULT_OK with data shows the banner. Every other
        // combination, including a cancelled result, changes nothing.
        if (data == null || resultCode != Activity.RESULT_OK) {
            if (resultCode == Activity.RESULT_OK && requestCode == 23116) {
                finish();
            }
        } else if (requestCode == 1308) {
            // The banner stays visible until it is tapped, which hides it again in onClick.
            this.bannerLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Because these are identity checks, each field must be the same view object the listener
        // was attached to.
        if (v == this.backLayout) {
            finish();
        } else if (v == this.bannerLayout) {
            this.bannerLayout.setVisibility(View.GONE);
        } else if (v == this.topUpLayout || v == this.topUpText) {
            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-157756171371725L), this.accountId);
            intent.putExtra(AppStringDecoder.decode(-157824890848461L), this.creditsBalance);
            intent.setClass(this, TopUpActivity.class);
            // Only the top-up and send screens are started for a result. Withdraw uses
            // startActivity, so its return never reaches onActivityResult.
            startActivityForResult(intent, 1308);
        } else if (v == this.withdrawLayout) {
            Intent intent3 = new Intent();
            intent3.putExtra(AppStringDecoder.decode(-172878751220941L), this.accountId);
            intent3.putExtra(AppStringDecoder.decode(-172947470697677L), this.creditsBalance);
            intent3.setClass(this, WithdrawCreditsActivity.class);
            startActivity(intent3);
        } else if (v == this.sendLayout) {
            Intent intent4 = new Intent();
            intent4.putExtra(AppStringDecoder.decode(-51146493150413L), this.accountId);
            intent4.putExtra(AppStringDecoder.decode(-51215212627149L), this.creditsBalance);
            intent4.setClass(this, SendCreditsActivity.class);
            startActivityForResult(intent4, 23116);
        } else if (v == this.creditsHistoryLayout) {
            // Unlike the other branches, this one forwards neither the account id nor the balance.
            openActivity(CreditsAllHistoryActivity.class);
        }
    }
}
