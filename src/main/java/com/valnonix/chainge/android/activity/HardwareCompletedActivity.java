/*
 * Final screen of a flow with no data of its own. The continue view and the back button both call
 * finishPaymentActivities and then finish this activity, so either exit leaves the screen the same
 * way.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.valnonix.chainge.android.R;

import app.util.AppUtils;

public class HardwareCompletedActivity extends FusionBaseActivity implements View.OnClickListener {

    private RelativeLayout continueLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hardware_completed);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        continueLayout = findViewById(R.id.continue_layout);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        continueLayout.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onBackPressed() {
        // Back does the same as continue rather than only popping this screen.
        finishPaymentActivities();
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == continueLayout) {
            finishPaymentActivities();
            finish();
        }
    }
}
