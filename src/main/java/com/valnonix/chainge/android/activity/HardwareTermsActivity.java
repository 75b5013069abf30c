/*
 * Shows a hardware-wallet terms screen that must be accepted before continuing. The layout is set
 * in onCreate, and views are bound in onCreate2. initData and onRestoreState use those bound
 * views, so onCreate2 must run first. initData sets the two link labels and starts a balance
 * request without the popup flag. Toggling the agree row or checkbox restyles the submit button
 * and switches whether it can be clicked. Submit either fetches the balance again with showPopup
 * true or calls navigateNext, depending on currencyCode.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback2.ApiClient;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiSubscriber;
import strings.AppStringDecoder;
import app.util.AppUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.UserAssets;

import java.util.HashMap;
import java.util.Map;
import com.valnonix.chainge.android.api.ApiService;

/**
 * 硬件钱包协议界面
 */
public class HardwareTermsActivity extends FusionBaseActivity implements View.OnClickListener{
    private LinearLayout backButton60;
    private CheckedTextView agreeCheckbox;
    private RelativeLayout agreeRow;
    private LinearLayout submitButton;
    private TextView titleLabel;
    private ImageView checkIcon;
    private TextView checkLabel;
    private TextView balanceLabel;

    /**
     * Starts as a decoded constant and is compared both in onClick and in navigateNext.
     */
    String currencyCode = AppStringDecoder.decode(-91124048741581L);
    /**
     * These three fields are not assigned in this class; navigateNext forwards them as extras only
     * on the insufficient-funds path.
     */
    String tokenSymbol;
    String tokenName;
    String amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hardware_terms);
    }

    @Override
    public void onCreate2(Bundle icicle) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white,true);
        // 关联
        backButton60 = (LinearLayout) findViewById(R.id.backButton);
        agreeCheckbox = (CheckedTextView) findViewById(R.id.agreeCheckbox);
        agreeRow = (RelativeLayout) findViewById(R.id.agreeRow);
        submitButton = (LinearLayout) findViewById(R.id.submitButton);
        titleLabel = (TextView) findViewById(R.id.titleLabel);
        checkIcon = (ImageView) findViewById(R.id.checkIcon);
        checkLabel = (TextView) findViewById(R.id.checkLabel);
        balanceLabel = (TextView) findViewById(R.id.balanceLabel);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        checkLabel.setText(AppStringDecoder.decode(-91136933643469L));
        balanceLabel.setText(AppStringDecoder.decode(-91377451812045L));
        loadBalance(false);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton60.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        agreeRow.setOnClickListener(this);
        agreeCheckbox.setOnClickListener(this);
        //设置按钮状态
        submitButton .setClickable(false);
        checkLabel.setOnClickListener(this);
        balanceLabel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view){
        if(view == backButton60){
            finish();
        }else if(view == agreeRow || view == agreeCheckbox){
            // The checked state is flipped by hand, and everything below reads the new state, so
            // this flip must come first.
            agreeCheckbox.setChecked(!agreeCheckbox.isChecked());
            //设置按钮状态
            submitButton.setBackgroundResource(agreeCheckbox.isChecked() ? R.drawable.corners_ext11_blue :
                    R.drawable.corners_ext11_blue_5);
            titleLabel.setTextColor(getColor(agreeCheckbox.isChecked() ? R.color.white :
                    R.color.text_color_333));
            checkIcon.setImageResource(agreeCheckbox.isChecked() ? R.drawable.checked_icon :
                    R.drawable.check_icon);
            // Clickability mirrors the checkbox, so unchecking it blocks submit clicks again.
            submitButton.setClickable(agreeCheckbox.isChecked());
        }else if(view == submitButton){
            // A match fetches the balance again with showPopup true, leaving the next step to
            // HardwareTermsCallback; any other currencyCode goes straight to navigateNext.
            if(TextUtils.equals(currencyCode, AppStringDecoder.decode(-91609380046029L))){
                loadBalance(true);
            }else{
                navigateNext();
            }
        }else if(view == checkLabel){
            // Each label opens its own decoded web page.
            AppUtils.openWebPage(this, AppStringDecoder.decode(-91622264947917L));
        }else if(view == balanceLabel) {
            AppUtils.openWebPage(this, AppStringDecoder.decode(-91862783116493L));
        }
    }

    /**
     * Sends one fixed key/value pair, runs the request on an IO thread and delivers the UserAssets
     * result on the main thread. The showPopup flag is only handed to HardwareTermsCallback.
     */
    private void loadBalance(boolean showPopup){
        ApiSubscriber<UserAssets> apiSubscriber = new ApiSubscriber<>(this);
        Map<String, String> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-92309459715277L),
                AppStringDecoder.decode(-92339524486349L));
        apiSubscriber.setCallback(new HardwareTermsCallback(this,showPopup));
        apiSubscriber.setType(UserAssets.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getBalanceBySymbol(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    //跳转到下一页
    final void navigateNext() {
        Intent intent = new Intent();
        // A case-insensitive match on currencyCode sends the user to InsufficientFundsActivity
        // with the currency, amount, token name and token symbol. Otherwise the user goes to
        // HardwareShippingActivity with no extras.
        if(AppUtils.equalsIgnoreCaseNullSafe(AppStringDecoder.decode(-92094711350477L),currencyCode)){
            //金额不足 不能购买
            intent.putExtra(AppStringDecoder.decode(-94723231335629L),currencyCode);
            intent.putExtra(AppStringDecoder.decode(-94568612512973L),amount);
            intent.putExtra(AppStringDecoder.decode(-94658806826189L),tokenName);
            intent.putExtra(AppStringDecoder.decode(-94628742055117L),tokenSymbol);
            intent.setClass(this, InsufficientFundsActivity.class);
        }else{
            //填写物流地址
            intent.setClass(this, HardwareShippingActivity.class);
        }
        startActivity(intent);
    }
}
