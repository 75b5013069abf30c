/*
 * Runs a second-factor check in which a captcha guards the submit button, and the request that
 * follows carries the account details read from the launching bundle. Setup is split over several
 * steps: onCreate sets the layout, onCreate2 finds the views, onRestoreState wires the listeners,
 * and initData sets up the captcha, reads the bundle and resets the input. initData touches views,
 * so onCreate2 has to run before it. The captcha listener and the callbacks built here each
 * receive this activity, and sendCode, submitVerifyCode and showResult are package-private, so
 * other classes in this package can call them. Network calls run on the io scheduler and deliver
 * on the main thread, where showResult updates the input and layouts.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.common.VerificationCodeInput;
import com.valnonix.chainge.android.entity.UserInfoModel;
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

import java.util.HashMap;
import java.util.Map;
import app.callback2.ApiClient;

public class Verify2FactorActivity extends FusionBaseActivity implements View.OnClickListener {
    /**
     * Hidden by resetState and shown by showResult only on success, always in opposition to
     * progressLayout.
     */
    LinearLayout successLayout;
    private LinearLayout submitButton;
    VerificationCodeInput codeInput;
    /**
     * Result of initializing the shared Captcha singleton with captchaConfig; onClick
     * re-initializes it if it is null.
     */
    private Captcha captcha;
    private CaptchaConfiguration captchaConfig;
    private CaptchaListener captchaListener;

    /**
     * These four fields and accountType below are filled from the intent bundle in initData; with
     * no bundle they stay null and accountType stays 0, which sendCode treats as the non-email
     * case.
     */
    private String email;
    private String areaCode;
    private String mobile;
    private int accountType;
    private String verifyToken;
    Bundle extras;
    /**
     * Visible after a failed check and hidden after a successful one.
     */
    private LinearLayout progressLayout;
    // Shown while Verify2FactorCallback checks a complete code.
    View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_2);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.grayBg, true);
        submitButton = (LinearLayout) findViewById(R.id.submitButton);
        codeInput = (VerificationCodeInput) findViewById(R.id.codeInput);

        successLayout = (LinearLayout) findViewById(R.id.successLayout);
        progressLayout = (LinearLayout) findViewById(R.id.progressLayout);
        loadingView = findViewById(R.id.progress_loading);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        submitButton.setOnClickListener(this);
        // Each time the code input is complete, it hands the code to a callback that holds this
        // activity.
        codeInput.setOnCompleteListener(new Verify2FactorCallback(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The captcha is configured before the bundle is read, so it is ready before the first
        // click.
        initCaptcha();
        Bundle bundle = getIntentBundle();
        extras = bundle;
        if (bundle != null) {
            // Each getString supplies a fallback that is returned when the key is absent from the
            // bundle.
            areaCode = bundle.getString(AppStringDecoder.decode(-169481432089805L), AppStringDecoder.decode(-167716200531149L));
            email = bundle.getString(AppStringDecoder.decode(-169541561631949L), AppStringDecoder.decode(-167750560269517L));
            verifyToken = bundle.getString(AppStringDecoder.decode(-169575921370317L), AppStringDecoder.decode(-167814984778957L));
            accountType = bundle.getInt(AppStringDecoder.decode(-169640345879757L), 0);
            mobile = bundle.getString(AppStringDecoder.decode(-169687590520013L), AppStringDecoder.decode(-167922358961357L));
        }
        // Needs codeInput and successLayout, which onCreate2 must already have found.
        resetState();
    }

    @Override
    public void onClick(View v) {
        if (v == submitButton) {
            // Falls back to the stored configuration, so validate always has an instance to call.
            if (captcha == null) {
                captcha = Captcha.getInstance().init(captchaConfig);
            }
            captcha.validate();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the process-wide Captcha instance before the activity is torn down.
        Captcha.getInstance().destroy();
        super.onDestroy();
    }

    private void initCaptcha() {
        captchaListener = new Verify2FactorCaptchaListener(this);
        // The listener receives the verdict after validate is called; the captcha id comes from
        // JniUtil and the language from AppUtils.
        captchaConfig = new CaptchaConfiguration.Builder().captchaId(new JniUtil().getCaptchaID(this)).languageType(AppUtils.getCaptchaLang(this)).listener(captchaListener).build(this);
        captcha = Captcha.getInstance().init(captchaConfig);
    }

    private void resetState() {
        // Re-enables the input, because a successful showResult disables it.
        codeInput.setEnabled(true);
        codeInput.setDefBg();
        codeInput.clear();
        successLayout.setVisibility(View.GONE);
    }

    final void sendCode(String validate) {
        Map<String, String> map = new HashMap<>();
        // Account type 1 (email) sends the address in the third field with fixed values in the
        // other two; otherwise the number and its area code go in the first two
        map.put(AppStringDecoder.decode(-167926653928653L), accountType == 1 ? AppStringDecoder.decode(-167952423732429L) : email);
        map.put(AppStringDecoder.decode(-167956718699725L), accountType == 1 ? AppStringDecoder.decode(-167999668372685L) : areaCode);
        map.put(AppStringDecoder.decode(-168003963339981L), accountType == 1 ? mobile : AppStringDecoder.decode(-168059797914829L));
        // The captcha id and the validation string from the captcha go with the account fields, so
        // the server can check the captcha.
        map.put(AppStringDecoder.decode(-168064092882125L), new JniUtil().getCaptchaID(this));
        map.put(AppStringDecoder.decode(-168107042555085L), validate);
        ApiSubscriber<String> apiSubscriber = new ApiSubscriber<>(this);
        apiSubscriber.setCallback(new VerifyCompleteCallback(this));
        apiSubscriber.setType(String.class);
        // The request runs on the io scheduler, and VerifyCompleteCallback receives the String
        // result on the main thread.
        ApiClient.getInstance(this).create(ApiService.class).getCodeAndDeleteSecretKey(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    final void submitVerifyCode(String code) {
        ApiSubscriber<UserInfoModel> apiSubscriber = new ApiSubscriber<>(this);
        Map<String, Object> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-168145697260749L), code);
        // Always sends email and areaCode with the fixed value 1, whatever accountType holds,
        // unlike sendCode.
        params.put(AppStringDecoder.decode(-168167172097229L), email);
        params.put(AppStringDecoder.decode(-168192941901005L), areaCode);
        params.put(AppStringDecoder.decode(-168235891573965L), 1);
        apiSubscriber.setCallback(new Verify2FactorResultCallback(this));
        apiSubscriber.setType(UserInfoModel.class);
        ApiClient.getInstance(this).create(ApiService.class).checkVerifyCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    // Locks the input on success and swaps the progress and success layouts
    final void showResult(boolean isSuccess) {
        if (isSuccess) {
            codeInput.setSuccessResult();
            codeInput.setEnabled(false);
        } else {
            // On failure the input stays enabled, so the user can type a new code.
            codeInput.setErrorResult();
        }
        progressLayout.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        successLayout.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
    }
}
