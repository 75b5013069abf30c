/*
 * Runs a screen where the user types a six-digit code on an on-screen keypad, sees it across six
 * check boxes, and sends it to the server once all six digits are in. fromType, read from the
 * intent bundle, picks the path: 1 submits the code with a captcha token through checkCode, and
 * any other value submits it with the phone number and area code through checkVerifyCode. A resend
 * or voice-call tap starts captcha validation, and requestCaptchaCode sends a captcha result along
 * with the phone number, with captchaAction choosing the request mode. The keypad handler, the
 * submit methods, resetInput and startCountdown share the requesting flag, codeBuilder and the
 * single resendTimer, and startCountdown relies on the views that initView finds.
 */
package com.valnonix.chainge.android.activity;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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

import app.util.AppUtils;
import app.callback2.ApiSubscriber;
import com.valnonix.chainge.android.api.ApiService;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.common.VerificationCodeInput;
import com.valnonix.chainge.android.entity.UserInfoModel;
import com.valnonix.chainge.android.service.Marker;
import com.valnonix.chainge.android.utils.JniUtil;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import strings.AppStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.callback2.ApiClient;
import app.util.ToastUtils;

/**
 * Implements OnClickListener itself, so one onClick routes every keypad, delete, resend,
 * voice-call and close tap by comparing view references.
 */
public class VerifyNumberActivity extends FusionBaseActivity implements View.OnClickListener {

    /**
     * Filled from the intent bundle in initData; areaCode and phoneNumber go into the verify and
     * captcha-code requests, and maskedPhone only into the on-screen description.
     */
    private String areaCode;
    private String phoneNumber;
    private String maskedPhone;
    private Typeface typeface;
    private LinearLayout closeButton;
    private TextView titleText, messageText;
    TextView noticeText, timerText, resendText;
    LinearLayout voiceCallLayout;
    ImageView successIcon, errorIcon;

    VerificationCodeInput verificationCodeInput;
    LinearLayout errorLayout;
    // What VerifyNumberCallback and VerifyNumberCountDownTimer update while a code is checked or
    // the resend countdown runs.
    View loadingView, resendButton, timerLayout, hintView;
    TextView resendTextView, resendLabel;
    ImageView resendIcon;
    private LinearLayout successLayout;
    // region number pad
    private Button keypadButton9, keypadButton8, keypadButton7, keypadButton6, keypadButton5,
            keypadButton4, keypadButton3, keypadButton2, keypadButton1, keypadButton0;
    private LinearLayout deleteContainer;
    // endregion
    private CheckedTextView codeBox1, codeBox2, codeBox3,
            codeBox4, codeBox5, codeBox6;
    /**
     * Must match the literal 2 checked in onRequestPermissionsResult.
     */
    private final int permissionRequestCode = 2;
    /**
     * Filled in initView in box order 1 to 6, so a box's index here is the digit position it shows
     * from codeBuilder.
     */
    private List<CheckedTextView> codeBoxes = new ArrayList<>();
    /**
     * Digits typed on the keypad, never more than six because onClick stops appending at length 6;
     * its length decides which boxes are checked and when the code is submitted.
     */
    private StringBuilder codeBuilder = new StringBuilder();
    /**
     * At most one timer runs: startCountdown cancels the previous one before starting a new one,
     * and onDestroy cancels the last.
     */
    private VerifyNumberCountDownTimer resendTimer;
    private Handler uiHandler = new VerifyNumberHandler(VerifyNumberActivity.this);
    Bundle arguments;
    private String captchaToken;
    /**
     * Set by both submit methods so that a second complete entry is dropped while a request is
     * out; cleared by showVerifyResult and resetInput.
     */
    private boolean requesting;
    /**
     * 1 selects the captcha-token path, hides the voice-call option and changes the title and
     * message; it stays 0 when the bundle lacks the key or is null.
     */
    int fromType;
    private CaptchaListener captchaListener;
    private Captcha captcha;
    private CaptchaConfiguration captchaConfiguration;
    // 2 after the voice-call option was tapped, otherwise 1
    int captchaAction = 1;
    private Marker serviceCallback = new VerifyNumberCallback2(this);

    /**
     * Box i is checked and shows the i-th digit when i is below the buffer length; only the box
     * holding the most recent digit gets the primary colour. With "123", boxes 0 to 2 show 1, 2
     * and 3, box 2 is primary and the rest use the grey colour.
     */
    private void refreshCodeBoxes() {
        for (int i = 0, size = codeBoxes.size(); i < size; i++) {
            CheckedTextView checkedTextView = codeBoxes.get(i);
            checkedTextView.setChecked(i < codeBuilder.length());
            checkedTextView.setText(
                    codeBuilder.length() > i ? codeBuilder.substring(i, i + 1) : null);
            checkedTextView.setTextColor(getColor(((i + 1) == codeBuilder.length() ?
                    R.color.primary_color : R.color.color_CFD8DC)));
        }
    }

    /**
     * Empties the digit buffer and unchecks and blanks every box; text colours are left as they
     * were until the next refreshCodeBoxes.
     */
    private void clearCodeBoxes() {
        codeBuilder.delete(0, codeBuilder.length());
        for (int i = 0, size = codeBoxes.size(); i < size; i++) {
            CheckedTextView checkedTextView = codeBoxes.get(i);
            checkedTextView.setChecked(false);
            checkedTextView.setText(null);
        }
    }

    /**
     * Path for any fromType other than 1: sends the code with the phone number and area code, and
     * VerifyUserCallback handles the UserInfoModel reply.
     */
    final void submitVerifyCode(String verificationCode) {
        if (requesting) {
            return;
        }
        requesting = true;
        ApiSubscriber<UserInfoModel> apiSubscriber =
                new ApiSubscriber<>(this);
        Map<String, Object> parameters = new HashMap<>();
        parameters.put(AppStringDecoder.decode(-169807849604301L), verificationCode);
        parameters.put(AppStringDecoder.decode(-169829324440781L), phoneNumber);
        parameters.put(AppStringDecoder.decode(-169855094244557L), areaCode);
        apiSubscriber.setCallback(new VerifyUserCallback(VerifyNumberActivity.this));
        apiSubscriber.setType(UserInfoModel.class);
        // The request runs on the io scheduler and its result arrives on the main thread, so the
        // callback can update views.
        ApiClient.getInstance(this).create(ApiService.class)
                .checkVerifyCode(parameters).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    /**
     * Path for fromType 1: sends the code with the captchaToken from the intent instead of the
     * phone number, and LoginCallback handles the reply.
     */
    final void submitCode(String verificationCode) {
        if (requesting) {
            return;
        }
        requesting = true;
        ApiSubscriber<UserInfoModel> apiSubscriber =
                new ApiSubscriber<>(this);
        Map<String, Object> parameters = new HashMap<>();
        parameters.put(AppStringDecoder.decode(-169898043917517L), verificationCode);
        parameters.put(AppStringDecoder.decode(-169919518753997L), captchaToken);
        apiSubscriber.setCallback(new LoginCallback(VerifyNumberActivity.this));
        apiSubscriber.setType(UserInfoModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .checkCode(parameters).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    /**
     * Clears requesting so a later entry can be sent again; on success it also disables
     * verificationCodeInput so it takes no more input.
     */
    final void showVerifyResult(boolean success) {
        requesting = false;
        if (success) {
            verificationCodeInput.setSuccessResult();
            verificationCodeInput.setEnabled(false);
        } else {
            verificationCodeInput.setErrorResult();
        }
        successLayout.setVisibility(success ? View.GONE : View.VISIBLE);
        errorLayout.setVisibility(success ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Builds the captcha configuration from the native captcha ID, the app's captcha language and
     * VerifyCaptchaListener, and keeps the initialised instance in captcha for the validate calls
     * in onClick.
     */
    private void initCaptcha() {
        this.captchaListener = new VerifyCaptchaListener(this);
        this.captchaConfiguration = new CaptchaConfiguration.Builder().captchaId(new JniUtil()
                .getCaptchaID(VerifyNumberActivity.this)).languageType(AppUtils
                .getCaptchaLang(VerifyNumberActivity.this)).listener(this.captchaListener).build(this);
        captcha = Captcha.getInstance().init(this.captchaConfiguration);
    }

    /**
     * Requests a new code after captcha validation, sending the captcha ID, the captcha result,
     * the area code and the phone number; CaptchaCodeCallback receives the String reply.
     */
    final void requestCaptchaCode(String rawResult) {
        ApiSubscriber<Object> apiSubscriber =
                new ApiSubscriber<>(this);
        Map<String, String> parameters = new HashMap<>();
        parameters.put(AppStringDecoder.decode(-169979648296141L), AppStringDecoder.decode(-170026892936397L));
        parameters.put(AppStringDecoder.decode(-170061252674765L), new JniUtil().getCaptchaID(this));
        parameters.put(AppStringDecoder.decode(-170104202347725L), rawResult);
        parameters.put(AppStringDecoder.decode(-170142857053389L), areaCode);
        parameters.put(AppStringDecoder.decode(-170185806726349L), phoneNumber);
        // captchaAction 2 picks one request mode value and any other value picks the other; the
        // voice-call tap sets 2, and a resend tap sets 1 when fromType is not 1.
        parameters.put(AppStringDecoder.decode(-170211576530125L), AppStringDecoder.decode(captchaAction == 2 ?
                -170245936268493L : -170254526203085L));
        apiSubscriber.setCallback(new CaptchaCodeCallback(VerifyNumberActivity.this));
        apiSubscriber.setType(String.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getCodeWithNECaptcha(parameters).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    /**
     * Like requestCaptchaCode but sends captchaToken in place of the phone number and area code,
     * with the given value beside the captcha ID; VerifyCodeSendCallback receives the reply.
     */
    final void sendVerifyCode(String verificationCode) {
        ApiSubscriber<Object> apiSubscriber =
                new ApiSubscriber<>(this);
        Map<String, String> parameters = new HashMap<>();
        parameters.put(AppStringDecoder.decode(-170258821170381L), AppStringDecoder.decode(-170306065810637L));
        parameters.put(AppStringDecoder.decode(-170340425549005L), new JniUtil().getCaptchaID(this));
        parameters.put(AppStringDecoder.decode(-170383375221965L), verificationCode);
        parameters.put(AppStringDecoder.decode(-170422029927629L), captchaToken);
        apiSubscriber.setCallback(new VerifyCodeSendCallback(VerifyNumberActivity.this));
        apiSubscriber.setType(String.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .sendCode(parameters).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    /**
     * Locks both resend targets, hides successLayout and wipes any typed code before the timer
     * starts, so a new countdown always begins with empty boxes.
     */
    final void startCountdown(int duration) {
        resendText.setClickable(false);
        voiceCallLayout.setClickable(false);
        successLayout.setVisibility(View.GONE);
        resetInput();
        // Cancelling first keeps an earlier timer from ticking alongside the new one.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        resendTimer = new VerifyNumberCountDownTimer(this, duration, 1L);
        resendTimer.start();
    }

    /**
     * Fills the code input only when the message is non-empty and contains the marker text;
     * TextUtils.isEmpty also covers null, so a null message is ignored.
     */
    final void fillTextVerification(String message) {
        if (!TextUtils.isEmpty(message) && message.contains(AppStringDecoder.decode(-169945288557773L))) {
            verificationCodeInput.setTextVerification(AppUtils.extractSixDigitCode(message));
        }
    }

    /**
     * Applies one keypad key, either a digit or the delete marker, and submits once the buffer
     * reaches six digits.
     */
    private void onKeypadInput(String key) {
        // After showVerifyResult(true) errorLayout is VISIBLE, so keys are ignored until
        // resetInput hides it again.
        if(errorLayout.getVisibility() == View.VISIBLE)
            return;
        // The same decoded value is what the delete tap passes in from onClick, so it acts as
        // backspace; on an empty buffer it does nothing.
        if (TextUtils.equals(AppStringDecoder.decode(-169769194898637L), key)) {
            if (codeBuilder.length() > 0) {
                codeBuilder.deleteCharAt(codeBuilder.length() - 1);
            }
        } else {
            codeBuilder.append(key);
        }
        refreshCodeBoxes();
        // Only the key that makes the length exactly 6 triggers a submit; deleting from 6 to 5
        // does not, and retyping the sixth digit submits again, subject to the requesting guard.
        if (codeBuilder.length() == 6) {
            if (fromType == 1) {
                submitCode(codeBuilder.toString());
            } else {
                submitVerifyCode(codeBuilder.toString());
            }
        }
    }

    /**
     * Also clears requesting, so a request still in flight no longer blocks a new submission.
     */
    private void resetInput() {
        requesting = false;
        verificationCodeInput.setEnabled(true);
        verificationCodeInput.setDefBg();
        verificationCodeInput.clear();
        errorLayout.setVisibility(View.INVISIBLE);
        clearCodeBoxes();
    }

    /**
     * Binds every view the other methods use; it must run before initData, whose startCountdown
     * calls resetInput on these views.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(VerifyNumberActivity.this, R.color.white, true);
        typeface = Typeface.createFromAsset(getAssets(), AppStringDecoder.decode(-169386942809293L));
        closeButton = findViewById(R.id.closeButton);
        titleText = findViewById(R.id.titleText);
        messageText = findViewById(R.id.messageText);
        resendText = findViewById(R.id.resendText);
        voiceCallLayout = findViewById(R.id.voiceCallLayout);
        successIcon = findViewById(R.id.successIcon);
        timerText = findViewById(R.id.timerText);
        noticeText = findViewById(R.id.noticeText);
        errorIcon = findViewById(R.id.errorIcon);
        verificationCodeInput = findViewById(R.id.verification_code_input);
        errorLayout = findViewById(R.id.errorLayout);
        loadingView = findViewById(R.id.progress_loading);
        // These fields alias views found above, so resendTextView and resendText, resendButton and
        // voiceCallLayout, and hintView and noticeText refer to the same views.
        resendTextView = resendText;
        resendButton = voiceCallLayout;
        resendLabel = findViewById(R.id.tv_voice_call_countDown);
        timerLayout = findViewById(R.id.voice_call_countDown);
        hintView = noticeText;
        resendIcon = findViewById(R.id.img_voice_call);
        successLayout = findViewById(R.id.successLayout);
        keypadButton0 = findViewById(R.id.keypadButton0);
        keypadButton1 = findViewById(R.id.keypadButton1);
        keypadButton2 = findViewById(R.id.keypadButton2);
        keypadButton3 = findViewById(R.id.keypadButton3);
        keypadButton4 = findViewById(R.id.keypadButton4);
        keypadButton5 = findViewById(R.id.keypadButton5);
        keypadButton6 = findViewById(R.id.keypadButton6);
        keypadButton7 = findViewById(R.id.keypadButton7);
        keypadButton8 = findViewById(R.id.keypadButton8);
        keypadButton9 = findViewById(R.id.keypadButton9);
        deleteContainer = findViewById(R.id.deleteContainer);
        codeBox1 = findViewById(R.id.code_input_box_1);
        codeBox2 = findViewById(R.id.code_input_box_2);
        codeBox3 = findViewById(R.id.code_input_box_3);
        codeBox4 = findViewById(R.id.code_input_box_4);
        codeBox5 = findViewById(R.id.code_input_box_5);
        codeBox6 = findViewById(R.id.code_input_box_6);
        // The adding order fixes which box shows which digit position in refreshCodeBoxes.
        codeBoxes.add(codeBox1);
        codeBoxes.add(codeBox2);
        codeBoxes.add(codeBox3);
        codeBoxes.add(codeBox4);
        codeBoxes.add(codeBox5);
        codeBoxes.add(codeBox6);
    }

    /**
     * One listener serves every tap target, while verificationCodeInput reports its own completion
     * to VerifyNumberCallback.
     */
    @Override
    public void initListener(Bundle savedInstanceState) {
        verificationCodeInput.setOnCompleteListener(new VerifyNumberCallback(this));
        resendText.setOnClickListener(this);
        voiceCallLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        keypadButton0.setOnClickListener(this);
        keypadButton1.setOnClickListener(this);
        keypadButton2.setOnClickListener(this);
        keypadButton3.setOnClickListener(this);
        keypadButton4.setOnClickListener(this);
        keypadButton5.setOnClickListener(this);
        keypadButton6.setOnClickListener(this);
        keypadButton7.setOnClickListener(this);
        keypadButton8.setOnClickListener(this);
        keypadButton9.setOnClickListener(this);
        deleteContainer.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.arguments = getIntentBundle();
        if (this.arguments != null) {
            // Each lookup falls back to a decoded default when the key is absent.
            this.areaCode = this.arguments.getString(AppStringDecoder.decode(-169481432089805L),
                    AppStringDecoder.decode(-169537266664653L));
            this.phoneNumber = this.arguments.getString(AppStringDecoder.decode(-169541561631949L),
                    AppStringDecoder.decode(-169571626403021L));
            this.maskedPhone = this.arguments.getString(AppStringDecoder.decode(-169575921370317L),
                    AppStringDecoder.decode(-169636050912461L));
            fromType = arguments.getInt(AppStringDecoder.decode(-169640345879757L), 0);
            this.captchaToken = this.arguments.getString(AppStringDecoder.decode(-169687590520013L),
                    AppStringDecoder.decode(-169743425094861L));

            // fromType 1 shows a fixed success message; otherwise the description is formatted
            // with maskedPhone.
            if (fromType == 1) {
                messageText.setText(R.string.success);
            } else {
                String description = getString(R.string.verify_your_number_desc, maskedPhone);
                messageText.setText(description);
            }
        }
        // Runs even when the bundle is null, and then uses fromType 0, so the voice-call option
        // shows and the verify title is used.
        voiceCallLayout.setVisibility(fromType == 1 ? View.GONE : View.VISIBLE);
        titleText.setText(fromType == 1 ? R.string.setting_phone_number :
                R.string.verify_your_number);
        // The first countdown starts as soon as the screen loads, before any resend tap.
        startCountdown(60);
    }

    @Override
    public void onClick(View view) {
        if (view == closeButton) {
            finish();
            return;
        }

        if (view == resendText) {
            // With fromType 1 the voice-call option is hidden, so captchaAction keeps the value it
            // already has.
            if (fromType != 1)
                this.captchaAction = 1;

            // Re-creates the captcha if initCaptcha has not set it, so validate is never called on
            // null.
            if (captcha == null) {
                captcha = Captcha.getInstance().init(captchaConfiguration);
            }
            captcha.validate();
            return;
        }

        if (view == voiceCallLayout) {
            captchaAction = 2;
            if (captcha == null) {
                captcha = Captcha.getInstance().init(captchaConfiguration);
            }
            captcha.validate();
            return;
        }

        if (view == deleteContainer) {
            onKeypadInput(AppStringDecoder.decode(-169769194898637L));
            return;
        }

        if (view == keypadButton0 ||
                view == keypadButton1 ||
                view == keypadButton2 ||
                view == keypadButton3 ||
                view == keypadButton4 ||
                view == keypadButton5 ||
                view == keypadButton6 ||
                view == keypadButton7 ||
                view == keypadButton8 ||
                view == keypadButton9) {

            // Stops a seventh digit; the delete tap has no such guard and always reaches
            // onKeypadInput.
            if (codeBuilder.length() == 6) {
                return;
            }
            // The digit is the button's label text, so each keypad button's text must be the
            // single digit it enters.
            String number = ((Button)view).getText().toString();
            onKeypadInput(number);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigation_verify_number);
    }

    /**
     * Cancels the timer so it stops ticking on a closed screen, and releases the captcha instance.
     */
    @Override
    protected void onDestroy() {
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        Captcha.getInstance().destroy();
        super.onDestroy();
    }

    /**
     * The captcha is set up here, after onCreate has set the layout.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initCaptcha();
    }

    /**
     * grantResults[0] != 0 means the first permission was not granted, since PERMISSION_GRANTED is
     * 0; an empty result array shows no toast.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] != 0) {
                ToastUtils.showToast(this, AppStringDecoder.decode(-169782079800525L));
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Wipes any typed code and error state once the base class reports the layout ready.
     */
    @Override
    public void onLayoutReady() {
        resetInput();
    }

}
