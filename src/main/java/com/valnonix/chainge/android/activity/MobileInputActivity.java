/*
 * Runs the sign-in entry screen: the user picks the email or phone tab and a country, types an
 * address or number, accepts the agreement and taps next. A country comes either from the picker
 * screen or from geocoding a location fix, and both routes end in applyCountry. It sets the shared
 * countryCode, regionCode and dialCode that parsing, regex checks, send requests and the verify
 * screen's extras all read. Tapping next runs onNextClicked, which parses the number and opens a
 * captcha built in onPostCreate. sendCode2, matchesRegex, setNextEnabled and openVerifyActivity
 * are package-level hooks for the watcher, listener and callback objects created here with this
 * activity.
 */
package com.valnonix.chainge.android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.callback2.ApiSubscriber;
import app.util.ToastUtils;
import app.util.JsonUtils;
import com.valnonix.chainge.android.countrypicker.Country;
import app.callback2.ApiClient;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import strings.AppStringDecoder;

import com.valnonix.chainge.android.FusionApplication;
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

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.valnonix.chainge.android.api.ApiService;
import app.util.AppUtils;
import app.util.LogUtils;

/**
 * Acts as the click listener for the tabs, the country picker, the next button, the agreement row
 * and both agreement texts; onClick tells them apart by reference.
 */
public class MobileInputActivity extends FusionBaseActivity implements View.OnClickListener {
    private CheckedTextView emailTab;
    private CheckedTextView phoneTab;
    private LinearLayout emailContainer;
    private RelativeLayout countryPicker;
    private TextView countryNameText;
    private LinearLayout phoneContainer;
    private LinearLayout phoneInputBox;
    EditText phoneInput;
    private LinearLayout emailInputBox;
    private EditText emailInput;
    private LinearLayout agreementRow;
    private CheckedTextView agreementCheckbox;
    private TextView termsText;
    private TextView policyText;
    private RelativeLayout nextButton;
    private TextView nextButtonText;
    private ImageView statusIcon;

    /**
     * The same request code is passed to requestPermissions in requestLocation and checked in
     * onRequestPermissionsResult, so the retry after a grant depends on both matching.
     */
    private final int REQUEST_CODE_PERMISSION_LOCATION = 12;
    PhoneNumberUtil phoneUtil = null;
    boolean firstRun = true;
    /**
     * Region passed to phoneUtil.parse and getExampleNumber; it starts from a fixed default and is
     * replaced with the picked country's locale in applyCountry.
     */
    String regionCode = AppStringDecoder.decode(-101182862148813L);
    String phoneNumber;
    private String locationProvider;

    private LocationManager locationManager;
    private CaptchaConfiguration captchaConfiguration;
    private Captcha captcha;
    private CaptchaListener captchaListener;

    /**
     * Per-country pattern table keyed by countryCode; while it is null or lacks the current code,
     * matchesRegex answers false.
     */
    Map<String, String> validationRules;

    /**
     * dialCode and countryCode start from fixed defaults and are rewritten together by
     * applyCountry; onNextClicked derives nationalNumber from the parsed input.
     */
    private String dialCode = AppStringDecoder.decode(-101195747050701L);
    private String countryCode = AppStringDecoder.decode(-101212926919885L);
    private String nationalNumber = AppStringDecoder.decode(-101225811821773L);

    /**
     * Both watchers hold this activity and are attached to the two inputs in onRestoreState.
     */
    private TextWatcher phoneWatcher = new PhoneNumberWatcher(this);
    private TextWatcher emailWatcher = new EmailWatcher(this);

    @Override
    public void onCreate2(Bundle bundle) {
        // Any progress dialog is dismissed before the views are looked up; every lookup below
        // needs the layout that onCreate sets.
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.field_surface, true);
        emailTab = findViewById(R.id.emailTab);
        phoneTab = findViewById(R.id.phoneTab);
        emailContainer = findViewById(R.id.emailTabContainer);
        countryPicker = findViewById(R.id.countryPickerButton);
        countryNameText = findViewById(R.id.countryNameText);
        phoneInputBox = findViewById(R.id.phoneInputBox);
        phoneInput = findViewById(R.id.phoneNumberEditText);
        phoneContainer = findViewById(R.id.phoneTabContainer);
        emailInputBox = findViewById(R.id.emailInputBox);
        emailInput = findViewById(R.id.emailAddressEditText);
        agreementRow = findViewById(R.id.agreementRow);
        agreementCheckbox = findViewById(R.id.agreementCheckbox);
        termsText = findViewById(R.id.termsOfServiceText);
        policyText = findViewById(R.id.privacyPolicyText);
        nextButton = findViewById(R.id.nextButton);
        nextButtonText = findViewById(R.id.nextButtonText);
        statusIcon = findViewById(R.id.statusIcon);

    }

    @Override
    public void onRestoreState(Bundle bundle) {
        // Each view registered here must also be one of the fields compared in onClick, since
        // dispatch there is by identity.
        countryPicker.setOnClickListener(this);
        phoneInput.addTextChangedListener(phoneWatcher);
        emailInput.addTextChangedListener(emailWatcher);
        nextButton.setOnClickListener(this);
        emailTab.setOnClickListener(this);
        phoneTab.setOnClickListener(this);
        phoneInput.setOnFocusChangeListener((v, hasFocus) -> {
            phoneInputBox.setBackgroundResource(hasFocus ? R.drawable.bg_input_dark_focus : R.drawable.bg_input_dark);
        });

        emailInput.setOnFocusChangeListener((v, hasFocus) -> {
            emailInputBox.setBackgroundResource(hasFocus ? R.drawable.bg_input_dark_focus : R.drawable.bg_input_dark);
        });
        agreementRow.setOnClickListener(this);
        // Next starts unclickable; only setNextEnabled(true) makes it respond, and onClick
        // additionally requires the agreement checkbox.
        nextButton.setClickable(false);
        // The two texts get clickable spans with this activity as listener, which is why onClick
        // compares v with termsText and policyText to open the two URLs.
        AppUtils.setClickableText(getString(R.string.terms_agree), getString(R.string.terms_of_service), this, getColor(R.color.primary), termsText);
        AppUtils.setClickableText(getString(R.string.register_confirm_agreement), getString(R.string.register_private_policy), this, getColor(R.color.primary), policyText);
    }

    @Override
    public void initData(Bundle bundle) {
        // phoneUtil must exist before applyCountry or onNextClicked runs, since both call it
        // without a null check.
        phoneUtil = PhoneNumberUtil.createInstance(this);
        try {
            // Loads the country table in Simplified Chinese when the language index is 1 and in
            // English otherwise; Country.fromCode in resolveCountryFromLocation uses it, and a
            // load failure is only printed.
            Country.load(
                    this,
                    AppUtils.getLanguageIndex(this) == 1 ?
                            Language.SIMPLIFIED_CHINESE :
                            Language.ENGLISH
            );
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The location lookup and the regex request start one after the other; either can finish
        // first, and each only updates shared fields.
        requestLocation();
        loadRegexConfig();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 111 is the request code used when onClick launches PickActivity; the result carries
            // the chosen country as a JSON string extra, parsed into a CountryModel.
            case 111: {
                // A cancelled pick leaves the current country untouched.
                if (resultCode == RESULT_OK) {
                    String data1 = data.getStringExtra(AppStringDecoder.decode(-102196474430669L));
                    CountryModel countryModel = JsonUtils.fromJsonClass(data1, CountryModel.class);
                    applyCountry(countryModel);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click, including clicks that end in an early return.
        hideKeyboard();
        if (v == emailTab) {
            // Tabs behave like radio buttons: tapping an already checked tab changes nothing;
            // otherwise the other tab is cleared and this one set before toggleLoginMode reads
            // both states.
            if (emailTab.isChecked()) return;
            phoneTab.setChecked(false);
            emailTab.setChecked(!emailTab.isChecked());
            toggleLoginMode();
        } else if (v == phoneTab) {
            if (phoneTab.isChecked()) return;
            emailTab.setChecked(false);
            phoneTab.setChecked(!phoneTab.isChecked());
            toggleLoginMode();
        } else if (v == nextButton) {
            // Without the checkbox the tap only shows a notice and never reaches onNextClicked.
            if (!agreementCheckbox.isChecked()) {
                showToastById(R.string.agree_terms_notice);
                return;
            }
            onNextClicked();

        } else if (v == countryPicker) {
            startActivityForResult(new Intent(getApplicationContext(), PickActivity.class), 111);
        } else if (v == agreementRow) {
            // The whole row toggles the checkbox, so tapping anywhere in it works.
            agreementCheckbox.setChecked(!agreementCheckbox.isChecked());
        } else if (v == termsText) {
            AppUtils.openUrl(this, AppStringDecoder.decode(-101230106789069L));
        } else if (v == policyText) {
            AppUtils.openUrl(this, AppStringDecoder.decode(-101431970251981L));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById in onCreate2 depends on this layout being set first.
        setContentView(R.layout.activity_login);
    }

    @Override
    public void onDestroy() {
        // Releases the country table loaded in initData and stops location updates; the null check
        // covers a destroy before requestLocation obtained the manager.
        Country.destroy();
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Building the captcha here means the configuration exists before the user can tap next.
        initCaptcha();
    }

    private void toggleLoginMode() {
        // Visibility follows each tab's own checked state, and the next label reads get_code on
        // the phone tab and login_register otherwise.
        boolean isEmailMode = emailTab.isChecked();
        emailContainer.setVisibility(isEmailMode ? View.VISIBLE : View.GONE);
        phoneContainer.setVisibility(phoneTab.isChecked() ? View.VISIBLE : View.GONE);
        nextButtonText.setText(getString(phoneTab.isChecked() ? R.string.get_code : R.string.login_register));
        if (phoneTab.isChecked()) {
            setNextEnabled(AppUtils.isEthAddress(phoneNumber));
        } else {
            // Leaving the phone tab clears nationalNumber and the number field; setText fires
            // phoneWatcher just like a typed edit.
            nationalNumber = null;
            phoneInput.setText(null);
        }
    }

    LocationListener locationListener = new CountryLocationListener(this);

    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked: a grant reruns requestLocation from the start,
        // while a refusal shows a toast and keeps the current country.
        if (requestCode == REQUEST_CODE_PERMISSION_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocation();
            } else {
                ToastUtils.showToast(this, AppStringDecoder.decode(-103317460894925L));
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Used by onNextClicked's preset branch and open to the helper classes in the package; it
     * picks one of the two send requests by the email tab's state, and both carry the given code.
     */
    final void sendCode2(String code) {
        if(emailTab.isChecked()){
            sendSmsCode(code);
        }else{
            sendEmailCode(code);
        }
    }

    /**
     * The provider is chosen by preference: a first named provider if enabled, else a second, else
     * the best enabled provider for coarse accuracy and low power without altitude or bearing.
     */
    private void requestLocation() {
        try {
            locationManager = (LocationManager)getSystemService(LocationManager.class);
            List<String> providers = locationManager.getProviders(true);
            if (providers.contains(AppStringDecoder.decode(-102355388220621L))) {
                locationProvider = AppStringDecoder.decode(-102372568089805L);
            } else if (providers.contains(AppStringDecoder.decode(-102389747958989L))) {
                locationProvider = AppStringDecoder.decode(-102424107697357L);
            } else {
                Criteria criteria = new Criteria();
                criteria.setAccuracy(Criteria.ACCURACY_COARSE); //低精度
                criteria.setPowerRequirement(Criteria.POWER_LOW); //低功耗
                criteria.setAltitudeRequired(false); //是否需要海拔信息
                criteria.setBearingRequired(false); //是否需要方位信息
                locationProvider = locationManager.getBestProvider(criteria, true);
            }
            // Permissions are requested only when neither location permission is held, and holding
            // either one continues. After a request the method returns and runs again from
            // onRequestPermissionsResult once access is granted.
            if (ContextCompat.checkSelfPermission(this, AppStringDecoder.decode(-102458467435725L)) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, AppStringDecoder.decode(-102630266127565L)) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{AppStringDecoder.decode(-102810654753997L), AppStringDecoder.decode(-102982453445837L)}, REQUEST_CODE_PERMISSION_LOCATION);
                return;
            }
            // Live updates arrive at locationListener every 5000 ms or after 1 metre of movement,
            // while the last known fix below is resolved at once.
            locationManager.requestLocationUpdates(AppStringDecoder.decode(-103162842072269L), 5000L, 1.0F, locationListener);
            if (locationProvider != null) {
                Location location = locationManager.getLastKnownLocation(locationProvider);
                // If no fix came, the provider differs from a fixed name and another fixed
                // provider name is enabled, that provider's last fix is tried instead.
                if (location == null && !TextUtils.equals(AppStringDecoder.decode(-103180021941453L), locationProvider) && providers.contains(AppStringDecoder.decode(-103214381679821L))) {
                    locationProvider = AppStringDecoder.decode(-103248741418189L);
                    location = locationManager.getLastKnownLocation(locationProvider);
                }
                // If there is still no fix and the provider equals a fixed name, the best enabled
                // provider for fine accuracy is tried.
                if (location == null && TextUtils.equals(AppStringDecoder.decode(-103283101156557L), locationProvider)) {
                    Criteria criteria = new Criteria();
                    criteria.setAccuracy(Criteria.ACCURACY_FINE);
                    locationProvider = locationManager.getBestProvider(criteria, true);
                    location = locationManager.getLastKnownLocation(locationProvider);
                }
                // A null location is ignored by resolveCountryFromLocation, so the default country
                // remains.
                resolveCountryFromLocation(location);
            }
        } catch (Exception ex) {
            // Any failure here, such as a SecurityException from the location calls, is only
            // printed.
            ex.printStackTrace();
        }
    }

    private void loadRegexConfig() {
        // The response type comes from PhoneRegexMapCallback while MobileInputCallback handles the
        // result; the request runs on the io scheduler and delivers on the main thread.
        ApiSubscriber apiSubscriber = new ApiSubscriber<>(this);
        apiSubscriber.setCallback(new MobileInputCallback(this));
        apiSubscriber.setType(new PhoneRegexMapCallback(this).getType());

        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getPhoneRegEx()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);

    }

    private void sendSmsCode(String code) {
        // runOnUiThread shows the loading dialog on the main thread whichever thread calls this
        // method.
        runOnUiThread(this::refreshHintLanguage);
        ApiSubscriber<FactorAuthModel> subscriber = new ApiSubscriber<>(this);
        Map<String, String> params = new HashMap<>();
        // The request posts a fixed type value, the captcha ID from native code, the given code
        // and the phoneNumber field. Errors toast because setToastEnabled is true, and the
        // FactorAuthModel reply goes to MobileInputFactorAuthCallback.
        params.put(AppStringDecoder.decode(-103575158932685L), AppStringDecoder.decode(-103622403572941L));
        params.put(AppStringDecoder.decode(-103656763311309L), new JniUtil().getCaptchaID(this));
        params.put(AppStringDecoder.decode(-103699712984269L), code);
        params.put(AppStringDecoder.decode(-103738367689933L), phoneNumber);
        subscriber.setCallback(new MobileInputFactorAuthCallback(this));
        subscriber.setToastEnabled(true);
        subscriber.setType(FactorAuthModel.class);
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .sendCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void onNextClicked() {
        try {
            // The email tab goes straight to captcha validation without parsing the number field.
            // The number is only parsed for the phone tab.
            if (emailTab.isChecked()) {
                captcha = Captcha.getInstance().init(captchaConfiguration);
                captcha.validate();
                return;
            }

            String currentPhone = phoneInput.getText().toString();
            // Parsing uses the current regionCode, so a number typed without an international
            // prefix is read as belonging to the picked country. The local phoneNumber shadows the
            // field, which this method leaves unchanged.
            Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(currentPhone, regionCode);

            // getNationalNumber returns a long and so carries no leading zero; when the typed text
            // starts with a fixed prefix, a fixed string is put back in front of the digits.
            if (currentPhone.startsWith(AppStringDecoder.decode(-101612358878413L))) {
                nationalNumber = AppStringDecoder.decode(-101620948813005L) + phoneNumber.getNationalNumber();
            } else {
                nationalNumber = String.valueOf(phoneNumber.getNationalNumber());
            }

            // Preset numbers skip the captcha and send a fixed code
            if (TextUtils.equals(countryCode, AppStringDecoder.decode(-101629538747597L)) &&
                    TextUtils.equals(nationalNumber, AppStringDecoder.decode(-101642423649485L)) ||
                    TextUtils.equals(countryCode, AppStringDecoder.decode(-101693963257037L)) &&
                    TextUtils.equals(nationalNumber, AppStringDecoder.decode(-101706848158925L))) {
                sendCode2(AppStringDecoder.decode(-101758387766477L));
                return;
            }

            // The captcha is re-initialised from the configuration built in initCaptcha before
            // each validation.
            captcha = Captcha.getInstance().init(captchaConfiguration);
            captcha.validate();
        } catch (NumberParseException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            LogUtils.log(AppStringDecoder.decode(-101762682733773L) + ex.getMessage());
            ex.printStackTrace();
        }
    }

    private void initCaptcha() {
        // The captcha ID comes from native code through JniUtil and the language from the app
        // setting; the listener holds this activity.
        captchaListener = new MobileCaptchaListener(this);
        captchaConfiguration = new CaptchaConfiguration.Builder()
                .captchaId(new JniUtil().getCaptchaID(this))
                .languageType(AppUtils.getCaptchaLang(this))
                .listener(captchaListener)
                .build(this);
        captcha = Captcha.getInstance().init(captchaConfiguration);
    }

    void resolveCountryFromLocation(Location location) {
        if (location != null) {
            try {
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();

                Geocoder geocoder = new Geocoder(this);
                // The geocoder is asked for at most one address; the first one's country code is
                // mapped through the loaded Country table, and only a match becomes a CountryModel
                // for applyCountry.
                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                if (addresses != null) {
                    Country countryInfo = Country.fromCode(addresses.get(0).getCountryCode());
                    if (countryInfo != null) {
                        // The sc and en names both get the same country name, so the label shown
                        // by applyCountry is the same for either language index.
                        CountryModel model = new CountryModel();
                        model.setCode(countryInfo.code);
                        model.setLocale(countryInfo.locale);
                        model.setSc(countryInfo.name);
                        model.setEn(countryInfo.name);
                        model.setPinyin(countryInfo.pinyin);
                        applyCountry(model);
                    }
                }
            } catch (IOException e) {
                // Geocoder I/O failures and any other exception here are printed, and the current
                // country is left as it is.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void applyCountry(CountryModel model) {
        // Null models are ignored. Otherwise countryCode, regionCode and dialCode change together,
        // so regex checks, parsing and the dial prefix sent to the verify screen agree.
        if (model != null) {
            countryCode = String.valueOf(model.getCode());
            regionCode = model.getLocale();
            dialCode = AppStringDecoder.decode(-102230834169037L) + countryCode;

            // The hint is the region's example number in national format; getExampleNumber returns
            // null for unknown regions, and then the old hint stays.
            Phonenumber.PhoneNumber example = phoneUtil.getExampleNumber(regionCode);
            if (example != null) {
                String exampleFormatted = phoneUtil.format(example, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
                LogUtils.log(AppStringDecoder.decode(-102239424103629L) + exampleFormatted);
                phoneInput.setHint(exampleFormatted);
            }

            countryNameText.setText(AppUtils.getLanguageIndex(this) == 1 ? model.getSc() : model.getEn());
            // Switching country resets the typed number and nationalNumber to fixed values, and
            // this also fires phoneWatcher.
            phoneInput.setText(AppStringDecoder.decode(-102308143580365L));
            nationalNumber = AppStringDecoder.decode(-102312438547661L);
        }
    }

    final boolean matchesRegex(CharSequence value) {
        // The rule is looked up by countryCode at call time, so a later applyCountry changes which
        // pattern applies.
        if (validationRules != null && validationRules.containsKey(countryCode)) {
            String regex = validationRules.get(countryCode);
            return AppUtils.matchesPattern(value, regex);
        }
        return false;
    }

    final void setNextEnabled(boolean enabled) {
        // Clickability, background, text colour and status icon change together, so the visuals
        // always match whether taps register.
        nextButton.setClickable(enabled);
        nextButton.setBackgroundResource(enabled ? R.drawable.bg_button_primary : R.drawable.bg_button_inactive);
        nextButtonText.setTextColor(getColor(enabled ? R.color.field_surface : R.color.text_secondary));
        statusIcon.setImageResource(enabled ? R.drawable.ic_success : R.drawable.ic_error);
    }

    /**
     * Puts the current country code, national number, the display string dialCode + space + raw
     * input, and the phoneNumber field into extras. Type 1 opens Verify2FactorActivity and any
     * other value opens VerifyNumberActivity.
     */
    final void openVerifyActivity(int type) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        String currentPhone = phoneInput.getText().toString();
        bundle.putString(AppStringDecoder.decode(-169481432089805L), countryCode);
        bundle.putString(AppStringDecoder.decode(-169541561631949L), nationalNumber);
        bundle.putString(AppStringDecoder.decode(-169575921370317L), dialCode + " " + currentPhone);
        bundle.putString(AppStringDecoder.decode(-169687590520013L), phoneNumber);
        // The flag is 1 when the email tab is checked and 0 otherwise. The same value is also
        // stored on the application.
        bundle.putInt(AppStringDecoder.decode(-169640345879757L), emailTab.isChecked() ? 1 : 0);
        FusionApplication.getInstance().setUnreadCount(emailTab.isChecked() ? 1 : 0);
        // All values travel as the intent's extras, where the receiving screen's getIntentBundle
        // finds them.
        intent.putExtras(bundle);
        intent.setClass(MobileInputActivity.this, type == 1 ? Verify2FactorActivity.class : VerifyNumberActivity.class);
        startActivity(intent);
    }

    /**
     * refreshLocaleHint and refreshHintLanguage both only show the default loading dialog; each
     * send method passes one of them to runOnUiThread.
     */
    private void refreshLocaleHint() {
        showLoadingDialogDefault(this);
    }

    private void refreshHintLanguage() {
        showLoadingDialogDefault(this);
    }

    /**
     * The email-tab-unchecked branch of sendCode2: it posts a fixed type, the captcha ID, the
     * code, countryCode and nationalNumber to getCodeWithNECaptcha, and MobileAuthCallback gets
     * the reply.
     */
    private void sendEmailCode(String code) {
        runOnUiThread(this::refreshLocaleHint);
        ApiSubscriber<FactorAuthModel> subscriber = new ApiSubscriber<>(this);
        Map<String, String> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-103343230698701L), AppStringDecoder.decode(-103390475338957L));
        params.put(AppStringDecoder.decode(-103424835077325L), new JniUtil().getCaptchaID(this));
        params.put(AppStringDecoder.decode(-103467784750285L), code);
        params.put(AppStringDecoder.decode(-103506439455949L), countryCode);
        params.put(AppStringDecoder.decode(-103549389128909L), nationalNumber);
        subscriber.setCallback(new MobileAuthCallback(this));
        subscriber.setToastEnabled(true);
        subscriber.setType(FactorAuthModel.class);
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getCodeWithNECaptcha(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

}
