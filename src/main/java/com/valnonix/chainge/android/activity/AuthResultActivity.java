/*
 * Shows the result screen after an authentication step, taking its title and description from the
 * result type in the intent bundle. It also sets the Google authentication flag on the cached user
 * info.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.UserInfo;
import com.valnonix.chainge.android.entity.UserInfoModel;
import app.util.AppUtils;

/**
 * Activity for displaying authentication result.
 */
public class AuthResultActivity extends FusionBaseActivity implements View.OnClickListener {

    private int resultType;

    private TextView descriptionText;

    private LinearLayout closeButton;

    private LinearLayout confirmButton;

    private TextView titleText;

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.colorPrimaryDark, true);
        closeButton = (LinearLayout) findViewById(R.id.titleLeftImg);
        confirmButton = (LinearLayout) findViewById(R.id.confirm_layout);
        descriptionText = (TextView) findViewById(R.id.jieguo_asnyo_0909);
        titleText = (TextView) findViewById(R.id.jieguo_amdno_0902);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            // Read with the same key constant that AuthCheckPwdActivity uses when it passes 1 to
            // ConfirmAuthCodeActivity; it stays 0 when the bundle is missing, and getInt returns 0
            // when the key is absent.
            resultType = bundle.getInt(AppStringDecoder.decode(-22189823640781L));
        }
        // Only 2 selects the alternate pair of strings; 0, 1 and every other value show the other
        // pair.
        descriptionText.setText(getString(resultType == 2 ? R.string.cuowu_oeoefp_1205 : R.string.jieguo_jdios_0911));
        titleText.setText(getString(resultType == 2 ? R.string.duli_iasdnq_1202 : R.string.renz_amdn_0903));
        UserInfoModel infoModel = FusionApplication.getInstance().getUserInfoModel();
        if (infoModel == null) return;
        UserInfo userInfo = infoModel.getUserInfo();
        // The flag is set to 1 for every result type, but only when both the user info model and
        // its user info exist.
        if (userInfo != null) userInfo.setIsGoogleAuth(1);
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton || v == confirmButton) {
            // Both buttons close the earlier screens through finishPaymentActivities and then
            // close this one.
            finishPaymentActivities();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_result);
    }

    @Override
    public void onBackPressed() {
        // Back opens MainActivity without calling super, so the back key does not finish this
        // screen.
        openActivity(MainActivity.class);
    }
}
