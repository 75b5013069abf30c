/*
 * Offers two entry points into AuthCheckPwdActivity, passing an integer mode in a bundle: 2 for
 * the verify row and 3 for the switch row. The back row just finishes. The layout is set in
 * onCreate, views are found in onCreate2 and listeners are attached in onRestoreState. That last
 * step relies on the views already being found.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.util.AppUtils;
import com.valnonix.chainge.android.R;

public class OTPSwitchActivity extends FusionBaseActivity implements View.OnClickListener{

    private LinearLayout backLayout;
    private LinearLayout verifyLayout;
    private RelativeLayout switchLayout;

    @Override
    public void onClick(View view) {
        if (view == backLayout) {
            finish();
        }
        else if (view == verifyLayout || view == switchLayout) {
            Bundle bundle = new Bundle();
            // AuthCheckPwdActivity must read the mode back using the same decoded key.
            bundle.putInt(AppStringDecoder.decode(-22035204818125L),
                    view == verifyLayout ? 2 : 3);
            openActivityWithBundle(AuthCheckPwdActivity.class, bundle);
        }
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        backLayout = (LinearLayout) findViewById(R.id.layout_back);
        verifyLayout = (LinearLayout) findViewById(R.id.verify_layout);
        switchLayout = (RelativeLayout) findViewById(R.id.switch_layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_switch);
        setSwipeBackEnabled(true);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backLayout.setOnClickListener(this);
        verifyLayout.setOnClickListener(this);
        switchLayout.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
