/*
 * Lets a user bind an email address: the entry field drives the confirm button's state, and
 * tapping it runs a captcha check. A captcha result can then request an email code from the
 * server, and a verify-code screen can be opened with the entered address. When that screen
 * returns success under request code 100, this screen closes too. The captcha setup must be in
 * place before any tap on the confirm button.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback2.ApiSubscriber;
import com.valnonix.chainge.android.api.ApiService;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import strings.AppStringDecoder;
import app.util.AppUtils;
import com.valnonix.chainge.android.utils.JniUtil;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

import java.util.HashMap;
import java.util.Map;
import app.callback2.ApiClient;

/**
 * The email-field watcher and captcha listener get this activity as a constructor argument.
 */
public class BindEmailActivity extends FusionBaseActivity implements View.OnClickListener {

    private ImageView emailIcon;
    private EditText emailField;
    private LinearLayout emailLayout;
    private LinearLayout backLayout;
    private TextView sendCodeText;
    private RelativeLayout verifyLayout;

    /**
     * Package-private and read by both the code request and the verify-screen launch; nothing in
     * this class assigns it, so it stays null until set from outside.
     */
    String email;

    private Captcha captcha;
    private CaptchaConfiguration captchaConfiguration;
    private CaptchaListener captchaListener;

    /**
     * Sets up the captcha configuration reused by every later confirm tap, with this activity's
     * captcha ID and language.
     */
    private void initCaptcha() {
        this.captchaListener = new BindEmailCaptchaListener(this);
        this.captchaConfiguration = new CaptchaConfiguration.Builder()
                .captchaId(new JniUtil().getCaptchaID(this))
                .languageType(AppUtils.getCaptchaLang(this))
                .listener(this.captchaListener)
                .build(this);
        this.captcha = Captcha.getInstance().init(this.captchaConfiguration);
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);

        this.backLayout = (LinearLayout) findViewById(R.id.img_close);
        this.emailLayout = (LinearLayout) findViewById(R.id.lay_via_email);
        this.emailField = (EditText) findViewById(R.id.et_email_address);
        this.verifyLayout = (RelativeLayout) findViewById(R.id.relative_verify_number);
        this.sendCodeText = (TextView) findViewById(R.id.tv_continue);
        this.emailIcon = (ImageView) findViewById(R.id.img_continue);
    }

    /**
     * Registering a click listener makes a view clickable, so the confirm layout is turned back
     * off afterward and stays disabled until the input is judged valid.
     */
    @Override
    public void initListener(Bundle savedInstanceState) {
        this.backLayout.setOnClickListener(this);
        this.verifyLayout.setOnClickListener(this);
        this.emailField.addTextChangedListener(this.textWatcher);
        this.verifyLayout.setClickable(false);
        this.emailField.setOnFocusChangeListener((view, hasFocus) -> {
            this.updateFocusBackground(view, hasFocus);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pairs with the request code in openVerifyCodeActivity; a cancelled or failed verify
        // screen leaves this screen open.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            finish();
        }
    }

    private void updateFocusBackground(View view, boolean hasFocus) {
        this.emailLayout.setBackgroundResource(hasFocus ? R.drawable.bg_email_box_focused : R.drawable.bg_input_box_normal);
    }

    private final TextWatcher textWatcher = new EmailTextWatcher(this);

    /**
     * Package-private and not called within this class; it switches clickability, background, text
     * colour and arrow icon together, so the button never looks enabled while ignoring taps.
     */
    final void updateButtonState(boolean isValid) {
        this.verifyLayout.setClickable(isValid);
        this.verifyLayout.setBackgroundResource(isValid
                ? R.drawable.bg_confirm_enabled
                : R.drawable.bg_confirm_inactive);
        this.sendCodeText.setTextColor(getColor(isValid
                ? R.color.white
                : R.color.text_disabled));
        this.emailIcon.setImageResource(isValid ? R.drawable.ic_confirm_arrow_enabled : R.drawable.ic_confirm_arrow_disabled);
    }

    @Override
    public void onClick(View view) {
        if (view == this.backLayout) {
            finish();
        } else if (view == this.verifyLayout) {
            // The captcha is initialized again from the stored configuration on every tap, so it
            // depends on initCaptcha having run in onPostCreate.
            this.captcha = Captcha.getInstance().init(this.captchaConfiguration);
            this.captcha.validate();
        }
    }

    /**
     * Not called within this class; it takes the captcha validation string and sends it with the
     * captcha ID, the email and one fixed value.
     */
    final void requestEmailCode(String captchaValidate) {
        // Posted to the main thread, so the loading dialog appears even when this method is called
        // from another thread.
        runOnUiThread(() -> showLoadingDialog(this));
        ApiSubscriber<String> subscriber = new ApiSubscriber<>(this);
        Map<String, String> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-22271428019405L), AppStringDecoder.decode(-22318672659661L));
        params.put(AppStringDecoder.decode(-22353032398029L), new JniUtil().getCaptchaID(this));
        params.put(AppStringDecoder.decode(-22395982070989L), captchaValidate);
        params.put(AppStringDecoder.decode(-22434636776653L), this.email);
        subscriber.setCallback(new BindEmailVerifyCallback(this));
        subscriber.setType(String.class);
        subscriber.setToastEnabled(true);
        // The request runs on an IO thread, and its result reaches the subscriber on the main
        // thread, so the callback may touch views.
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .bindEmailCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    /**
     * The email and a fixed integer 1 go into a nested Bundle stored under one extra, not as
     * separate intent extras.
     */
    final void openVerifyCodeActivity() {
        Intent intent = new Intent();
        Bundle params = new Bundle();
        params.putString(AppStringDecoder.decode(-24234228073677L), this.email);
        params.putInt(AppStringDecoder.decode(-24186983433421L), 1);
        intent.putExtra(AppStringDecoder.decode(-116996931732685L), params);
        intent.setClass(this, BindVerifyCodeActivity.class);
        // Request code 100 is what onActivityResult checks before finishing this screen.
        startActivityForResult(intent, 100);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_email);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Done here, after onCreate, so the configuration exists before any confirm tap reaches
        // onClick.
        initCaptcha();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
