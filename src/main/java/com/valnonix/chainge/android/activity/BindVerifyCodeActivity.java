/*
 * Collects a six-digit verification code for binding either a phone number or an email address,
 * chosen by the integer bind type read from the launching intent (1 means email, anything else
 * phone). Digits come from an on-screen keypad and build up in a shared StringBuilder that is
 * mirrored into six check boxes. Once six digits are present, the code is posted to the phone or
 * email check endpoint on an IO thread, and results are delivered on the main thread. A verifying
 * flag blocks duplicate submissions until onVerifyResult or resetInputState clears it. Resending
 * goes through a captcha built in initCaptcha, and startCountDown disables the resend control and
 * restarts a timer. Views are looked up in onCreate2, so onRestoreState, initData and
 * onLayoutReady depend on it having run first.
 */
package com.valnonix.chainge.android.activity;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.api.ApiService;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.common.VerificationCodeInput;
import com.valnonix.chainge.android.utils.JniUtil;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import app.callback2.ApiSubscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import strings.AppStringDecoder;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.callback2.ApiClient;
import app.util.ToastUtils;

public class BindVerifyCodeActivity extends FusionBaseActivity implements View.OnClickListener {

    /**
     * 1 selects the email flow for the title, the description and which check endpoint is called;
     * any other value, including the default 0 when the extra is missing, selects the phone flow.
     */
    int bindType;

    private String phoneNumber;

    private String countryCode;

    private String display;

    TextView titleText;

    private TextView descText;

    TextView resendButton;

    VerificationCodeInput codeInput;

    LinearLayout resultLayout;

    LinearLayout progressLayout;

    private Button digitButton1;

    private Button digitButton2;

    private Button digitButton3;

    private Button digitButton4;

    private Button digitButton5;

    private Button digitButton6;

    private Button digitButton7;

    private Button digitButton8;

    private Button digitButton9;

    private Button digitButton10;

    private LinearLayout deleteKeyLayout;

    private Bundle arguments;

    private ImageView logoImage;

    private TextView captchaButton;

    private TextView hintText;

    private ImageView backIcon;

    private LinearLayout hintLayout;

    private LinearLayout backButton13;

    /**
     * Set when a check request is sent and cleared only by onVerifyResult or resetInputState;
     * while it is true, both verify methods return immediately.
     */
    private boolean verifying;

    private String email;

    /**
     * Only one timer is kept: startCountDown cancels the previous one before replacing it, and
     * onDestroy cancels it so it does not keep ticking after the screen is gone.
     */
    private VerifyCodeCountDownTimer resendTimer;

    /**
     * Only permission results carrying this code can trigger the denial toast in
     * onRequestPermissionsResult.
     */
    private final int permissionRequestCode = 2;

    /**
     * Loaded from assets in onCreate2; initData needs it for the span on Android P and later, so
     * it must be loaded before initData runs.
     */
    private Typeface typeface;

    /**
     * Created in initCaptcha from onPostCreate; onClick re-creates it from config if it is still
     * null when resend is tapped.
     */
    private Captcha captcha;

    private CaptchaListener captchaListener;

    private CaptchaConfiguration config;

    /**
     * 验证码输入框。
     */
    private List<CheckedTextView> codeBoxes;

    /**
     * 用户输入内容缓冲区。
     */
    private StringBuilder inputBuffer;

    private CheckedTextView codeBox1;

    private CheckedTextView codeBox2;

    private CheckedTextView codeBox3;

    private CheckedTextView codeBox4;

    private CheckedTextView codeBox5;

    private CheckedTextView codeBox6;

    /**
     * The box list and buffer are built here so clearInput and refreshCodeBoxes never meet null;
     * the list stays empty until onCreate2 fills it, and its order decides which box shows which
     * digit.
     */
    public BindVerifyCodeActivity() {
        codeBoxes = new ArrayList<>();
        inputBuffer = new StringBuilder();
    }

    /**
     * 清空输入内容。
     */
    private void clearInput() {
        // Both the buffer and every box are cleared, so the displayed digits never disagree with
        // what onKeyPressed will submit.
        inputBuffer.delete(0, inputBuffer.length());
        for (int i = 0; i < codeBoxes.size(); i++) {
            CheckedTextView box = codeBoxes.get(i);
            box.setChecked(false);
            box.setText(null);
        }
    }

    /**
     * 验证手机验证码。
     *
     * @param code 验证码
     */
    final void verifyPhoneCode(String code) {
        // Returning early keeps at most one check request in flight; if neither onVerifyResult nor
        // resetInputState runs afterwards, later complete codes are ignored.
        if (verifying) return;
        verifying = true;

        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        Map<String, Object> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-24354487157965L),
                code);
        params.put(AppStringDecoder.decode(-24375961994445L),
                this.phoneNumber);
        params.put(AppStringDecoder.decode(-24401731798221L),
                this.countryCode);

        // Phone checks report to BindVerifyCodeRetryCallback while email checks use
        // BindVerifyCodeResultCallback, and setType asks for the response as a String.
        subscriber.setCallback(
                new BindVerifyCodeRetryCallback(this));

        subscriber.setType(String.class);

        // The request runs on the IO scheduler and is observed on the main thread, which lets the
        // callback update views directly.
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .checkPhoneCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 验证邮箱验证码。
     *
     * @param code 验证码
     */
    final void verifyEmailCode(String code) {
        if (verifying) return;
        verifying = true;

        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        Map<String, Object> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-24444681471181L),
                code);
        params.put(AppStringDecoder.decode(-24487631144141L),
                this.email);

        subscriber.setCallback(
                new BindVerifyCodeResultCallback(this));

        subscriber.setType(String.class);

        ApiClient.getInstance(this)
                .create(ApiService.class)
                .checkEmailCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 验证结果反馈。
     *
     * @param ok 成功/失败
     */
    final void onVerifyResult(boolean ok) {
        // Clearing the flag first lets a corrected code be submitted after a failure.
        this.verifying = false;
        if (ok) {
            codeInput.setSuccessResult();
            codeInput.setEnabled(false);
        } else {
            codeInput.setErrorResult();
        }
        // On success resultLayout becomes VISIBLE, which makes onKeyPressed ignore all further
        // keys. On failure it becomes INVISIBLE so the user can delete and retype, and
        // progressLayout is shown instead.
        progressLayout.setVisibility(ok ? View.GONE : View.VISIBLE);
        resultLayout.setVisibility(ok ? View.VISIBLE : View.INVISIBLE);
    }

    private void initCaptcha() {
        // The listener is created before the configuration because the builder takes it; the
        // captcha id comes from JniUtil and the language from AppUtils.
        this.captchaListener = new BindVerifyCodeCaptchaListener(this);
        this.config = new CaptchaConfiguration.Builder()
                .captchaId(new JniUtil().getCaptchaID(this))
                .languageType(AppUtils.getCaptchaLang(this))
                .listener(captchaListener).build(this);
        this.captcha = Captcha.getInstance().init(config);
    }

    /**
     * 发送手机验证码。
     *
     * @param ticket 验证票据
     */
    final void sendPhoneCode3(String ticket) {
        // Builds the send request from a fixed entry, the captcha id, the ticket handed in by the
        // caller, and the stored country code and phone number; results go to VerifyCodeCallback.
        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        Map<String, String> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-24513400947917L),
                AppStringDecoder.decode(-24560645588173L));
        params.put(AppStringDecoder.decode(-24595005326541L),
                new JniUtil().getCaptchaID(this));
        params.put(AppStringDecoder.decode(-24637954999501L),
                ticket);
        params.put(AppStringDecoder.decode(-23254975530189L), this.countryCode);
        params.put(
                AppStringDecoder.decode(-23297925203149L),
                this.phoneNumber);

        subscriber.setCallback(
                new VerifyCodeCallback(this));

        subscriber.setType(String.class);

        ApiClient.getInstance(this)
                .create(ApiService.class)
                .sendPhoneCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 发送验证码到邮箱。
     *
     * @param ticket 验证票据
     */
    final void sendEmailCode(String ticket) {
        // Same shape as the phone send, but it carries the stored email instead of country code
        // and phone and reports to ResendCodeCallback through the sendCode endpoint.
        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        Map<String, String> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-24745329181901L),
                AppStringDecoder.decode(-24792573822157L));
        params.put(AppStringDecoder.decode(-24826933560525L),
                new JniUtil().getCaptchaID(this));
        params.put(AppStringDecoder.decode(-24869883233485L),
                ticket);
        params.put(AppStringDecoder.decode(-24908537939149L),
                this.email);
        subscriber.setCallback(
                new ResendCodeCallback(this));

        subscriber.setType(String.class);

        ApiClient.getInstance(this)
                .create(ApiService.class)
                .sendCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 开始倒计时。
     *
     * @param timeout 倒计时时长
     */
    final void startCountDown(int timeout) {
        // Blocks resend taps while the countdown runs, hides the progress area and reopens input
        // for a fresh code.
        this.resendButton.setClickable(false);
        this.progressLayout.setVisibility(View.GONE);
        this.resetInputState();

        // Cancelling first prevents two timers from running at once when the countdown is
        // restarted.
        if (null != this.resendTimer) {
            this.resendTimer.cancel();
        }
        resendTimer = new VerifyCodeCountDownTimer(this, timeout,
                1L);
        resendTimer.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_number);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled and the shared captcha instance destroyed before the base class
        // tears down the activity.
        if (null != resendTimer) resendTimer.cancel();
        Captcha.getInstance().destroy();
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Captcha setup happens here, after onCreate, so onClick normally finds captcha already
        // set.
        initCaptcha();
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // A denied first permission shows a toast; the base class still receives the result either
        // way.
        if (requestCode == permissionRequestCode) {
            // An interrupted request delivers empty arrays.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showToast(this, AppStringDecoder.decode(-24328717354189L));
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        typeface = Typeface.createFromAsset(getAssets(), AppStringDecoder.decode(-23933580362957L));
        // Every later callback dereferences these view fields, so they must be found here before
        // onRestoreState, initData or onLayoutReady run.
        backButton13 = findViewById(R.id.backButton13);
        titleText = findViewById(R.id.titleText);
        descText = findViewById(R.id.descText);
        resendButton = findViewById(R.id.resendText);
        hintLayout = findViewById(R.id.hintLayout);
        backIcon = findViewById(R.id.backIcon);
        hintText = findViewById(R.id.hintText);
        captchaButton = findViewById(R.id.captchaButton);
        logoImage = findViewById(R.id.logoImage);
        codeInput = findViewById(R.id.codeInput);
        resultLayout = findViewById(R.id.resultLayout);
        progressLayout = findViewById(R.id.progressLayout1);

        digitButton1 = findViewById(R.id.digitButton1);
        digitButton2 = findViewById(R.id.digitButton2);
        digitButton3 = findViewById(R.id.digitButton3);
        digitButton4 = findViewById(R.id.digitButton4);
        digitButton5 = findViewById(R.id.digitButton5);
        digitButton6 = findViewById(R.id.digitButton6);
        digitButton7 = findViewById(R.id.digitButton7);
        digitButton8 = findViewById(R.id.digitButton8);
        digitButton9 = findViewById(R.id.digitButton9);
        digitButton10 = findViewById(R.id.digitButton10);
        deleteKeyLayout = findViewById(R.id.deleteKeyLayout);

        codeBox1 = findViewById(R.id.codeBox1);
        codeBox2 = findViewById(R.id.codeBox2);
        codeBox3 = findViewById(R.id.codeBox3);
        codeBox4 = findViewById(R.id.codeBox4);
        codeBox5 = findViewById(R.id.codeBox5);
        codeBox6 = findViewById(R.id.codeBox6);

        // 在初始化完成后缓存所有输入框实例，便于后续操作。
        codeBoxes.add(codeBox1);
        codeBoxes.add(codeBox2);
        codeBoxes.add(codeBox3);
        codeBoxes.add(codeBox4);
        codeBoxes.add(codeBox5);
        codeBoxes.add(codeBox6);

        hintLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // The activity itself handles every keypad, delete, resend and back click through onClick.
        codeInput.setOnCompleteListener(new BindVerifyCodeSendListener(this));
        resendButton.setOnClickListener(this);
        backButton13.setOnClickListener(this);
        digitButton1.setOnClickListener(this);
        digitButton2.setOnClickListener(this);
        digitButton3.setOnClickListener(this);
        digitButton4.setOnClickListener(this);
        digitButton5.setOnClickListener(this);
        digitButton6.setOnClickListener(this);
        digitButton7.setOnClickListener(this);
        digitButton8.setOnClickListener(this);
        digitButton9.setOnClickListener(this);
        digitButton10.setOnClickListener(this);
        deleteKeyLayout.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // When the bundle extra is absent, the fields keep null and bindType stays 0, so the phone
        // title is shown and the countdown still starts.
        this.arguments = getIntent().getBundleExtra(AppStringDecoder.decode(-116996931732685L));
        if (null != arguments) {
            this.countryCode = arguments.getString(AppStringDecoder.decode(-24028069643469L),
                    AppStringDecoder.decode(-24083904218317L));

            this.phoneNumber = arguments.getString(AppStringDecoder.decode(-24088199185613L),
                    AppStringDecoder.decode(-24118263956685L));

            this.display = arguments.getString(AppStringDecoder.decode(-24122558923981L),
                    AppStringDecoder.decode(-24182688466125L));

            this.bindType = arguments.getInt(AppStringDecoder.decode(-24186983433421L),
                    0);

            this.email = arguments.getString(AppStringDecoder.decode(-24234228073677L),
                    AppStringDecoder.decode(-24290062648525L));

            // bindType 1 uses a fixed email prompt; otherwise the prompt is formatted with the
            // display string.
            if (bindType == 1) {
                descText.setText(R.string.inputEmailCode);
            } else {
                String descText0 = getString(R.string.enter_the_code, display);

                // TypefaceSpan with a Typeface argument exists only from Android P, so older
                // versions get plain text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // The custom typeface covers the text from the first occurrence of this marker
                    // to the end of the string; without the marker the text has no span.
                    int index = descText0.indexOf(
                            AppStringDecoder.decode(-24294357615821L));
                    Spannable descText1 = new SpannableString(descText0);
                    if (index >= 0) descText1.setSpan(new TypefaceSpan(typeface),
                            index, descText0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    descText.setText(descText1);
                } else {
                    descText.setText(descText0);
                }
            }
        }

        this.titleText.setText(
                bindType == 1 ?
                        R.string.emailVerfication : R.string.phoneValidation);
        // Starting the countdown here also resets the input, through startCountDown.
        this.startCountDown(60);
    }

    /**
     * 重置输入状态。
     */
    private void resetInputState() {
        // Clearing verifying here lets a new code be submitted even if an earlier request never
        // reported back.
        this.verifying = false;
        this.codeInput.setEnabled(true);
        this.codeInput.setDefBg();
        this.codeInput.clear();
        // Making resultLayout INVISIBLE re-enables keypad input, because onKeyPressed only rejects
        // keys when it is VISIBLE.
        this.resultLayout.setVisibility(View.INVISIBLE);


        clearInput();
    }


    /**
     * 刷新验证码框。
     */
    private void refreshCodeBoxes() {
        // Box i shows character i of the buffer and is checked only when the buffer reaches it;
        // only the box holding the last typed digit gets the focused color. With buffer "123",
        // boxes 0 to 2 are checked and show 1, 2, 3, box 2 is highlighted since i + 1 equals 3,
        // and boxes 3 to 5 are unchecked and empty.
        for (int i = 0; i < codeBoxes.size(); i++) {
            CheckedTextView textView = codeBoxes.get(i);
            textView.setChecked(i < inputBuffer.length());
            String digit = (inputBuffer.length() > i) ?
                    inputBuffer.substring(i, i + 1) : null;
            textView.setText(digit);
            textView.setTextColor(
                    getColor((i + 1) == inputBuffer.length() ?
                            R.color.text_input_focused : R.color.text_normal));
        }
    }

    /**
     * 处理按键输入。
     *
     * @param key 键值
     */
    private void onKeyPressed(String key) {
        // 已经输入结束的情况不可再接受按键输入。
        if (resultLayout.getVisibility() == View.VISIBLE) return;

        // The delete key is recognised by the same decoded constant onClick passes; deleting on an
        // empty buffer changes nothing but still refreshes the boxes.
        if (TextUtils.equals(AppStringDecoder.decode(-24315832452301L), key)) {
            if (inputBuffer.length() > 0) {
                inputBuffer.deleteCharAt(inputBuffer.length() - 1);
            }
        } else {
            inputBuffer.append(key);
        }

        refreshCodeBoxes();

        // Submission fires only when the length is exactly six. onClick stops digits beyond six,
        // but delete still works after a failed check, so the code can be corrected and
        // resubmitted.
        if (inputBuffer.length() == 6) {
            if (bindType == 1) {
                verifyEmailCode(inputBuffer.toString());
            } else {
                verifyPhoneCode(inputBuffer.toString());
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == backButton13) {
            this.finish();
        } else if (view == resendButton) {
            // validate starts the captcha, and its outcome goes to the listener built in
            // initCaptcha.
            if (null == this.captcha) {
                this.captcha = Captcha.getInstance().init(this.config);
            }
            captcha.validate();
        } else if (view == deleteKeyLayout) {
            onKeyPressed(AppStringDecoder.decode(-24315832452301L));
        } else if (view == digitButton1 || view == digitButton2 || view == digitButton3
                || view == digitButton4 || view == digitButton5 || view == digitButton6
                || view == digitButton7 || view == digitButton8 || view == digitButton9
                || view == digitButton10) {
            // A full buffer ignores further digits here, so onKeyPressed never receives a seventh
            // character from the keypad; the digit itself is taken from the button label.
            if (inputBuffer.length() == 6) return;
            onKeyPressed(((Button) view).getText().toString());
        }
    }

    @Override
    public void onLayoutReady() {
        // Clears any leftover state once the layout is ready, including the code boxes and the
        // verifying flag.
        resetInputState();
    }
}
