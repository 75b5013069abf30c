/*
 * Cost screen in the package flow: the back row closes it, and the next-step button opens
 * BLPTermsActivity.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.valnonix.chainge.android.R;

import app.util.AppUtils;

public class BLPackageCostActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout backLayout;
    private LinearLayout termsLayout;

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.holdStatusBarColor(this, R.color.white, true);
        backLayout = this.findViewById(R.id.back_layout);
        // This field is bound to the next-step button id, so a tap on that button opens the terms
        // screen.
        termsLayout = this.findViewById(R.id.btn_next_step);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backLayout.setOnClickListener(this);
        termsLayout.setOnClickListener(this);
    }

    /**
     * Left empty because this screen loads no data.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        if (v == backLayout) finish();
        else if (v == termsLayout) openActivity(BLPTermsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bl_package_cost);
    }

}
