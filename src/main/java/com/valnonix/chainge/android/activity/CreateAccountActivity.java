/*
 * Runs the first account-creation screen. It fills a rotating banner and, once a permission is
 * held, reads the device's line number and SIM country, showing a valid number in the phone field.
 * The continue action then goes to manual entry, a captcha challenge, or PhoneTermsActivity with
 * the number and a country code. simCountryIso, regionCode and countryCodeText are shared between
 * that detection and the click handler, so continue takes the detected-number branch only after
 * detection has set regionCode. A captcha instance is rebuilt on every resume and destroyed with
 * the activity.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.FactorAuthModel;
import com.valnonix.chainge.android.utils.JniUtil;
import com.valnonix.chainge.android.widget.convenientbanner.ConvenientBanner;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

import rx.schedulers.Schedulers;
import app.callback2.ApiSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import app.tracking.EventBuilder;
import app.tracking.Tracker;
import app.util.ToastUtils;
import app.util.PrefsHelper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import com.valnonix.chainge.android.api.ApiService;
import app.util.AppUtils;
import app.util.LogUtils;

public class CreateAccountActivity extends FusionBaseActivity implements View.OnClickListener {

    private Tracker tracker;

    private LinearLayout continueLayout;
    private RelativeLayout mobileLayout;

    private TextView phoneInput, phoneLabel;
    private LinearLayout nextLayout;

    /**
     * Created in initData; it stays null before that, so handlePhoneNumber and the continue branch
     * must not run earlier.
     */
    private PhoneNumberUtil phoneUtil = null;

    private ConvenientBanner banner;
    private RelativeLayout easyBoardingLayout;

    private CaptchaConfiguration captchaConfig;
    private Captcha captcha;
    private CaptchaListener captchaListener;

    /**
     * Set only in the continue branch of onClick, just before the captcha or PhoneTermsActivity
     * path. sendVerificationCode and setCaptchaListener read it as it stands.
     */
    private String countryCodeText;
    /**
     * SIM country from TelephonyManager, which reports it in lower case; each use upper-cases it
     * for libphonenumber.
     */
    private String simCountryIso = null;
    /**
     * Non-empty only after a detected number parsed as valid. onClick uses its emptiness to choose
     * between manual entry and the detected-number path.
     */
    private String regionCode = null;


    /**
     * Puts the phone input text (shown, and as the number) and countryCodeText into one Bundle
     * under a single extra. Type 1 opens Verify2FactorActivity and any other value opens
     * VerifyNumberActivity.
     */
    final void setCaptchaListener(int type) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(AppStringDecoder.decode(-169575921370317L), phoneInput.getText().toString());
        bundle.putString(AppStringDecoder.decode(-169481432089805L), countryCodeText);
        bundle.putString(AppStringDecoder.decode(-169541561631949L), phoneInput.getText().toString());
        intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
        intent.setClass(this, type == 1 ? Verify2FactorActivity.class : VerifyNumberActivity.class);
        startActivity(intent);
    }


    /**
     * Switches the layouts to the detected-number view first, then falls back to the manual-entry
     * view if the SIM country or number is empty, the number is invalid, or parsing throws.
     */
    private void handlePhoneNumber(String number) {
        try {
            if (!TextUtils.isEmpty(simCountryIso) && !TextUtils.isEmpty(number)) {
                mobileLayout.setVisibility(View.GONE);
                nextLayout.setVisibility(View.VISIBLE);
                LogUtils.log(AppStringDecoder.decode(-49145038390477L) + number);
                // The SIM country is the default region, so a number written without an
                // international prefix is read as local to the SIM.
                Phonenumber.PhoneNumber phoneNumberProto = phoneUtil.parse(number, simCountryIso.toUpperCase());
                boolean isValid = phoneUtil.isValidNumber(phoneNumberProto);
                int countryCode = phoneNumberProto.getCountryCode();
                if (isValid) {
                    regionCode = phoneUtil.getRegionCodeForNumber(phoneNumberProto);
                    String nationalNumber = phoneUtil.format(phoneNumberProto, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
                    // The field text is built from the first decoded piece, the country code, the
                    // second decoded piece, and the national form. For a number with country code
                    // 44, the code part is "44".
                    phoneInput.setText(AppStringDecoder.decode(-49200872965325L) + countryCode + AppStringDecoder.decode(-49209462899917L) + nationalNumber);
                } else {
                    mobileLayout.setVisibility(View.VISIBLE);
                    nextLayout.setVisibility(View.GONE);
                }
            } else {
                mobileLayout.setVisibility(View.VISIBLE);
                nextLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mobileLayout.setVisibility(View.VISIBLE);
            nextLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Returns three pages in display order. Each map carries the same two decoded keys, one for an
     * index_banner drawable and one for a banner drawable. ItemViewFactory in initData consumes
     * them.
     */
    private ArrayList<Map<String, Integer>> buildBannerItems() {
        ArrayList<Map<String, Integer>> arrayList = new ArrayList<>();
        Map<String, Integer> map1 = new HashMap<>();
        map1.put(AppStringDecoder.decode(-49218052834509L), R.drawable.index_banner1);
        map1.put(AppStringDecoder.decode(-49261002507469L), R.drawable.banner1);
        arrayList.add(map1);
        Map<String, Integer> map2 = new HashMap<>();
        map2.put(AppStringDecoder.decode(-49218052834509L), R.drawable.index_banner2);
        map2.put(AppStringDecoder.decode(-49261002507469L), R.drawable.banner2);
        arrayList.add(map2);
        Map<String, Integer> map3 = new HashMap<>();
        map3.put(AppStringDecoder.decode(-49218052834509L), R.drawable.index_banner3);
        map3.put(AppStringDecoder.decode(-49261002507469L), R.drawable.banner3);
        arrayList.add(map3);
        return arrayList;
    }

    /**
     * Builds a new listener and configuration on each call and re-initialises the shared Captcha
     * singleton. The continue branch relies on captchaConfig being set here.
     */
    private void initCaptcha() {
        JniUtil jniUtil = new JniUtil();
        captchaListener = new CaptchaResultListener(this);
        captchaConfig = new CaptchaConfiguration.Builder()
                .captchaId(jniUtil.getCaptchaID(this))
                .languageType(AppUtils.getCaptchaLang(this))
                .listener(captchaListener).build(this);
        captcha = Captcha.getInstance().init(captchaConfig);
    }

    /**
     * Shows the loading dialog and runs the request on the background scheduler.
     * FactorAuthCallback receives the result on the main thread. countryCodeText is read as it
     * is now, so it must already be set.
     */
    final void sendVerificationCode(String phoneNumber) {
        showLoadingDialogDefault(this);
        ApiSubscriber<FactorAuthModel> subscriber = new ApiSubscriber<>(this);
        Map<String, String> params = new HashMap<>();
        // Besides the caller's number, the request sends the captcha ID, countryCodeText and the
        // field's display text, which may be the formatted number from handlePhoneNumber.
        params.put(AppStringDecoder.decode(-49462865970381L), AppStringDecoder.decode(-49510110610637L));
        params.put(AppStringDecoder.decode(-49544470349005L), new JniUtil().getCaptchaID(this));
        params.put(AppStringDecoder.decode(-49587420021965L), phoneNumber);
        params.put(AppStringDecoder.decode(-49626074727629L), countryCodeText);
        params.put(AppStringDecoder.decode(-49669024400589L), phoneInput.getText().toString());
        subscriber.setCallback(new FactorAuthCallback(this));
        subscriber.setType(FactorAuthModel.class);
        ApiClient.getInstance(this).create(ApiService.class).getCodeWithNECaptcha(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        banner = this.findViewById(R.id.iv_banner);
        mobileLayout = this.findViewById(R.id.rl_mobile);
        nextLayout = this.findViewById(R.id.ll_mobile_select);
        phoneInput = findViewById(R.id.et_phone);
        phoneLabel = findViewById(R.id.tv_mobile_title);
        continueLayout = findViewById(R.id.ll_continue);
        easyBoardingLayout = findViewById(R.id.rl_fast);
        tracker = FusionApplication.getInstance().getTracker();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        mobileLayout.setOnClickListener(this);
        phoneLabel.setOnClickListener(this);
        continueLayout.setOnClickListener(this);
        easyBoardingLayout.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        banner.setPages(new ItemViewFactory(this), buildBannerItems());
        phoneUtil = PhoneNumberUtil.createInstance(this);
        try {
            if (ContextCompat.checkSelfPermission(this, AppStringDecoder.decode(-48492203361485L)) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{AppStringDecoder.decode(-48492203361485L)}, 1);
            } else {
                TelephonyManager telephonyManager = getSystemService(TelephonyManager.class);
                if (telephonyManager != null) {
                    String number = telephonyManager.getLine1Number();
                    simCountryIso = telephonyManager.getSimCountryIso();
                    handlePhoneNumber(number);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == continueLayout) {
            // No number detected from the SIM: let the user enter one
            if (TextUtils.isEmpty(regionCode)) {
                openActivity(MobileInputActivity.class);
            } else {
                // The country code comes from the library's example number for the SIM region, not
                // from the parsed number. For SIM country "gb" that gives 44, so countryCodeText
                // becomes "44". Without a SIM country, or with no example number, it falls back to
                // a decoded default.
                Phonenumber.PhoneNumber mobile = !TextUtils.isEmpty(simCountryIso) ? phoneUtil.getExampleNumber(simCountryIso.toUpperCase()) : null;
                countryCodeText = mobile != null ? mobile.getCountryCode() + "" : AppStringDecoder.decode(-48672591987917L);
                // The captcha is used only when this stored flag is true. A missing flag counts as
                // false.
                boolean enableCaptcha = PrefsHelper.getInstance(this).getBoolean(AppStringDecoder.decode(-48676886955213L), false);
                if (enableCaptcha) {
                    try {
                        // Re-initialises from the configuration built in initCaptcha if the
                        // instance is gone. Any failure is only printed, so the user stays on this
                        // screen.
                        if (captcha == null)
                            captcha = Captcha.getInstance().init(captchaConfig);
                        captcha.validate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Uses its own three decoded keys at the top level of the bundle, unlike the
                    // single nested extra that setCaptchaListener builds.
                    Bundle bundle = new Bundle();
                    bundle.putString(AppStringDecoder.decode(-134112376407245L), phoneInput.getText().toString());
                    bundle.putString(AppStringDecoder.decode(-134056541832397L), countryCodeText);
                    bundle.putString(AppStringDecoder.decode(-133996412290253L), phoneInput.getText().toString());
                    openActivityWithBundle(PhoneTermsActivity.class, bundle);
                }
            }
        } else if (v == phoneLabel || v == mobileLayout) {
            openActivity(MobileInputActivity.class);
        } else if (v == easyBoardingLayout) {
            // One tap reports the same action to two trackers: Baidu StatService and the
            // application Tracker, marked as a non-interaction event.
            StatService.onEvent(this, AppStringDecoder.decode(-48887340352717L), AppStringDecoder.decode(-48943174927565L));
            tracker.send(new EventBuilder()
                    .setCategory(AppStringDecoder.decode(-48999009502413L))
                    .setAction(AppStringDecoder.decode(-49037664208077L))
                    .setLabel(AppStringDecoder.decode(-49063434011853L))
                    .setNonInteraction(true).build());
            openActivity(EasyBoardingActivity.class);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);
        // When the check passes, content is laid out behind a transparent status bar.
        if (AppUtils.alwaysSupported()) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the shared Captcha instance that initCaptcha re-initialises on each resume.
        Captcha.getInstance().destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        banner.stopTurning();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every resume, so the captcha listener and configuration are rebuilt each time
        // the screen returns.
        initCaptcha();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            try {
                // An empty result array, which the platform can deliver for an interrupted
                // request, throws here and is swallowed by the catch below.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    TelephonyManager telephonyManager = getSystemService(TelephonyManager.class);
                    if (telephonyManager != null) {
                        String mobile = telephonyManager.getLine1Number();
                        simCountryIso = telephonyManager.getSimCountryIso();
                        handlePhoneNumber(mobile);
                    }
                } else {
                    ToastUtils.showToast(this, getString(R.string.phone_state_permission));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Always forwarded, including for request codes this screen did not make.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the banner stopped in onPause, passing 3000 as its turning interval.
        banner.startTurning(3000);
    }

    @Override
    public void onBackPressed() {
        // Back calls exitAllActivities instead of only finishing this screen.
        exitAllActivities();
    }

}
