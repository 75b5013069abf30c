package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.WithdrawHistoryAdapter;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.HardwareVirtualModel;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import app.util.AppUtils;

public class WithdrawCreditsProgressActivity extends FusionBaseActivity implements View.OnClickListener {

    private LinearLayout backButton;
    private TextView titleText;
    private RecyclerView recyclerView;
    WithdrawHistoryAdapter adapter;
    private String address;

    private void loadRailoneWithdrawals() {
        ApiSubscriber<HardwareVirtualModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new WithdrawHistoryCallback(this));
        subscriber.setType(HardwareVirtualModel.class);
        
        ApiClient.getInstance(this)
            .create(ApiService.class)
            .getRailoneWithdraw()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        this.dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        
        this.backButton = this.findViewById(R.id.ll_back);
        this.titleText = this.findViewById(R.id.tv_address);
        this.recyclerView = this.findViewById(R.id.recyclerView);
        
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setHasFixedSize(true);
        
        DefaultItemAnimator animator = new DefaultItemAnimator();
        this.recyclerView.setItemAnimator(animator);
        this.recyclerView.setNestedScrollingEnabled(false);
        
        this.adapter = new WithdrawHistoryAdapter(this);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = this.getIntent();
        if (intent != null) {
            this.address = intent.getStringExtra(AppStringDecoder.decode(-173162219062477L));
        }
        
        String formattedAddress = AppStringDecoder.decode(-173226643571917L) + 
            AppUtils.formatDecimalsTruncated(this.address, 4);
        String titleString = this.getString(R.string.format_amount_out, formattedAddress);
        this.titleText.setText(titleString);
        
        this.loadRailoneWithdrawals();
    }

    @Override
    public void onClick(View view) {
        if (view == this.backButton) {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_withdraw_credits_progress);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        this.backButton.setOnClickListener(this);
    }
}
