/*
 * Collects a country and phone number, checks the number against per-country patterns fetched from
 * the server, and asks the backend to send a verification code once a captcha has produced a
 * token. The picker screen returns the chosen country as JSON, which sets the shared countryCode,
 * countryLocale and prefixed-code fields. Parsing, validation, the code request and the verify
 * screen all read those fields. Submitting parses the input with libphonenumber, stores the
 * national number and starts captcha validation; sendPhoneCode and openVerifyCodeActivity are
 * package-visible steps that carry the flow on. A successful result from the verify screen closes
 * this screen, opening the KYC screen first when requested.
 */
package com.valnonix.chainge.android.activity;

import static strings.AppStringDecoder.decode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import com.valnonix.chainge.android.countrypicker.Country;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.util.AppUtils;
import app.util.JsonUtils;
import app.util.ToastUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.countrypicker.Language;
import com.valnonix.chainge.android.countrypicker.PickActivity;
import com.valnonix.chainge.android.entity.CountryModel;
import com.valnonix.chainge.android.entity.FactorAuthModel;
import com.valnonix.chainge.android.utils.JniUtil;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.util.HashMap;
import java.util.Map;
import app.callback2.ApiClient;

public class BindPhoneActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout backButton12;
    private RelativeLayout countryPickerLayout;
    private TextView countryNameText;
    private LinearLayout phoneLayout;
    EditText phoneInput;
    private RelativeLayout submitButton;
    private TextView submitLabel;
    private ImageView accountType;
    /**
     * Created in initData; submitPhoneNumber and applyCountry dereference it, so neither may run
     * before initData.
     */
    PhoneNumberUtil phoneNumberUtil = null;
    boolean phoneInvalid = true;
    /**
     * Region code handed to libphonenumber for parsing input and fetching the example number;
     * applyCountry replaces it.
     */
    String countryLocale =
            decode(-22868428473549L);
    private String countryCodeWithPlus =
            decode(-22881313375437L);
    /**
     * Calling code kept as a string; it is the lookup key into phoneRegexByCountry and is sent
     * with the code request.
     */
    private String countryCode =
            decode(-22898493244621L);
    /**
     * Set by submitPhoneNumber from the parsed number and reset by applyCountry, so a country
     * change discards a previous parse.
     */
    private String nationalPhoneNumber =
            decode(-22911378146509L);

    private CaptchaListener captchaListener;

    private CaptchaConfiguration captchaConfiguration;
    private Captcha captcha;

    /**
     * While this is null, isPhoneValid returns false for every input.
     */
    Map<String, String> phoneRegexByCountry;
    /**
     * Read from the launching intent in initData, false when absent, and checked once the verify
     * screen succeeds.
     */
    private boolean openVirtualKycAfterBind;

    private TextWatcher phoneTextWatcher = new BindPhoneNumberTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
    }

    /**
     * Returns false both when no patterns are loaded and when the current countryCode has no
     * entry, so a country without a pattern never validates.
     */
    final boolean isPhoneValid(CharSequence phone) {
        return phoneRegexByCountry != null && phoneRegexByCountry.containsKey(countryCode)
                ? AppUtils.matchesPattern(phone, phoneRegexByCountry.get(countryCode))
                : false;
    }

    private void setupPhoneValidation() {
        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new BindPhoneInfoCallback(this));

        subscriber.setType(new PhoneMapTypeToken(this).getType());

        // The request runs on the io scheduler and the callback on the main thread, so
        // BindPhoneInfoCallback may touch views.
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getPhoneRegEx()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void submitPhoneNumber() {
        try {
            String phoneString =
                    this.phoneInput.getText().toString();
            // countryLocale is the default region, so input without an international prefix is
            // read as a number of the currently chosen country.
            Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(phoneString,
                    countryLocale);
            // getNationalNumber is a long, so leading zeros of the typed number are lost; when the
            // input starts with the checked prefix, a fixed prefix is put back in front of the
            // digits.
            if (phoneString.startsWith(decode(-22950032852173L))) {
                nationalPhoneNumber = decode(-22958622786765L) + phoneNumber.getNationalNumber();
            } else {
                nationalPhoneNumber = String.valueOf(phoneNumber.getNationalNumber());
            }
            // The captcha is re-initialised from the stored configuration on every submit, so
            // initCaptcha must already have run.
            captcha = Captcha.getInstance()
                    .init(captchaConfiguration);
            captcha.validate();
        } catch (NumberParseException e) {
            e.printStackTrace();
        } catch (Exception exception) {
            ToastUtils.showToast(decode(-22967212721357L)
                    + exception.getMessage());
            exception.printStackTrace();
        }
    }

    /**
     * Highlights the phone row while the input has focus and restores the plain background when
     * focus leaves.
     */
    private void onPhoneFocusChanged(View v, boolean hasFocus) {
        phoneLayout.setBackgroundResource(hasFocus ? R.drawable.input_background_focused : R.drawable
                .captha_button_background);
    }

    private void initCaptcha() {
        captchaListener = new BindPhoneCaptchaListener(this);
        // The captcha ID comes from native code through JniUtil and the language from the app
        // setting; sendPhoneCode sends the same ID again.
        captchaConfiguration = new CaptchaConfiguration.Builder()
                .captchaId(new JniUtil().getCaptchaID(this))
                .languageType(AppUtils.getCaptchaLang(this))
                .listener(captchaListener)
                .build(this);

        captcha = Captcha.getInstance()
                .init(captchaConfiguration);
    }

    private void showCaptchaLoading() {
        showLoadingDialogDefault(this);
    }

    /**
     * Request code 100 is the value onActivityResult checks. Example: typed text 138 0000 0000 is
     * passed unchanged after the prefixed code and a space, while the national number holds the
     * parsed digits 13800000000.
     */
    final void openVerifyCodeActivity() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        String phone =
                this.phoneInput.getText().toString();
        bundle.putString(decode(-24028069643469L), this.countryCode);
        bundle.putString(decode(-24088199185613L), this.nationalPhoneNumber);
        bundle.putString(decode(-24122558923981L),
                this.countryCodeWithPlus + " " + phone);
        intent.putExtra(decode(-116996931732685L), bundle);
        intent.setClass(this, BindVerifyCodeActivity.class);
        this.startActivityForResult(intent, 100);
    }

    @Override
    public void initData(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            openVirtualKycAfterBind = intent.getBooleanExtra(decode(-22915673113805L),
            false);
        }
        // Must exist before any country is applied or any number is submitted.
        this.phoneNumberUtil = PhoneNumberUtil.createInstance(this);
        try {
            // language index 1 is simplified Chinese
            Country.load(this, AppUtils.getLanguageIndex(this) == 1
                            ? Language.SIMPLIFIED_CHINESE : Language.ENGLISH);
        } catch (Exception e) {
            // A failed country load is only logged, so the screen still opens.
            e.printStackTrace();
        }

        // Until this response arrives and fills the pattern map, isPhoneValid rejects every input.
        setupPhoneValidation();
    }

    @Override
    public void onLayoutReady() {
    }

    @Override
    public void initView(Bundle bundle) {
        // onRestoreState dereferences the views looked up here, so it must run after this method.
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.colorWhite, true);
        this.backButton12 = findViewById(R.id.backButton12);
        this.countryPickerLayout = findViewById(R.id.countryPickerLayout);
        this.countryNameText = findViewById(R.id.countryNameText);
        this.phoneLayout = findViewById(R.id.phoneLayout);
        this.phoneInput = findViewById(R.id.phoneInput);
        this.submitButton = findViewById(R.id.submitButton);
        this.submitLabel = findViewById(R.id.submitLabel);
        this.accountType = findViewById(R.id.accountType);

    }

    private void applyCountry(CountryModel model) {
        // A null model, for example from picker JSON that fails to parse, leaves every country
        // field unchanged.
        if (model != null) {
            countryCode = String.valueOf(model.getCode());
            countryLocale = model.getLocale();
            countryCodeWithPlus = decode(-23564213175501L) + countryCode;

            // getExampleNumber returns null for a region libphonenumber does not know; the hint
            // then stays as it was.
            Phonenumber.PhoneNumber exampleNumber = phoneNumberUtil.getExampleNumber(countryLocale);

            if (exampleNumber != null) {
                String numberStr = phoneNumberUtil.format(exampleNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
                ToastUtils.showToast(decode(-23572803110093L) + numberStr);
                phoneInput.setHint(numberStr);
            }
            countryNameText.setText(AppUtils.getLanguageIndex(this) == 1
                    ? model.getSc() : model.getEn());

            // Clearing the input also fires phoneTextWatcher, and the national number is reset so
            // an old parse is never sent with the new calling code.
            phoneInput.setText(decode(-23641522586829L));
            nationalPhoneNumber = decode(-23645817554125L);

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 111: country picker, 100: verify code screen
        if (requestCode == 111 && resultCode == RESULT_OK && data != null) {
            CountryModel selectedCountry = JsonUtils.fromJsonClass(data.getStringExtra(decode(-102196474430669L)), CountryModel.class);
            applyCountry(selectedCountry);
        } else if (requestCode == 100 && resultCode == RESULT_OK
        ) {
            // The KYC screen is started before finish, so it opens as this screen closes.
            if(openVirtualKycAfterBind) {
                Intent intent = new Intent();
                intent.setClass(this, VirtualKYCActivity.class);
                startActivity(intent);
            }
            finish();
        }
    }

    /**
     * Switches clickability together with the button background, label colour and icon, so the
     * look always matches whether a tap reaches onClick.
     */
    final void setSubmitEnabled(boolean enabled) {
        submitButton.setClickable(enabled);
        submitButton.setBackgroundResource(enabled ? R.drawable.button_enabled : R.drawable.button_disabled);
        submitLabel.setTextColor(getColor(enabled ? R.color.colorWhite : R.color.color_text_gray));
        accountType.setImageResource(enabled ? R.mipmap.phone_number : R.mipmap.phone_disabled);
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        backButton12.setOnClickListener(BindPhoneActivity.this);
        countryPickerLayout.setOnClickListener(this);
        phoneInput.addTextChangedListener(phoneTextWatcher);
        submitButton.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so this call must come after it for the
        // button to start disabled.
        submitButton.setClickable(false);

        phoneInput.setOnFocusChangeListener( (v, hasFocus) ->onPhoneFocusChanged(v, hasFocus));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initCaptcha();
    }

    @Override
    public void onClick(View view) {

       // Views are compared by identity with the fields assigned in initView.
       if (view == backButton12) {
            finish();
        } else if (view == countryPickerLayout) {
            Intent intent = new Intent(getApplicationContext(), PickActivity.class);
            startActivityForResult(intent, 111);
        } else if (view == submitButton) {
            submitPhoneNumber();
        }
    }

    final void sendPhoneCode(String token) {
        // The loading dialog is posted through runOnUiThread so this method can be called from a
        // non-UI thread.
        runOnUiThread(() ->showCaptchaLoading());

        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        Map<String, String> paramsMap = new HashMap<>();
        // The request carries a fixed value, the captcha ID, the captcha token, the calling code
        // and the national number parsed in submitPhoneNumber.
        paramsMap.put(decode(-23091766772941L), decode(-23139011413197L));
        paramsMap.put(decode(-23173371151565L), new JniUtil().getCaptchaID(this));
        paramsMap.put(decode(-23216320824525L), token);
        paramsMap.put(decode(-23254975530189L), countryCode);
        paramsMap.put(decode(-23297925203149L), nationalPhoneNumber);
        subscriber.setCallback(new BindPhoneFactorAuthCallback(this));
        // The subscriber toasts errors, and a success is parsed into FactorAuthModel for
        // BindPhoneFactorAuthCallback.
        subscriber.setToastEnabled(true);
        subscriber.setType(FactorAuthModel.class);

        ApiClient.getInstance(this)
                .create(ApiService.class)
                .sendPhoneCode(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
