/*
 * Runs the terms-and-privacy agreement step of a phone verification flow, and lets the user
 * continue only after ticking the agreement. Tapping next runs a captcha check whose outcome goes
 * to a listener built with this activity. sendVerificationCode sends that captcha result with the
 * values read in initData to request a code, and the response goes to a callback that also gets
 * this activity. openVerifyPage forwards the phone number, id and country code to either the
 * two-factor or the number verification screen. Those three fields and the captcha object are
 * shared state: they are filled in initData and reused by these later calls.
 */
package com.valnonix.chainge.android.activity;

import app.util.AppUtils;
import app.util.PrefsHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.FactorAuthModel;
import com.valnonix.chainge.android.utils.JniUtil;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

import java.util.HashMap;
import java.util.Map;

import app.callback2.ApiSubscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import strings.AppStringDecoder;
import app.callback2.ApiClient;
import com.valnonix.chainge.android.api.ApiService;

public class PhoneTermsActivity extends FusionBaseActivity implements View.OnClickListener {

    /**
     * Read from the launch bundle in initData; if there is no bundle they stay null and are passed
     * on as null in the request map and the forwarded bundle.
     */
    private String captchaId,phoneNumber, countryCode;
    private CaptchaConfiguration captchaConfiguration;
    private CaptchaListener captchaListener;
    private Captcha captcha;
    private LinearLayout backLayout, termsLayout;
    private RelativeLayout nextLayout;
    private TextView termsText, privacyText;
    private CheckedTextView agreeCheckBox;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_29);

    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.backgroundColorMain, true);

        backLayout = findViewById(R.id.layout_Display);
        nextLayout = findViewById(R.id.layout_ExtendedContentDisplay);
        termsLayout = findViewById(R.id.layout_ExtendedMenuDisplay);

        agreeCheckBox = findViewById(R.id.checked_IntegerRepresentative);
        termsText = findViewById(R.id.text_TermsOfUserDescription);
        privacyText = findViewById(R.id.text_PrivacyTitle);
    }


    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backLayout.setOnClickListener(this);
        nextLayout.setOnClickListener(this);
        termsLayout.setOnClickListener(this);
        termsText.setOnClickListener(this);
        privacyText.setOnClickListener(this);

        // Must come after setOnClickListener, which makes a view clickable again. Next stays inert
        // until the agreement row is toggled on.
        nextLayout.setClickable(false);
        AppUtils.setClickableText(getString(R.string.activity_modal_45), getString(R.string.activity_dialog_layout_62), this, getColor(R.color.lightAccent), termsText);
        AppUtils.setClickableText(getString(R.string.activity_layout_17), getString(R.string.activity_dialog_layout_14), this, getColor(R.color.lightAccent), privacyText);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The captcha is configured before the bundle is read, since its configuration does not
        // use the phone fields.
        initCaptcha();
        Bundle bundle = getIntentBundle();
        if(bundle != null) {
            phoneNumber = bundle.getString(AppStringDecoder.decode(-133996412290253L));
            captchaId = bundle.getString(AppStringDecoder.decode(-134056541832397L));
            countryCode = bundle.getString(AppStringDecoder.decode(-134112376407245L));
        }
    }


    @Override
    public void onClick(View v) {
        if(v == backLayout) {
            finish();

        } else if(v == nextLayout) {
            try
            {
                // Re-initialises from the stored configuration only if captcha is null. Any
                // exception from init or validate is just printed, and the user stays on this
                // screen.
                if(captcha == null) captcha = Captcha.getInstance().init(captchaConfiguration);
                captcha.validate();
            }catch (Exception e){
                e.printStackTrace();
            }

        }else if(v == termsLayout){
            // The check is flipped first, then the next button's background and clickability are
            // set from the new state, so all three stay in step.
            agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
            nextLayout.setBackgroundResource( agreeCheckBox.isChecked() ? R.drawable.background_dark_pad_9 : R.drawable.background_light_tap_1);
            nextLayout.setClickable(agreeCheckBox.isChecked());

        }else if(v == privacyText) {
            AppUtils.openLink(this, AppStringDecoder.decode(-134344304641229L));

        }else if(v == termsText) {
            AppUtils.openLink(this, AppStringDecoder.decode(-134142441178317L));
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the instance returned by Captcha.getInstance() before the base class tears
        // down.
        Captcha.getInstance().destroy();
        super.onDestroy();
    }

    private void initCaptcha(){
        // set up the NetEase captcha

        captchaListener = new PhoneTermsCaptchaListener(this);

        // The captcha id comes from JniUtil and the language from AppUtils; the listener built
        // above receives the captcha outcome.
        captchaConfiguration= new CaptchaConfiguration.Builder()
                .captchaId(new JniUtil().getCaptchaID(this))
                .languageType(AppUtils.getCaptchaLang(this))
                .listener(captchaListener).build(this);

        // Initialised here so the first next tap can validate straight away; onClick re-inits only
        // when captcha is null.
        captcha = Captcha.getInstance().init(captchaConfiguration);
    }

    /**
     * opens the two-factor page when flag is 1, otherwise the number verification page
     * @param flag
     */

    final void openVerifyPage(int flag){
        // A boolean preference is set to true each time the flow moves on to a verification page.
        PrefsHelper.getInstance(this).putBoolean(AppStringDecoder.decode(-48676886955213L), true);
        Intent intent = new Intent();
        // Reuses the launch bundle when there is one, so its other extras carry over and only
        // these three keys are overwritten; a fresh bundle is used otherwise.
        Bundle bundle = getIntentBundle();
        if (bundle == null) bundle = new Bundle();
        bundle.putString(AppStringDecoder.decode(-169541561631949L), phoneNumber);
        bundle.putString(AppStringDecoder.decode(-169481432089805L), captchaId);
        bundle.putString(AppStringDecoder.decode(-169575921370317L), countryCode);
        intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
        // For example, flag 1 opens Verify2FactorActivity, while 0 or any other value opens
        // VerifyNumberActivity.
        intent.setClass(this,  flag == 1 ? Verify2FactorActivity.class : VerifyNumberActivity.class);
        startActivity(intent);
    }

    /**
     * requests a code, passing along the captcha result
     * @param validate
     */
    final void sendVerificationCode(String validate) {
        hideKeyboard();
        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        // Holds five entries: a fixed key and value pair, the captcha id from JniUtil, the
        // validate string, and the captchaId and countryCode fields; phoneNumber is not among
        // them.
        Map<String, String> map = new HashMap<>();
        map.put(AppStringDecoder.decode(-134524693267661L), AppStringDecoder.decode(-134571937907917L));
        map.put(AppStringDecoder.decode(-134606297646285L), new JniUtil().getCaptchaID(this));
        map.put(AppStringDecoder.decode(-134649247319245L), validate);
        map.put(AppStringDecoder.decode(-134687902024909L), captchaId);
        map.put(AppStringDecoder.decode(-134730851697869L), countryCode);
        // Callback and result type are set before subscribe, since subscribing starts the request.
        subscriber.setCallback(new PhoneTermsFactorAuthCallback(this));
        subscriber.setType(FactorAuthModel.class);
        // The request runs on the background scheduler and the result is delivered on the main
        // scheduler, where the callback receives it.
        ApiClient.getInstance(this).create(ApiService.class).getCodeWithNECaptcha(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }


}
