/*
 * Presents three options and returns the tapped one to the caller as an integer: 0 for the first
 * row, 1 for the middle row and 2 for the bottom row. The back row finishes without calling
 * setResult, so the caller gets Android's default cancelled result with no index.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import strings.AppStringDecoder;
import app.util.AppUtils;

import com.valnonix.chainge.android.R;

public class GasSymbolAssetActivity extends FusionBaseActivity
        implements View.OnClickListener{

    private TextView titleText;
    private LinearLayout backLayout;
    private LinearLayout firstOptionLayout, middleOptionLayout, bottomOptionLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_symbol);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.bg_main, true);

        backLayout = findViewById(R.id.main_back);
        titleText = findViewById(R.id.tv_title);

        firstOptionLayout = findViewById(R.id.main_wallet_option);
        middleOptionLayout = findViewById(R.id.main_spot_option);
        bottomOptionLayout = findViewById(R.id.main_gas_option);
    }

    /**
     * Stores the index under a decoded extra key together with RESULT_OK, then finishes. The
     * caller has to read the same key to learn the choice.
     */
    private void returnSelection(int symbolSelection) {
        final Intent intent = new Intent();
        intent.putExtra(AppStringDecoder.decode(-85596425831629L), symbolSelection);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        // All four rows share this activity as their click listener, and onClick tells them apart
        // by identity.
        backLayout.setOnClickListener(this);

        firstOptionLayout.setOnClickListener(this);
        middleOptionLayout.setOnClickListener(this);
        bottomOptionLayout.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedState) {

    }

    @Override
    public void onLayoutReady() {

    }

    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            finish();
        } else if (v == firstOptionLayout) {
            returnSelection(0);

        } else if (v == middleOptionLayout) {
            returnSelection(1);

        } else if (v == bottomOptionLayout) {
            returnSelection(2);

        }
    }
}
