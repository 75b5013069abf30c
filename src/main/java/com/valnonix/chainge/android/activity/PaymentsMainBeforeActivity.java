/*
 * Shows a payment entry screen with a back button and two choices: sending or requesting a
 * payment. initData keeps the bundle the intent carries under one key. onClick passes that same
 * bundle, under the same key, to PaymentsMainActivity or PaymentRequestActivity, and back only
 * finishes.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.util.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.valnonix.chainge.android.R;

public class PaymentsMainBeforeActivity extends FusionBaseActivity implements View.OnClickListener{
    private LinearLayout backButton72;
    private LinearLayout mainButton;
    private LinearLayout requestButton;

    private Bundle extras;


    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();

        AppUtils.setStatusBarColor(this,R.color.appAccent,true);

        // 返回按钮
        backButton72 = findViewById(R.id.backButton);

        // 发起支付
        mainButton = findViewById(R.id.sendPayment);

        // 请求支付
        requestButton = findViewById(R.id.receivePayment);
    }

    @Override
    public void onLayoutReady() {

    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // 设置返回按钮
        backButton72.setOnClickListener(this);

        // 发起支付按钮
        mainButton.setOnClickListener(this);

        // 请求支付按钮
        requestButton.setOnClickListener(this);

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // Read with getBundleExtra rather than getIntentBundle. If the intent has no bundle
            // under this key, extras stays null and null is forwarded on click.
            this.extras = intent.getBundleExtra(AppStringDecoder.decode(-116996931732685L));
        }
    }

    @Override
    public void onClick(View view) {
        // The branches are exclusive, and this activity is not finished when either next screen
        // starts.
        if(view == backButton72){
            finish();
        }
        // 进入支付界面
        else if(view == mainButton){
            Intent send = new Intent();
            // Uses the same key initData read from, so the next screen finds the bundle where this
            // one found it.
            send.putExtra(AppStringDecoder.decode(-116996931732685L), extras);
            send.setClass(this, PaymentsMainActivity.class);
            startActivity(send);
        }
        // 请求支付
        else if(view == requestButton){
            Intent request = new Intent();
            request.putExtra(AppStringDecoder.decode(-116996931732685L), extras);
            request.setClass(this, PaymentRequestActivity.class);
            startActivity(request);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_main_before);
    }
}
