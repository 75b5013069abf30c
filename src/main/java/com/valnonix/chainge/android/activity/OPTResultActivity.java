/*
 * Shows the payment-result layout and, when a cached user exists, sets that user's Google-auth
 * flag to 0. Setup is split across base-activity hooks: onCreate sets the layout, onCreate2 finds
 * the views and onRestoreState attaches listeners. The views must therefore be found before
 * listeners are set, or the fields are null. The back and close rows both finish the payment
 * activities and then this screen.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.util.AppUtils;
import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.UserInfo;
import com.valnonix.chainge.android.entity.UserInfoModel;

public class OPTResultActivity extends FusionBaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private LinearLayout cancelLayout;

    @Override
    public void onClick(View view) {
        if (view == backLayout || view == cancelLayout) {
            finishPaymentActivities();
            finish();
        }
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        backLayout = (LinearLayout) findViewById(R.id.layout_back);
        cancelLayout = (LinearLayout) findViewById(R.id.btn_close);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_result);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        UserInfoModel userInfoModel = FusionApplication.getInstance().getUserInfoModel();
        if (userInfoModel != null) {
            UserInfo userInfo = userInfoModel.getUserInfo();
            if (userInfo != null) {
                // Both the model and the user are null-checked, and if either is missing nothing
                // is reset.
                userInfo.setIsGoogleAuth(0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the system back key opens MainActivity instead of closing only
        // this screen.
        openActivity(MainActivity.class);
    }
}
