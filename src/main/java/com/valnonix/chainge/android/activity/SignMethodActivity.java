/*
 * Shows which sign-in identifiers, phone and email, are bound to the account, with each value
 * masked. When the layout is ready it fetches the bind info, and SignMethodBindInfoCallback, built
 * with this activity, hands a UserInfo back to showUserInfo. For each identifier, showUserInfo
 * shows the value row when one is present and the bind button when it is absent. The bind buttons
 * open BindEmailActivity or BindPhoneActivity, and the back layout closes the screen.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.UserInfo;
import com.valnonix.chainge.android.entity.UserInfoModel;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import strings.AppStringDecoder;
import app.callback2.ApiClient;
import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import app.util.AppUtils;

public class SignMethodActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout backButton;
    private RelativeLayout phoneRow;
    private TextView emailText;
    private RelativeLayout emailRow;
    private TextView phoneText;
    private TextView bindEmailButton;
    private TextView bindPhoneButton;

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.color_1da7ff, true);

        backButton = findViewById(R.id.backLayout);
        phoneRow = findViewById(R.id.phoneRow);
        phoneText = findViewById(R.id.phoneText);
        emailRow = findViewById(R.id.emailRow);
        emailText = findViewById(R.id.emailText);
        bindEmailButton = findViewById(R.id.bindEmailButton);
        bindPhoneButton = findViewById(R.id.bindPhoneButton);
    }

    @Override
    public void onRestoreState(Bundle outState) {
        backButton.setOnClickListener(this);
        bindEmailButton.setOnClickListener(this);
        bindPhoneButton.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == bindEmailButton) {
            startActivity(new Intent(this, BindEmailActivity.class));
        } else if (v == bindPhoneButton) {
            startActivity(new Intent(this, BindPhoneActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_method);
    }

    @Override
    public void onLayoutReady() {
        // Fetching here rather than in initData means the views exist by the time the callback
        // calls showUserInfo.
        loadBindInfo();
    }

    private void loadBindInfo() {
        ApiSubscriber<UserInfoModel> subscriber =
                new ApiSubscriber<>(this);
        subscriber.setCallback(new SignMethodBindInfoCallback(this));
        subscriber.setType(UserInfoModel.class);
        ApiClient.getInstance(this).create(ApiService.class).getBindUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * A null UserInfo leaves every row and button as the layout defines them. Each row and its
     * bind button are exclusive: an empty value hides the row and shows the button.
     */
    final void showUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        String phone = userInfo.getPhone();
        String email = userInfo.getEmail();
        emailRow.setVisibility(TextUtils.isEmpty(email) ? View.GONE : View.VISIBLE);
        bindEmailButton.setVisibility(TextUtils.isEmpty(email) ? View.VISIBLE : View.GONE);
        phoneRow.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
        bindPhoneButton.setVisibility(TextUtils.isEmpty(phone) ? View.VISIBLE : View.GONE);

        if (!TextUtils.isEmpty(phone)) {
            // Only the last three characters are shown, so "13812345678" becomes "678". A value of
            // three characters or fewer is shown whole.
            String showPhone = phone.length() > 3 ? phone.substring(phone.length() - 3) : phone;
            phoneText.setText(getString(R.string.sign_method_phone, showPhone));
        }

        if (!TextUtils.isEmpty(email)) {
            // Keeps the first two characters and the tail starting at the first occurrence of the
            // decoded marker (no tail without it). The decoded filler goes between them.
            String header = email.substring(0, 2);
            String bottom = email.contains(AppStringDecoder.decode(-152700994864333L)) ? email.substring(email.indexOf(AppStringDecoder.decode(-152700994864333L))) : "";
            String showEmail = header + AppStringDecoder.decode(-152709584798925L) + bottom;
            emailText.setText(getString(R.string.sign_method_email, showEmail));
        }
    }

}
