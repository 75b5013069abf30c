/*
 * An optional referral-code screen: the user either submits a seven-character code for a server
 * check or skips to NewUserWalletMainActivity. Every change in the NumberInputView is copied into
 * hintText, and updateSubmitState then enables or disables submit from that copy. Submit sends
 * hintText's text to checkReferralCode. ReferralCodeResultListener receives the UserInfo response
 * together with the submitted code.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.common.NumberInputView;
import com.valnonix.chainge.android.entity.UserInfo;

import java.util.HashMap;
import java.util.Map;

import app.callback2.ApiSubscriber;
import com.valnonix.chainge.android.api.ApiService;
import rx.schedulers.Schedulers;
import strings.AppStringDecoder;
import rx.android.schedulers.AndroidSchedulers;
import app.util.AppUtils;
import app.callback2.ApiClient;

public class ReferralCodeActivity extends com.valnonix.chainge.android.activity.FusionBaseActivity  implements View.OnClickListener {

    private NumberInputView referralInput;
    TextView hintText;
    TextView skipText;
    private LinearLayout submitLayout;
    private ImageView clearIcon;
    private LinearLayout backLayout;
    private TextView titleView11;
    private TextView submitText;
    private TextView skipButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_code);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();

        AppUtils.setStatusBarColor(this, R.color.color_light_grey_3, true);

        this.skipButton = findViewById(R.id.btn_skip);
        this.backLayout = findViewById(R.id.lay_input);
        this.titleView11 = findViewById(R.id.title);
        this.hintText = findViewById(R.id.hint);

        this.skipText = findViewById(R.id.skip_text);

        this.submitLayout = findViewById(R.id.layout_submit);
        this.submitText = findViewById(R.id.text_submit);
        this.clearIcon = findViewById(R.id.clear_icon);
        this.referralInput = findViewById(R.id.referral_edit_text);
        // The input is capped at 7 characters and updateSubmitState requires more than 6. Only a
        // complete seven-character code can therefore be submitted.
        this.referralInput.setMaxLength(7);
    }
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        skipButton.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
        // Submit stays disabled until the first input change, because updateSubmitState runs only
        // from the input listener.
        submitLayout.setClickable(false);
        referralInput.setInputContentListener(this::onReferralInputChanged);
    }

    @Override
    public void onClick(View v) {
        if (v == skipButton) {
            openActivity(NewUserWalletMainActivity.class);
        } else if (v == submitLayout) {
            // The code is read from hintText, which holds the last value the input view reported,
            // not from the input view itself.
            checkReferralCode2(hintText.getText().toString());
        }
    }

    private void onReferralInputChanged(String refCode) {
        // The skip text is hidden on the first change and is not shown again anywhere in this
        // class.
        skipText.setVisibility(View.GONE);
        hintText.setText(refCode);
        updateSubmitState();
    }

    private void checkReferralCode2(String code) {
        showProgress(ReferralCodeActivity.this);
        Map<String, Object> params = new HashMap<>();
        // The request carries a single parameter, the entered code.
        params.put(AppStringDecoder.decode(-139824682910925L), code);

        ApiSubscriber<UserInfo> subscriber = new ApiSubscriber<>(this);
        // The listener keeps the code, so the result handler knows which code was checked.
        ReferralCodeResultListener callback = new ReferralCodeResultListener(this, code);
        subscriber.setCallback(callback);
        subscriber.setType(UserInfo.class);
        ApiClient.getInstance(this).create(ApiService.class).checkReferralCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void updateSubmitState() {
        String text = hintText.getText().toString();
        // For example, "ABC1234" has 7 characters and enables submit. "ABC123" has 6 characters
        // and leaves submit disabled, as does an empty string.
        boolean clickable = !TextUtils.isEmpty(text) && text.length() > 6;
        submitLayout.setClickable(clickable);
        // The background, text colour and clear icon all follow the same flag, so the button looks
        // disabled exactly when it is not clickable.
        submitLayout.setBackgroundResource(clickable ? R.drawable.button_theme_background : R.drawable.button_button_disabled_background);
        submitText.setTextColor(getColor(clickable ? R.color.color_white : R.color.color_black));
        clearIcon.setImageResource(clickable ? R.drawable.ic_referral_code_clear : R.drawable.ic_referral_code_clear_disabled);
    }
}
