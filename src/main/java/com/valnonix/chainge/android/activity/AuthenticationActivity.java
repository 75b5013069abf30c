/*
 * Menu of authentication options in which the back row closes the screen and the Google
 * authentication row opens SwitchGoogleAuthActivity without extras.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;


import com.valnonix.chainge.android.R;
import app.util.AppUtils;

/**
 * Activity for managing menu of different authentication options.
 */
public class AuthenticationActivity extends FusionBaseActivity implements View.OnClickListener {

    private LinearLayout backButton11;

    private RelativeLayout switchGoogleRow;

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.colorPrimaryDark, true);
        backButton11 = (LinearLayout) findViewById(R.id.titleLeftImg);
        // Both views are looked up here and given their listener in onRestoreState, which
        // therefore must run after onCreate2.
        switchGoogleRow = (RelativeLayout) findViewById(R.id.switch_google_row);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton11.setOnClickListener(this);
        switchGoogleRow.setOnClickListener(this);
    }

    /**
     * Nothing is read from the intent; the menu content is fixed in the layout.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        if (v == backButton11) finish();
        else if (v == switchGoogleRow) openActivity(SwitchGoogleAuthActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        // Turns on the base class's swipe-back setting for this screen, in addition to the back
        // row.
        setSwipeBackEnabled(true);
    }
}
