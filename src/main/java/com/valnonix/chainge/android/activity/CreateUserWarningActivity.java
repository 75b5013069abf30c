/*
 * Warning step shown before wallet creation. Once the agreement box is ticked, it forwards the
 * received wallet JSON and name unchanged to CreateUserConfirmActivity. A separate login row opens
 * UserLoginActivity, passing the application's current user info as JSON. Views are found in
 * onCreate2, and initData and onRestoreState both need them to be set.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.UserInfoModel;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.JsonUtils;

public class CreateUserWarningActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout loginLayout;
    private LinearLayout agreeLayout;
    private CheckedTextView agreeCheckBox;
    private RelativeLayout confirmButton;
    private String pendingWalletJson;
    private String pendingWalletName;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts unticked to match the button that is disabled in onRestoreState.
        agreeCheckBox.setChecked(false);
        Bundle bundle = getIntentExtras();

        if (bundle != null) {
            // Both values stay null when the extras or keys are absent, which leaves the confirm
            // action a no-op.
            pendingWalletJson = bundle.getString(AppStringDecoder.decode(-50205895312589L));
            pendingWalletName = bundle.getString(AppStringDecoder.decode(-50304679560397L));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == loginLayout) {
            Bundle bundle = new Bundle();
            UserInfoModel userInfoModel = FusionApplication.getInstance().getUserInfo();
            // Whatever getUserInfo returns is serialized as it is and passed under its own key.
            bundle.putString(AppStringDecoder.decode(-166474954982605L), JsonUtils.toJsonString(userInfoModel));
            openActivityWithBundle(UserLoginActivity.class, bundle);
        } else if (v == agreeCheckBox || v == agreeLayout) {
            // The row and the box share one toggle. The button's clickability and background track
            // the resulting tick state.
            agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
            confirmButton.setClickable(agreeCheckBox.isChecked());
            confirmButton.setBackgroundResource(agreeCheckBox.isChecked() ? R.drawable.round_button_bg : R.drawable.round_button_uncheck_bg);
        } else if (v == confirmButton) {
            if (agreeCheckBox.isChecked()) {
                // Nothing is forwarded unless both the JSON and the name are non-empty.
                if (TextUtils.isEmpty(pendingWalletJson) || TextUtils.isEmpty(pendingWalletName)) return;

                Bundle bundle = new Bundle();
                // These decode arguments match the ones CreateUserConfirmActivity.initData reads
                // with, so both screens must keep them identical.
                bundle.putString(AppStringDecoder.decode(-49999736882381L), pendingWalletJson);
                bundle.putString(AppStringDecoder.decode(-50098521130189L), pendingWalletName);
                openActivityWithBundle(CreateUserConfirmActivity.class, bundle);
            }
        }
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        loginLayout = findViewById(R.id.login_layout);
        agreeLayout = findViewById(R.id.agree_layout);
        agreeCheckBox = findViewById(R.id.agree_check_box);
        confirmButton = findViewById(R.id.confirm_button);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_user_warning);
        setSwipeBackEnabled(true);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        loginLayout.setOnClickListener(this);
        agreeLayout.setOnClickListener(this);
        agreeCheckBox.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // This is set after the listeners, because setOnClickListener makes the view clickable
        // again.
        confirmButton.setClickable(false);
    }
}
