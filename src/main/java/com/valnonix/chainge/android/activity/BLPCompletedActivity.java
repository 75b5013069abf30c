/*
 * Completion screen on which the done button and the back key behave the same way: both call
 * finishPaymentActivities and then finish this activity.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;


import com.valnonix.chainge.android.R;
import app.util.AppUtils;

/**
 * Activity for displaying BLP completed status.
 */
public class BLPCompletedActivity extends FusionBaseActivity implements View.OnClickListener {

    private RelativeLayout doneButton;

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.colorPrimaryDark, true);
        // Looked up here but given its click listener in onRestoreState, so onCreate2 must run
        // first.
        doneButton = (RelativeLayout) findViewById(R.id.complete_ldslo_1320);
    }

    /**
     * Back is overridden without calling super, so it does exactly what the done button does.
     */
    @Override
    public void onBackPressed() {
        finishPaymentActivities();
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == doneButton) {
            finishPaymentActivities();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blp_completed_1320);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        doneButton.setOnClickListener(this);
    }

    /**
     * No intent data is read; the screen shows only fixed layout content.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
