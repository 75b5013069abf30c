/*
 * Shows that a required amount of a token is missing and offers three actions: go back, open the
 * deposit address screen for the same token, coin and network, or open the exchange screen. The
 * layout is set in onCreate and views are bound in onCreate2. onRestoreState attaches the click
 * listeners and initData reads the intent extras. Both of those depend on the views bound in
 * onCreate2.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AppUtils;
import com.valnonix.chainge.android.R;

public class InsufficientFundsActivity extends FusionBaseActivity implements View.OnClickListener {
    private RelativeLayout depositLayout;
    private RelativeLayout exchangeLayout;
    private LinearLayout backLayout;
    private TextView messageText;
    /**
     * These four values are copied from the launching intent in initData. The symbol, coin and
     * network are passed on unchanged to the deposit screen.
     */
    private String amount;
    private String tokenSymbol;
    private String networkName;
    private String coinName;

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.color_background, true);
        backLayout = findViewById(R.id.layout_back);
        messageText = findViewById(R.id.insufficient_message);
        depositLayout = findViewById(R.id.layout_deposit);
        exchangeLayout = findViewById(R.id.layout_exchange);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backLayout.setOnClickListener(this);
        depositLayout.setOnClickListener(this);
        exchangeLayout.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without an intent the fields stay null, yet the message line below still runs with them.
        if (intent != null) {
            amount = intent.getStringExtra(AppStringDecoder.decode(-94568612512973L));
            tokenSymbol = intent.getStringExtra(AppStringDecoder.decode(-94628742055117L));
            coinName = intent.getStringExtra(AppStringDecoder.decode(-94658806826189L));
            networkName = intent.getStringExtra(AppStringDecoder.decode(-94723231335629L));
        }
        // The amount is formatted by formatSmallPrice and then placed with the token symbol into
        // the required_format string.
        messageText.setText(getString(R.string.required_format, AppUtils.formatSmallPrice(amount), tokenSymbol));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insufficient_funds);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity with the bound layouts, so a click on any other view does
        // nothing.
        if (v == backLayout) {
            finish();
        } else if (v == depositLayout) {
            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-55050618422477L), tokenSymbol);
            intent.putExtra(AppStringDecoder.decode(-55080683193549L), coinName);
            intent.putExtra(AppStringDecoder.decode(-55145107702989L), networkName);
            intent.setClass(this, DepositAddressActivity.class);
            startActivity(intent);
        } else if (v == exchangeLayout) {
            Bundle bundle = new Bundle();
            // The exchange screen receives a fixed decoded value and an int of 0 under two keys.
            // None of this screen's token data is passed.
            bundle.putString(AppStringDecoder.decode(-135950622409933L), AppStringDecoder.decode(-94925094798541L));
            bundle.putInt(AppStringDecoder.decode(-77088095618253L), 0);
            openActivityWithBundle(ExchangeActivity.class, bundle);
        }
    }

}
