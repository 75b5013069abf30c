/*
 * Start screen: tapping the start row opens PasswordSetActivity and passes it the bundle this
 * activity received, so extras reach the next step unchanged.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.valnonix.chainge.android.R;

import app.util.AppUtils;

public class BeginnerReadyActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout startLayout;

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.holdStatusBarColor(this, R.color.hardware_back_blue, true);
        startLayout = this.findViewById(R.id.start_layout);
    }

    @Override
    public void initData(Bundle savedInstanceState) {}

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        startLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == startLayout) {
            // getIntentBundle is forwarded as is, and no extras are added here.
            openActivityWithBundle(PasswordSetActivity.class, getIntentBundle());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beginner_ready);
    }

}
