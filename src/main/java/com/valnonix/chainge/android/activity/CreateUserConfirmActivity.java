/*
 * Last step of wallet-user creation. The screen reads a serialized wallet and a name from its
 * launch extras and keeps its confirm button disabled until the agreement box is ticked. It then
 * posts the wallet to ApiService.createWallet. Views are looked up in onCreate2, and initData and
 * onRestoreState both need those lookups to have run. The response, parsed as UserInfoModel, goes
 * to CreateUserConfirmCallback together with the name.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valnonix.chainge.android.api.ApiService;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.HDWalletModel;
import com.valnonix.chainge.android.entity.UserInfoModel;
import app.util.AppUtils;
import app.callback2.ApiSubscriber;
import strings.AppStringDecoder;
import app.util.JsonUtils;
import app.util.ToastUtils;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;

public class CreateUserConfirmActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout agreeLayout;
    private CheckedTextView agreeCheckBox;
    private RelativeLayout confirmButton;
    private String walletJson;
    private String walletName;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The box starts unticked, in step with the button that onRestoreState disables. This
        // needs agreeCheckBox already assigned by onCreate2.
        agreeCheckBox.setChecked(false);
        Bundle bundle = getIntentExtras();

        if (bundle != null) {
            // With no extras or an absent key, the value stays null, and onClick then sends
            // nothing.
            walletJson = bundle.getString(AppStringDecoder.decode(-49999736882381L));
            walletName = bundle.getString(AppStringDecoder.decode(-50098521130189L));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == agreeCheckBox || v == agreeLayout) {
            // Tapping either the row or the box toggles it, and the button follows the new state.
            // For example, ticked gives a clickable button with round_button_bg, and unticked
            // gives an inert one with round_button_uncheck_bg.
            agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
            confirmButton.setClickable(agreeCheckBox.isChecked());
            confirmButton.setBackgroundResource(agreeCheckBox.isChecked() ? R.drawable.round_button_bg : R.drawable.round_button_uncheck_bg);
        } else if (v == confirmButton) {
            if (agreeCheckBox.isChecked()) {
                // An empty JSON or name returns silently, so no request leaves without both.
                if (TextUtils.isEmpty(walletJson) || TextUtils.isEmpty(walletName)) return;

                createWallet2(JsonUtils.fromJsonClass(walletJson, HDWalletModel.class),
                        walletName);
            }
        }
    }

    /**
     * Shows progress, then sends the wallet as a JSON request body. The call runs on the io
     * scheduler, and the subscriber is notified on the main thread.
     */
    private void createWallet2(HDWalletModel requestBody, String userName) {
        showProgress(this);
        ApiSubscriber<UserInfoModel> apiSubscriber = new ApiSubscriber<>(this);
        apiSubscriber.setCallback(new CreateUserConfirmCallback(this, userName));
        apiSubscriber.setType(UserInfoModel.class);
        ApiClient.getInstance(this).create(ApiService.class).createWallet(JsonUtils.toJsonRequestBody(requestBody)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(apiSubscriber);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        agreeLayout = findViewById(R.id.agree_layout);
        agreeCheckBox = findViewById(R.id.agree_check_box);
        confirmButton = findViewById(R.id.confirm_button);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_user_confirm);
        setSwipeBackEnabled(true);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        agreeLayout.setOnClickListener(this);
        agreeCheckBox.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // This must come after setOnClickListener, because that call makes a view clickable on
        // Android.
        confirmButton.setClickable(false);
    }

    final void showMessage(String text) {
        ToastUtils.showToast(this, text);
    }
}
