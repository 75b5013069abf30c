/*
 * Shows a screen the user can only leave, and every way out reports RESULT_OK to the caller. The
 * back control, the continue area and the system back key all call setResult(RESULT_OK) before
 * finish, so the caller can treat any exit as the same outcome. onCreate2 binds the two views
 * before onRestoreState attaches their listeners.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.util.AppUtils;

public class SendContactProgressActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout backButton90;
    private RelativeLayout closeArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_contact_credit);
    }

    @Override
    public void onCreate2(Bundle state) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);

        backButton90 = (LinearLayout) findViewById(R.id.btn_back);
        closeArea = (RelativeLayout) findViewById(R.id.relative_continue);
    }

    @Override
    public void onRestoreState(Bundle state) {
        backButton90.setOnClickListener(this);
        closeArea.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle state) {}

    @Override
    public void onClick(View view) {
        if (view == backButton90 || view == closeArea) {
            setResult(RESULT_OK);
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        this.finish();
    }
}
