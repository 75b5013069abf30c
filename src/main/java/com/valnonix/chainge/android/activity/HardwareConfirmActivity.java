/*
 * Confirmation step of a card flow. initData requests the card status from ApiService and delivers
 * the result to HardwareConfirmCardCallback. The back view closes the screen. Continue restarts
 * the intent this activity was opened with, aimed at HardwareCompletedActivity when flowType is 1
 * and at BLPPayNowActivity otherwise, so the incoming extras travel on.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.callback2.ApiSubscriber;
import rx.schedulers.Schedulers;
import app.callback2.ApiClient;
import rx.android.schedulers.AndroidSchedulers;
import app.util.AppUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.CreditCardDataModel;
import com.valnonix.chainge.android.api.ApiService;

public class HardwareConfirmActivity extends FusionBaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private RelativeLayout nextLayout;

    /**
     * Defaults to 0, so the continue button opens BLPPayNowActivity unless this field holds 1.
     */
    int flowType;

    /**
     * Requests the card status on the io scheduler. The result is delivered on the main thread to
     * HardwareConfirmCardCallback, typed as CreditCardDataModel.
     */
    private void loadCreditCardStatus() {
        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new HardwareConfirmCardCallback(this));
        subscriber.setType(CreditCardDataModel.class);
        // subscribeOn keeps the request off the main thread, and observeOn brings the result back
        // to the main thread, where the callback may touch views.
        ApiClient
                .getInstance(this)
                .create(ApiService.class)
                .getStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hardware_confirm);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.colorBorder, true);
        backLayout = findViewById(R.id.back_layout);
        nextLayout = findViewById(R.id.continue_layout);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backLayout.setOnClickListener(this);
        nextLayout.setOnClickListener(this);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadCreditCardStatus();
    }

    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            finish();
        }else if (v == nextLayout) {
            // Reusing getIntent keeps every extra this screen received; setClass changes only the
            // target activity.
            Intent intent = getIntent();
            if (flowType == 1) {
                intent.setClass(HardwareConfirmActivity.this, HardwareCompletedActivity.class);
            } else {
                intent.setClass(this, BLPPayNowActivity.class);
            }
            startActivity(intent);
        }
    }
}
