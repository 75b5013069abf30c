/*
 * Verifies an email address with a code. initData reads the address and a JSON-encoded
 * RailoneModel from the intent, then starts a 300-second countdown, and startCountdown makes the
 * resend button unclickable for that time. Tapping resend runs the captcha, whose listener holds
 * this activity, and requestEmailCode sends the captcha result with the address. Submitting copies
 * the package-private checkCode field into the model and posts the model as a JSON body. The timer
 * and the shared Captcha instance are both released in onDestroy.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.common.VerificationCodeInput;
import com.valnonix.chainge.android.entity.RailoneModel;
import com.valnonix.chainge.android.utils.JniUtil;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.valnonix.chainge.android.api.ApiService;
import rx.schedulers.Schedulers;
import app.callback2.ApiSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;
import app.callback2.ApiClient;

public class VerifyEmailCodeActivity extends FusionBaseActivity implements View.OnClickListener {
    RelativeLayout submitButton;
    LinearLayout resendLayout;
    VerificationCodeInput codeInput;
    ImageView backButton;
    TextView sendCodeButton, countdownText;
    TextView sendText;
    ImageView sendIcon;
    View errorView;
    private LinearLayout backLayout;

    private Captcha captcha;
    private CaptchaConfiguration captchaConfig;
    private CaptchaListener captchaListener;

    /**
     * Tracks the single running countdown so that a restart or onDestroy can cancel it.
     */
    private EmailCodeCountdownTimer countdownTimer;
    private String email;
    /**
     * Stays null when the intent carries no JSON extra or an empty one.
     */
    private RailoneModel railoneModel;
    /**
     * Copied into railoneModel only when submit is tapped, not when the code input completes.
     */
    String checkCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_email_code);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        codeInput = (VerificationCodeInput) findViewById(R.id.codeInput);
        sendCodeButton = (TextView) findViewById(R.id.captchaButton);
        resendLayout = (LinearLayout) findViewById(R.id.resendLayout);
        submitButton = (RelativeLayout) findViewById(R.id.submitButton);
        countdownText = (TextView) findViewById(R.id.countdownText);
        backButton = (ImageView) findViewById(R.id.backButton);
        sendText = (TextView) findViewById(R.id.tv_continue);
        sendIcon = (ImageView) findViewById(R.id.img_continue);
        errorView = findViewById(R.id.tv_input_error);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backLayout.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Each time the code input is complete, it hands the code to a callback that holds this
        // activity.
        codeInput.setOnCompleteListener(new CountdownCallback(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            email = intent.getStringExtra(AppStringDecoder.decode(-168407690265805L));
            String railoneJson = intent.getStringExtra(AppStringDecoder.decode(-168433460069581L));
            if (!TextUtils.isEmpty(railoneJson)) {
                railoneModel = JsonUtils.fromJsonClass(railoneJson, RailoneModel.class);
            }
        }
        // Starting the countdown here also clears the input and hides the resend layout before the
        // user sees the screen.
        startCountdown(300);
    }

    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            finish();
        } else if (v == sendCodeButton) {
            // An exception from init or validate is printed and swallowed, so a tap on resend
            // cannot crash the screen.
            try {
                if (captcha == null) {
                    captcha = Captcha.getInstance().init(captchaConfig);
                }
                captcha.validate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == submitButton) {
            // The model is mutated in place, so a later submit reuses it with whatever checkCode
            // holds then.
            railoneModel.setCheckCode(checkCode);
            submitModel(railoneModel);
        }
    }

    private void submitModel(RailoneModel railoneModel) {
        // The loading dialog is shown before the request is sent.
        showLoadingDialogDefault(this);
        ApiSubscriber<String> apiSubscriber = new ApiSubscriber<>(this);
        apiSubscriber.setCallback(new VerifyEmailResultCallback(this));
        apiSubscriber.setType(String.class);
        // The model is serialized as a JSON request body, and VerifyEmailResultCallback receives
        // the String reply on the main thread.
        ApiClient.getInstance(this).create(ApiService.class).submitRailone(JsonUtils.toJsonRequestBody(railoneModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    @Override
    protected void onDestroy() {
        CountDownTimer timer = countdownTimer;
        // Cancelling here keeps the timer from ticking into a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        Captcha.getInstance().destroy();
        super.onDestroy();
    }

    // Blocks resending and restarts the countdown, replacing any running timer
    final void startCountdown(int seconds) {
        sendCodeButton.setClickable(false);
        resendLayout.setVisibility(View.GONE);
        resetCodeInput();
        CountDownTimer timer = countdownTimer;
        // Cancels the old timer so two countdowns never drive the same views.
        if (timer != null) {
            timer.cancel();
        }
        // Passes seconds as given with 1L as the other argument; for example, initData passes 300.
        countdownTimer = new EmailCodeCountdownTimer(this, seconds, 1L);
        countdownTimer.start();
    }

    private void resetCodeInput() {
        codeInput.setDefBg();
        codeInput.clear();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The captcha is configured only after onCreate and its onCreate2/initData steps have run,
        // so onClick's null check covers a tap before this point.
        initCaptcha();
    }

    private void initCaptcha() {
        captchaListener = new VerifyEmailCaptchaListener(this);
        captchaConfig = new CaptchaConfiguration.Builder().captchaId(new JniUtil().getCaptchaID(this)).languageType(AppUtils.getCaptchaLang(this)).listener(captchaListener).build(this);
        captcha = Captcha.getInstance().init(captchaConfig);
    }

    @Override
    public void onLayoutReady() {
        // Clears the code input again once the layout reports ready, so a stale value or
        // background is dropped.
        resetCodeInput();
    }

    final void requestEmailCode(String result) {
        ApiSubscriber<Object> apiSubscriber = new ApiSubscriber<>(this);
        Map<String, String> params = new HashMap<>();
        // The first field is a fixed value; the captcha id, the captcha validation result and the
        // address follow.
        params.put(AppStringDecoder.decode(-168489294644429L), AppStringDecoder.decode(-168536539284685L));
        params.put(AppStringDecoder.decode(-168570899023053L), new JniUtil().getCaptchaID(this));
        params.put(AppStringDecoder.decode(-168613848696013L), result);
        params.put(AppStringDecoder.decode(-168652503401677L), email);
        apiSubscriber.setCallback(new SendCodeCallback(this));
        apiSubscriber.setType(String.class);
        // SendCodeCallback handles the reply on the main thread after the request runs on the io
        // scheduler.
        ApiClient.getInstance(this).create(ApiService.class).sendEmailCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }
}
