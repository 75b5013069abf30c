/*
 * Shows a confirmation screen after a passcode change with two exits: the view held as doneLayout
 * closes this screen and the done text opens MainActivity.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.R;
import app.util.AppUtils;

public class PassCodeChangedActivity extends FusionBaseActivity {

    private LinearLayout doneLayout;
    private TextView doneText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_code_changed);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.colorAccent, true);
        // doneLayout is bound to the backLayout view id, so the layout's back area acts as the
        // close control.
        doneLayout = (LinearLayout) findViewById(R.id.backLayout);
        doneText = (TextView) findViewById(R.id.doneText);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // These listeners use fields set in onCreate2, so that method must run first.
        doneLayout.setOnClickListener(view -> closeOnClick(view));
        doneText.setOnClickListener(view -> openMain(view));
    }

    private void openMain(View view) {
        openActivity(MainActivity.class);
    }

    private void closeOnClick(View view) {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
