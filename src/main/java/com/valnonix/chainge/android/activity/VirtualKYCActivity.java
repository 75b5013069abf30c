/*
 * Runs a personal-details form for a virtual KYC step. It binds the input widgets, prefills them
 * from a HardwareModel passed as intent JSON and from a server fetch, and keeps the entered values
 * in String fields that the submit path reads. Country, nationality and state come back from
 * picker activities under request codes 111, 222 and 333 and are applied in onRegionSelected.
 * updateSubmitState makes the submit button clickable only when all fifteen required strings are
 * non-empty. A submit then range-checks the birth date and email, copies the fields into
 * railoneModel and starts a captcha check, and requestEmailCode sends the captcha token with the
 * email to the server.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import strings.AppStringDecoder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valnonix.chainge.android.entity.HardwareModel;
import com.valnonix.chainge.android.entity.HardwareVirtualModel;
import com.valnonix.chainge.android.entity.RailoneModel;
import com.valnonix.chainge.android.entity.RailoneRegionModel;
import com.valnonix.chainge.android.utils.JniUtil;
import com.valnonix.chainge.android.view.EditTextView;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

import java.util.HashMap;
import java.util.Map;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import app.util.AppUtils;
import app.util.JsonUtils;

/**
 * Registers itself as the single click listener for every tappable widget, so onClick tells them
 * apart by comparing the clicked view against the stored fields.
 */
public class VirtualKYCActivity extends FusionBaseActivity implements View.OnClickListener {

    /**
     * Widget references are filled once in initView and read by the listener, focus and fill
     * methods afterwards; they stay null until initView has run.
     */
    private LinearLayout backButton;
    private LinearLayout hideKeyboardButton;
    private ScrollView scrollView;

    private LinearLayout firstNameContainer;
    private TextView firstNameLabel;
    private EditTextView firstNameInput;

    private LinearLayout lastNameContainer;
    private TextView lastNameLabel;
    private EditTextView lastNameInput;

    private LinearLayout motherNameContainer;
    private TextView motherNameLabel;
    private EditTextView motherNameInput;

    private LinearLayout dayContainer;
    private TextView dayLabel;
    private EditTextView dayInput;
    private LinearLayout monthContainer;
    private TextView monthLabel;
    private EditTextView monthInput;
    private LinearLayout yearContainer;
    private TextView yearLabel;
    private EditTextView yearInput;

    private CheckedTextView firstGenderCheck;
    private CheckedTextView secondGenderCheck;
    private LinearLayout nationalityContainer;
    private TextView nationalityNameText;
    private CheckedTextView maleCheck;
    private CheckedTextView femaleCheck;

    private LinearLayout documentNumberContainer;
    private TextView documentNumberLabel;
    private EditTextView documentNumberInput;

    private LinearLayout emailContainer;
    private TextView emailLabel;
    private EditTextView emailInput;

    private LinearLayout countryContainer;
    private TextView countryNameText;
    private LinearLayout cityContainer;
    private TextView cityLabel;
    private EditTextView cityInput;
    private LinearLayout stateContainer;
    private TextView stateLabel;
    private TextView stateNameText;
    private EditTextView stateInput;

    private LinearLayout addressLineContainer;
    private TextView addressLineLabel;
    private EditTextView addressLineInput;
    private LinearLayout zipcodeContainer;
    private TextView zipcodeLabel;
    private EditTextView zipcodeInput;

    private RelativeLayout submitButton;
    private TextView submitLabel;
    private ImageView submitIcon;
    private Captcha captcha;
    private CaptchaConfiguration captchaConfiguration;
    private CaptchaListener captchaListener;

    /**
     * Form values kept apart from the widgets. updateSubmitState and the submit branch read these
     * strings, not the text in the inputs. They are package-private, so code outside this class in
     * the same package can set them.
     */
    String firstName;
    String lastName;
    String motherName;
    String birthDay;
    String birthMonth;
    String birthYear;
    /**
     * Starts from a decoded constant rather than null, so the gender requirement in
     * updateSubmitState is already met before either gender option is tapped.
     */
    private String gender = AppStringDecoder.decode(-170645368227021L);
    private String nationality;
    /**
     * Never changed by any click in this class; only fillFromRailoneModel can replace it, and it
     * is not one of the fields that updateSubmitState requires.
     */
    private String documentType = AppStringDecoder.decode(-170675432998093L);
    String documentNumber;
    /**
     * Despite its name, onRegionSelected stores the picked region's name here. It is compared
     * against one decoded constant to choose between the typed state input and the state picker.
     */
    private String countryCode;
    private String countryName;
    String city;
    String state;
    String addressLine;
    String zipcode;
    String email;

    /**
     * Target of the submit branch. It is either the model passed to fillFromRailoneModel or one
     * created on first submit, and it is overwritten field by field on each submit.
     */
    RailoneModel railoneModel;

    /**
     * 初始化布局组件
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // Binds every widget by layout id. The casts must match the widget types in
        // activity_virtual_kyc, or a ClassCastException is thrown here. Any progress indicator
        // left from a previous screen is dismissed first.
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);

        hideKeyboardButton = (LinearLayout) findViewById(R.id.lay_virtual_root);
        backButton = (LinearLayout) findViewById(R.id.btn_back);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);

        firstNameContainer = (LinearLayout) findViewById(R.id.lay_first_name);
        firstNameLabel = (TextView) findViewById(R.id.tv_first_name);
        firstNameInput = (EditTextView) findViewById(R.id.et_first_name);

        lastNameContainer = (LinearLayout) findViewById(R.id.lay_last_name);
        lastNameLabel = (TextView) findViewById(R.id.tv_last_name);
        lastNameInput = (EditTextView) findViewById(R.id.et_last_name);

        motherNameContainer = (LinearLayout) findViewById(R.id.lay_mother_name);
        motherNameLabel = (TextView) findViewById(R.id.tv_mother_name);
        motherNameInput = (EditTextView) findViewById(R.id.et_mother_name);

        dayContainer = (LinearLayout) findViewById(R.id.lay_birthday_day);
        dayLabel = (TextView) findViewById(R.id.tv_birthday_day);
        dayInput = (EditTextView) findViewById(R.id.et_birthday_day);
        monthContainer = (LinearLayout) findViewById(R.id.lay_birthday_month);
        monthLabel = (TextView) findViewById(R.id.tv_birthday_month);
        monthInput = (EditTextView) findViewById(R.id.et_birthday_month);
        yearContainer = (LinearLayout) findViewById(R.id.lay_birthday_year);
        yearLabel = (TextView) findViewById(R.id.tv_birthday_year);
        yearInput = (EditTextView) findViewById(R.id.et_birthday_year);

        firstGenderCheck = (CheckedTextView) findViewById(R.id.ctv_male);
        secondGenderCheck = (CheckedTextView) findViewById(R.id.ctv_female);
        nationalityContainer = (LinearLayout) findViewById(R.id.lay_nationality);
        nationalityNameText = (TextView) findViewById(R.id.tv_nationality);
        maleCheck = (CheckedTextView) findViewById(R.id.ctv_passport);
        femaleCheck = (CheckedTextView) findViewById(R.id.ctv_nationality);

        documentNumberContainer = (LinearLayout) findViewById(R.id.lay_document);
        documentNumberLabel = (TextView) findViewById(R.id.tv_document);
        documentNumberInput = (EditTextView) findViewById(R.id.et_document);

        emailContainer = (LinearLayout) findViewById(R.id.lay_contact);
        emailLabel = (TextView) findViewById(R.id.tv_contact);
        emailInput = (EditTextView) findViewById(R.id.et_email);

        countryContainer = (LinearLayout) findViewById(R.id.lay_country);
        countryNameText = (TextView) findViewById(R.id.tv_country);
        cityContainer = (LinearLayout) findViewById(R.id.lay_city);
        cityLabel = (TextView) findViewById(R.id.tv_city);
        cityInput = (EditTextView) findViewById(R.id.et_city);
        stateContainer = (LinearLayout) findViewById(R.id.lay_state);
        stateLabel = (TextView) findViewById(R.id.tv_state);
        stateNameText = (TextView) findViewById(R.id.tv_state_value);
        stateInput = (EditTextView) findViewById(R.id.et_state);

        addressLineContainer = (LinearLayout) findViewById(R.id.lay_address_line);
        addressLineLabel = (TextView) findViewById(R.id.tv_address_line);
        addressLineInput = (EditTextView) findViewById(R.id.et_address_line);
        zipcodeContainer = (LinearLayout) findViewById(R.id.lay_zip_code);
        zipcodeLabel = (TextView) findViewById(R.id.tv_zip_code);
        zipcodeInput = (EditTextView) findViewById(R.id.et_zip_code);

        submitButton = (RelativeLayout) findViewById(R.id.relative_continue);
        submitLabel = (TextView) findViewById(R.id.tv_continue);
        submitIcon = (ImageView) findViewById(R.id.img_continue);
    }

    /**
     * 初始化监听器
     */
    @Override
    public void initListener(Bundle savedInstanceState) {
        hideKeyboardButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so this call must come after it to keep the
        // button disabled until updateSubmitState enables it.
        submitButton.setClickable(false);
        nationalityContainer.setOnClickListener(this);
        countryContainer.setOnClickListener(this);
        firstGenderCheck.setOnClickListener(this);
        secondGenderCheck.setOnClickListener(this);
        maleCheck.setOnClickListener(this);
        femaleCheck.setOnClickListener(this);
        stateContainer.setOnClickListener(this);
        stateNameText.setOnClickListener(this);

        // Each text input gets the same three hooks: a focus listener that restyles its box, a
        // keyboard-hide listener that drops focus, and a TextWatcher built with this activity.
        firstNameInput.setOnFocusChangeListener((v, hasFocus) -> updateFirstNameFocus(v, hasFocus));
        firstNameInput.setOnKeyBoardHideListener((c, e) -> clearFirstNameFocus(c, e));
        firstNameInput.addTextChangedListener(new FirstNameWatcher(this));

        lastNameInput.setOnFocusChangeListener((v, hasFocus) -> updateLastNameFocus(v, hasFocus));
        lastNameInput.addTextChangedListener(new LastNameWatcher(this));
        lastNameInput.setOnKeyBoardHideListener((c, e) -> clearLastNameFocus(c, e));

        motherNameInput.setOnFocusChangeListener((v, hasFocus) -> updateMotherNameFocus(v, hasFocus));
        motherNameInput.setOnKeyBoardHideListener((c, e) -> clearMotherNameFocus(c, e));
        motherNameInput.addTextChangedListener(new MotherNameWatcher(this));

        dayInput.setOnFocusChangeListener((v, hasFocus) -> updateDayFocus(v, hasFocus));
        dayInput.setOnKeyBoardHideListener((c, e) -> clearDayFocus(c, e));
        dayInput.addTextChangedListener(new BirthDayWatcher(this));

        monthInput.setOnFocusChangeListener((v, hasFocus) -> updateMonthFocus(v, hasFocus));
        monthInput.setOnKeyBoardHideListener((c, e) -> clearMonthFocus(c, e));
        monthInput.addTextChangedListener(new BirthMonthWatcher(this));

        yearInput.setOnFocusChangeListener((v, hasFocus) -> updateYearFocus(v, hasFocus));
        yearInput.setOnKeyBoardHideListener((c, e) -> clearYearFocus(c, e));
        yearInput.addTextChangedListener(new BirthYearWatcher(this));

        documentNumberInput.setOnFocusChangeListener((v, hasFocus) -> updateDocumentNumberFocus(v, hasFocus));
        documentNumberInput.setOnKeyBoardHideListener((c, e) -> clearDocumentNumberFocus(c, e));
        documentNumberInput.addTextChangedListener(new DocumentNumberWatcher(this));

        cityInput.setOnFocusChangeListener((v, hasFocus) -> updateCityFocus(v, hasFocus));
        cityInput.addTextChangedListener(new CityWatcher(this));
        cityInput.setOnKeyBoardHideListener((c, e) -> clearCityFocus(c, e));

        stateInput.setOnFocusChangeListener((v, hasFocus) -> updateStateFocus(v, hasFocus));
        stateInput.addTextChangedListener(new StateWatcher(this));
        stateInput.setOnKeyBoardHideListener((c, e) -> clearStateFocus(c, e));

        addressLineInput.setOnFocusChangeListener((v, hasFocus) -> updateAddressLineFocus(v, hasFocus));
        addressLineInput.addTextChangedListener(new AddressLineWatcher(this));
        addressLineInput.setOnKeyBoardHideListener((c, e) -> clearAddressLineFocus(c, e));

        zipcodeInput.setOnFocusChangeListener((v, hasFocus) -> updateZipcodeFocus(v, hasFocus));
        zipcodeInput.addTextChangedListener(new ZipcodeWatcher(this));
        zipcodeInput.setOnKeyBoardHideListener((c, e) -> clearZipcodeFocus(c, e));

        emailInput.setOnFocusChangeListener((v, hasFocus) -> updateEmailFocus(v, hasFocus));
        emailInput.addTextChangedListener(new EmailFieldWatcher(this));
        emailInput.setOnKeyBoardHideListener((c, e) -> clearEmailFocus(c, e));
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Prefill from intent JSON runs before the network fetch. An empty or missing extra skips
        // only the prefill; loadHardwareVirtualModel is always started.
        Intent intent = getIntent();
        if (intent != null) {
            String jsonStr = intent.getStringExtra(AppStringDecoder.decode(-170714087703757L));
            if (!TextUtils.isEmpty(jsonStr))
                fillFromHardwareModel(JsonUtils.fromJsonClass(jsonStr, HardwareModel.class));
        }
        loadHardwareVirtualModel();
    }

    /**
     * Handles the three picker results. Each branch reads the JSON extra under its own decoded
     * key, parses it as a RailoneRegionModel and passes the original request code through so
     * onRegionSelected knows which field to set. Cancelled results and other request codes are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == RESULT_OK) {
            String jsonStr = data.getStringExtra(AppStringDecoder.decode(-171315383125197L));
            onRegionSelected(requestCode, JsonUtils.fromJsonClass(jsonStr, RailoneRegionModel.class));
        } else if (requestCode == 222 && resultCode == RESULT_OK) {
            String jsonStr = data.getStringExtra(AppStringDecoder.decode(-171349742863565L));
            onRegionSelected(requestCode, JsonUtils.fromJsonClass(jsonStr, RailoneRegionModel.class));
        } else if (requestCode == 333 && resultCode == RESULT_OK) {
            String jsonStr = data.getStringExtra(AppStringDecoder.decode(-154088269300941L));
            onRegionSelected(requestCode, JsonUtils.fromJsonClass(jsonStr, RailoneRegionModel.class));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == hideKeyboardButton) {// 隐藏键盘，并将所有输入框失去焦点
            // Tapping the root layout hides the keyboard and clears focus from all twelve text
            // inputs. Each clearFocus fires that input's focus listener, which restores the normal
            // box styling.
            InputMethodManager imm = (InputMethodManager)getSystemService(InputMethodManager.class);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            firstNameInput.clearFocus();
            lastNameInput.clearFocus();
            motherNameInput.clearFocus();
            dayInput.clearFocus();
            monthInput.clearFocus();
            yearInput.clearFocus();
            documentNumberInput.clearFocus();
            cityInput.clearFocus();
            stateInput.clearFocus();
            addressLineInput.clearFocus();
            zipcodeInput.clearFocus();
            emailInput.clearFocus();
        } else if (v == nationalityContainer) {// 国籍选择
            Intent intent = new Intent(this, CountrySelectActivity.class);
            // Country and nationality open the same picker and are told apart only by request
            // code: 222 for nationality here, 111 for country below.
            startActivityForResult(intent, 222);
        } else if (v == countryContainer) {//国家选择
            Intent intent = new Intent(this, CountrySelectActivity.class);
            startActivityForResult(intent, 111);
        } else if (v == stateContainer || v == stateNameText) {// 选择州
            // The state picker opens only when countryCode equals the decoded constant that also
            // shows stateNameText. For any other country, tapping does nothing and the state is
            // typed into stateInput.
            if (TextUtils.equals(countryCode, AppStringDecoder.decode(-171096339793101L))) {
                Intent intent = new Intent(this, StateSelectActivity.class);
                startActivityForResult(intent, 333);
            }
        } else if (v == firstGenderCheck) {
            // The return stops a second tap from unchecking the selected option, so the pair
            // behaves like radio buttons and exactly one stays checked once chosen.
            if (firstGenderCheck.isChecked()) {
                return;
            }
            firstGenderCheck.setChecked(true);
            secondGenderCheck.setChecked(false);
            firstGenderCheck.setTextColor(getColor(R.color.white));
            secondGenderCheck.setTextColor(getColor(R.color.text_hint_grey));
            gender = AppStringDecoder.decode(-171229483779277L);
            updateSubmitState();
        } else if (v == secondGenderCheck) {
            if (secondGenderCheck.isChecked())
                return;
            secondGenderCheck.setChecked(true);
            firstGenderCheck.setChecked(false);
            secondGenderCheck.setTextColor(getColor(R.color.white));
            firstGenderCheck.setTextColor(getColor(R.color.text_hint_grey));
            gender = AppStringDecoder.decode(-171250958615757L);
            updateSubmitState();
        } else if (v == maleCheck) {// 无操作
        } else if (v == femaleCheck) {// 无操作

        } else if (v == submitButton) {// 校验出生日期和邮箱
            // Checks run in a fixed order (day, then month, then year, then email), and each
            // failure returns, so only the first invalid field is highlighted. For example, day 32
            // with month 13 flags only the day. The ranges are inclusive: day 1 to 31, month 1 to
            // 12, year 1900 to 2002.
            if (Integer.parseInt(birthDay) > 31 || Integer.parseInt(birthDay) < 1) {
                dayContainer.setBackgroundResource(R.drawable.bg_input_box_filled);
                dayLabel.setTextColor(getColor(R.color.text_strong));
                dayInput.setTextColor(getColor(R.color.text_over_limit));
                // Posting defers the scroll to the view's message queue, so it runs after this
                // click handler returns.
                scrollView.post(() -> scrollToDay());
                return;
            }
            if (Integer.parseInt(birthMonth) > 12 || Integer.parseInt(birthMonth) < 1) {
                monthContainer.setBackgroundResource(R.drawable.bg_input_box_filled);
                monthLabel.setTextColor(getColor(R.color.text_strong));
                monthInput.setTextColor(getColor(R.color.text_over_limit));
                scrollView.post(() -> scrollToMonth());
                return;
            }
            if (Integer.parseInt(birthYear) < 1900 || Integer.parseInt(birthYear) > 2002) {
                yearContainer.setBackgroundResource(R.drawable.bg_input_box_filled);
                yearLabel.setTextColor(getColor(R.color.text_strong));
                yearInput.setTextColor(getColor(R.color.text_over_limit));
                scrollView.post(() -> scrollToYear());
                return;
            }
            // The email failure highlights the box but does not scroll. Any later focus change on
            // that input replaces the highlight with the focus styling.
            if (!AppUtils.isEmail(email)) {
                emailContainer.setBackgroundResource(R.drawable.bg_input_box_filled);
                emailLabel.setTextColor(getColor(R.color.text_strong));
                emailInput.setTextColor(getColor(R.color.text_over_limit));
                return;
            }
            if (railoneModel == null)
                railoneModel = new RailoneModel();
            // A one-character day or month gets a decoded prefix, while two characters are kept
            // unchanged. For example, day "7" is prefixed and day "17" is not. The padded value is
            // also written back to the field.
            birthDay = birthDay.length() == 1 ? AppStringDecoder.decode(-171281023386829L) + birthDay : birthDay;
            birthMonth = birthMonth.length() == 1 ? AppStringDecoder.decode(-171289613321421L) + birthMonth : birthMonth;
            railoneModel.setFirstName(firstName);
            railoneModel.setLastName(lastName);
            railoneModel.setMotherName(motherName);
            // Builds the birthday as year, separator, month, separator, day, using the same
            // decoded separator that fillFromRailoneModel splits on. Reading and writing must
            // therefore keep this order.
            railoneModel.setBirthday(birthYear + AppStringDecoder.decode(-171697635214541L) + birthMonth + AppStringDecoder.decode(-171697635214541L) + birthDay);
            railoneModel.setGender(gender);
            railoneModel.setNationality(nationality);
            railoneModel.setDocumentType(documentType);
            railoneModel.setDocumentNumber(documentNumber);
            railoneModel.setCountry(countryCode);
            railoneModel.setCity(city);
            railoneModel.setState(state);
            railoneModel.setAddressLine(addressLine);
            railoneModel.setZipcode(zipcode);
            railoneModel.setEmail(email);

            // Builds the captcha again only if it is null, then starts validation. The outcome
            // goes to the listener set in the configuration, not to this method. Any exception is
            // printed and swallowed, so the click then has no further effect.
            try {
                if (captcha == null)
                    captcha = Captcha.getInstance().init(captchaConfiguration);
                captcha.validate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only sets the layout. Widget binding happens in initView, which the base class calls and
     * which must run after this setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virtual_kyc);
    }

    @Override
    protected void onDestroy() {
        // Releases the shared Captcha instance before the activity is torn down.
        Captcha.getInstance().destroy();
        super.onDestroy();
    }

    /**
     * Builds the captcha after creation completes, so the configuration can use this activity as
     * its context.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initCaptcha();
    }

    /**
     * Package-private, so code outside this class in the same package can call it. It merges a
     * server model into the form. Most fields keep their current value when the model's value is
     * empty, but motherName, nationality, documentNumber and email are overwritten even with null.
     * The widgets are refreshed even when the model is null.
     */
    final void fillFromRailoneModel(RailoneModel railoneModel) {
        this.railoneModel = railoneModel;
        if (railoneModel != null) {
            firstName = !TextUtils.isEmpty(railoneModel.getFirstName()) ? railoneModel.getFirstName() : firstName;
            lastName = !TextUtils.isEmpty(railoneModel.getLastName()) ? railoneModel.getLastName() : lastName;
            motherName = railoneModel.getMotherName();
            gender = !TextUtils.isEmpty(railoneModel.getGender()) ? railoneModel.getGender() : gender;
            nationality = railoneModel.getNationality();
            documentType = !TextUtils.isEmpty(railoneModel.getDocumentType()) ? railoneModel.getDocumentType() : documentType;
            documentNumber = railoneModel.getDocumentNumber();
            // countryName and countryCode both take getCountry(), so the label shows that stored
            // value rather than a localized name.
            countryName = !TextUtils.isEmpty(railoneModel.getCountry()) ? railoneModel.getCountry() : countryName;
            countryCode = !TextUtils.isEmpty(railoneModel.getCountry()) ? railoneModel.getCountry() : countryCode;
            city = !TextUtils.isEmpty(railoneModel.getCity()) ? railoneModel.getCity() : city;
            state = !TextUtils.isEmpty(railoneModel.getState()) ? railoneModel.getState() : state;
            addressLine = !TextUtils.isEmpty(railoneModel.getAddressLine()) ? railoneModel.getAddressLine() : addressLine;
            zipcode = !TextUtils.isEmpty(railoneModel.getZipcode()) ? railoneModel.getZipcode() : zipcode;
            email = railoneModel.getEmail();
            String birthday = railoneModel.getBirthday();
            if (!TextUtils.isEmpty(birthday)) {
                // String.split treats the decoded separator as a regular expression. The date is
                // applied only when there are at least three parts, read as year, month, day; with
                // fewer parts, the previous values stay.
                String[] times = birthday.split(AppStringDecoder.decode(-171697635214541L));
                if (times.length > 2) {
                    birthDay = times[2];
                    birthMonth = times[1];
                    birthYear = times[0];
                }
            }
        }
        // setText notifies any TextWatcher already attached to that input.
        firstNameInput.setText(firstName);
        lastNameInput.setText(lastName);
        motherNameInput.setText(motherName);
        dayInput.setText(birthDay);
        monthInput.setText(birthMonth);
        yearInput.setText(birthYear);
        countryNameText.setText(countryName);
        documentNumberInput.setText(documentNumber);
        nationalityNameText.setText(nationality);
        cityInput.setText(city);
        stateInput.setText(state);
        stateNameText.setText(state);
        addressLineInput.setText(addressLine);
        zipcodeInput.setText(zipcode);
        emailInput.setText(email);
        // Checks a gender option only when gender equals its decoded constant. If gender matches
        // neither constant, both options are left unchecked.
        firstGenderCheck.setChecked(TextUtils.equals(gender, AppStringDecoder.decode(-171706225149133L)));
        firstGenderCheck.setTextColor(TextUtils.equals(gender, AppStringDecoder.decode(-171727699985613L)) ? getColor(R.color.white) : getColor(R.color.text_hint_grey));
        secondGenderCheck.setChecked(TextUtils.equals(gender, AppStringDecoder.decode(-171749174822093L)));
        secondGenderCheck.setTextColor(TextUtils.equals(gender, AppStringDecoder.decode(-171779239593165L)) ? getColor(R.color.white) : getColor(R.color.text_hint_grey));
        // The two state widgets are mutually exclusive: the constant country shows the picker
        // label and hides the typed input, and any other country, including a null one, shows the
        // typed input.
        stateInput.setVisibility(TextUtils.equals(countryCode, AppStringDecoder.decode(-171096339793101L)) ? View.GONE : View.VISIBLE);
        stateNameText.setVisibility(!TextUtils.equals(countryCode, AppStringDecoder.decode(-171096339793101L)) ?
                View.GONE : View.VISIBLE);
    }

    /**
     * Prefills the address-related fields from the intent model. A non-null model overwrites them
     * even with nulls, and a null model leaves the fields as they were but still rewrites the
     * widgets from them.
     */
    private void fillFromHardwareModel(HardwareModel hardwareModel) {
        if (hardwareModel != null) {
            firstName = hardwareModel.getFirstName();
            lastName = hardwareModel.getLastName();
            countryName = hardwareModel.getCountryName();
            countryCode = hardwareModel.getCountry();
            city = hardwareModel.getCity();
            state = hardwareModel.getState();
            addressLine = hardwareModel.getAddressLine();
            zipcode = hardwareModel.getZipcode();
        }
        firstNameInput.setText(firstName);
        lastNameInput.setText(lastName);
        countryNameText.setText(countryName);
        cityInput.setText(city);
        stateInput.setText(state);
        stateNameText.setText(state);
        addressLineInput.setText(addressLine);
        zipcodeInput.setText(zipcode);
        stateInput.setVisibility(TextUtils.equals(countryCode, AppStringDecoder.decode(-171096339793101L)) ? View.GONE : View.VISIBLE);
        stateNameText.setVisibility(TextUtils.equals(countryCode, AppStringDecoder.decode(-171096339793101L)) ? View.VISIBLE : View.GONE);
    }

    /**
     * Fetches the model from the network on the io scheduler and delivers the result on the main
     * thread to RailoneInfoCallback, which gets this activity. Nothing here waits for it, so the
     * intent prefill is shown first.
     */
    private void loadHardwareVirtualModel() {
        ApiSubscriber<HardwareVirtualModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new RailoneInfoCallback(this));
        subscriber.setType(HardwareVirtualModel.class);
        ApiClient.getInstance(this).create(ApiService.class).getRailone()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void scrollToYear() {
        // Scrolls to a y offset equal to the year box's own measured height, not to the box's
        // position within the scroll content.
        scrollView.scrollTo(0, yearContainer.getMeasuredHeight());
    }

    private void scrollToMonth() {
        scrollView.scrollTo(0, monthContainer.getMeasuredHeight());
    }

    private void scrollToDay() {
        scrollView.scrollTo(0, dayContainer.getMeasuredHeight());
    }

    /**
     * Shared focus styling used by every input. Gaining focus sets the focused box, a strong label
     * and the focused text colour. Losing focus sets the normal box, a grey hint label and strong
     * text, which also clears any error colours left by a submit.
     */
    private void updateDocumentNumberFocus(View v, boolean hasFocus) {
        documentNumberContainer.setBackgroundResource(hasFocus ? R.drawable.bg_input_box_focused : R.drawable.bg_input_box_normal);
        documentNumberLabel.setTextColor(hasFocus ? getColor(R.color.text_strong) : getColor(R.color.text_hint_grey));
        documentNumberInput.setTextColor(hasFocus ? getColor(R.color.text_input_focused) : getColor(R.color.text_strong));
    }

    private void updateYearFocus(View v, boolean hasFocus) {
        yearContainer.setBackgroundResource(hasFocus ? R.drawable.bg_input_box_focused : R.drawable.bg_input_box_normal);
        yearLabel.setTextColor(hasFocus ? getColor(R.color.text_strong) : getColor(R.color.text_hint_grey));
        yearInput.setTextColor(hasFocus ? getColor(R.color.text_input_focused) : getColor(R.color.text_strong));
    }

    private void updateFirstNameFocus(View v, boolean hasFocus) {
        firstNameContainer.setBackgroundResource(hasFocus ? R.drawable.bg_input_box_focused : R.drawable.bg_input_box_normal);
        firstNameLabel.setTextColor(hasFocus ? getColor(R.color.text_strong) : getColor(R.color.text_hint_grey));
        firstNameInput.setTextColor(hasFocus ? getColor(R.color.text_input_focused) : getColor(R.color.text_strong));
    }

    private void updateEmailFocus(View v, boolean hasFocus) {
        emailContainer.setBackgroundResource(hasFocus ? R.drawable.bg_input_box_focused : R.drawable.bg_input_box_normal);
        emailLabel.setTextColor(hasFocus ? getColor(R.color.text_strong) : getColor(R.color.text_hint_grey));
        emailInput.setTextColor(hasFocus ? getColor(R.color.text_input_focused) : getColor(R.color.text_strong));
    }

    private void updateDayFocus(View v, boolean hasFocus) {
        dayContainer.setBackgroundResource(hasFocus ? R.drawable.bg_input_box_focused : R.drawable.bg_input_box_normal);
        dayLabel.setTextColor(hasFocus ? getColor(R.color.text_strong) : getColor(R.color.text_hint_grey));
        dayInput.setTextColor(hasFocus ? getColor(R.color.text_input_focused) : getColor(R.color.text_strong));
    }

    private void updateLastNameFocus(View v, boolean hasFocus) {
        lastNameContainer.setBackgroundResource(hasFocus ? R.drawable.bg_input_box_focused : R.drawable.bg_input_box_normal);
        lastNameLabel.setTextColor(hasFocus ? getColor(R.color.text_strong) : getColor(R.color.text_hint_grey));
        lastNameInput.setTextColor(hasFocus ? getColor(R.color.text_input_focused) : getColor(R.color.text_strong));
    }

    private void updateMotherNameFocus(View v, boolean hasFocus) {
        motherNameContainer.setBackgroundResource(hasFocus ? R.drawable.bg_input_box_focused : R.drawable.bg_input_box_normal);
        motherNameLabel.setTextColor(hasFocus ? getColor(R.color.text_strong) : getColor(R.color.text_hint_grey));
        motherNameInput.setTextColor(hasFocus ? getColor(R.color.text_input_focused) : getColor(R.color.text_strong));
    }

    private void updateStateFocus(View v, boolean hasFocus) {
        stateContainer.setBackgroundResource(hasFocus ? R.drawable.bg_input_box_focused : R.drawable.bg_input_box_normal);
        stateLabel.setTextColor(hasFocus ? getColor(R.color.text_strong) : getColor(R.color.text_hint_grey));
        stateInput.setTextColor(hasFocus ? getColor(R.color.text_input_focused) : getColor(R.color.text_strong));
    }

    private void updateCityFocus(View v, boolean hasFocus) {
        cityContainer.setBackgroundResource(hasFocus ? R.drawable.bg_input_box_focused : R.drawable.bg_input_box_normal);
        cityLabel.setTextColor(hasFocus ? getColor(R.color.text_strong) : getColor(R.color.text_hint_grey));
        cityInput.setTextColor(hasFocus ? getColor(R.color.text_input_focused) : getColor(R.color.text_strong));
    }

    private void updateMonthFocus(View v, boolean hasFocus) {
        monthContainer.setBackgroundResource(hasFocus ? R.drawable.bg_input_box_focused : R.drawable.bg_input_box_normal);
        monthLabel.setTextColor(hasFocus ? getColor(R.color.text_strong) : getColor(R.color.text_hint_grey));
        monthInput.setTextColor(hasFocus ? getColor(R.color.text_input_focused) : getColor(R.color.text_strong));
    }

    private void updateAddressLineFocus(View v, boolean hasFocus) {
        addressLineContainer.setBackgroundResource(hasFocus ? R.drawable.bg_input_box_focused : R.drawable.bg_input_box_normal);
        addressLineLabel.setTextColor(hasFocus ? getColor(R.color.text_strong) : getColor(R.color.text_hint_grey));
        addressLineInput.setTextColor(hasFocus ? getColor(R.color.text_input_focused) : getColor(R.color.text_strong));
    }

    private void updateZipcodeFocus(View v, boolean hasFocus) {
        zipcodeContainer.setBackgroundResource(hasFocus ? R.drawable.bg_input_box_focused : R.drawable.bg_input_box_normal);
        zipcodeLabel.setTextColor(hasFocus ? getColor(R.color.text_strong) : getColor(R.color.text_hint_grey));
        zipcodeInput.setTextColor(hasFocus ? getColor(R.color.text_input_focused) : getColor(R.color.text_strong));
    }

    /**
     * Package-private, so code outside this class in the same package can call it. It requires all
     * fifteen strings to be non-empty; documentType is not checked. For example, an email typed
     * with the state still empty leaves the button grey and unclickable. The background, label
     * colour, icon and clickability always change together.
     */
    final void updateSubmitState() {
        boolean validate = !TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName) && !TextUtils.isEmpty(motherName) && !TextUtils.isEmpty(birthDay) && !TextUtils.isEmpty(birthMonth) && !TextUtils.isEmpty(birthYear) && !TextUtils.isEmpty(gender) && !TextUtils.isEmpty(nationality) && !TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(documentNumber) && !TextUtils.isEmpty(email) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(state) && !TextUtils.isEmpty(addressLine) && !TextUtils.isEmpty(zipcode);
        submitButton.setBackgroundResource(validate ? R.drawable.bg_submit_enabled : R.drawable.bg_submit_disabled);
        submitLabel.setTextColor(getColor(validate ? R.color.white : R.color.text_hint_grey));
        submitIcon.setImageResource(validate ? R.drawable.ic_next_arrow_enabled : R.drawable.ic_send_arrow_disabled);
        submitButton.setClickable(validate);
    }

    /**
     * Keyboard-hide callbacks only drop focus. The focus listener then resets the box styling, so
     * the keyboard closing and a focus change look the same.
     */
    private void clearFirstNameFocus(int i, KeyEvent keyEvent) {
        firstNameInput.clearFocus();
    }

    private void clearLastNameFocus(int i, KeyEvent keyEvent) {
        lastNameInput.clearFocus();
    }

    private void clearMotherNameFocus(int i, KeyEvent keyEvent) {
        motherNameInput.clearFocus();
    }

    private void clearDayFocus(int i, KeyEvent keyEvent) {
        dayInput.clearFocus();
    }

    private void clearMonthFocus(int i, KeyEvent keyEvent) {
        monthInput.clearFocus();
    }

    private void clearYearFocus(int i, KeyEvent keyEvent) {
        yearInput.clearFocus();
    }

    private void clearDocumentNumberFocus(int i, KeyEvent keyEvent) {
        documentNumberInput.clearFocus();
    }

    private void clearCityFocus(int i, KeyEvent keyEvent) {
        cityInput.clearFocus();
    }

    private void clearStateFocus(int i, KeyEvent keyEvent) {
        stateInput.clearFocus();
    }

    private void clearZipcodeFocus(int i, KeyEvent keyEvent) {
        zipcodeInput.clearFocus();
    }

    private void clearAddressLineFocus(int i, KeyEvent keyEvent) {
        addressLineInput.clearFocus();
    }

    private void clearEmailFocus(int i, KeyEvent keyEvent) {
        emailInput.clearFocus();
    }

    /**
     * Stores the listener and configuration in fields so the submit branch can build the captcha
     * again from the same configuration if the instance is null.
     */
    private void initCaptcha() {
        captchaListener = new CaptchaVerifyListener(this);
        captchaConfiguration = new CaptchaConfiguration.Builder()
                .captchaId(new JniUtil().getCaptchaID(this))
                .languageType(AppUtils.getCaptchaLang(this))
                .listener(captchaListener)
                .build(this);
        captcha = Captcha.getInstance().init(captchaConfiguration);
    }

    /**
     * Package-private, so code outside this class in the same package can call it. It takes the
     * captcha validation token and shows progress before the request. The body holds four entries:
     * one fixed decoded pair, the captcha ID, the token and the current email. The call runs on
     * the io scheduler, and VirtualKycCallback receives the result on the main thread.
     */
    final void requestEmailCode(String validate) {
        showProgress(this);
        ApiSubscriber<Object> subscriber = new ApiSubscriber<>(this);
        Map<String, String> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-172075592336589L), AppStringDecoder.decode(-172122836976845L));
        params.put(AppStringDecoder.decode(-172157196715213L), new JniUtil().getCaptchaID(this));
        params.put(AppStringDecoder.decode(-172200146388173L), validate);
        params.put(AppStringDecoder.decode(-172238801093837L), email);
        subscriber.setCallback(new VirtualKycCallback(this));
        subscriber.setType(String.class);
        ApiClient
                .getInstance(this)
                .create(ApiService.class)
                .sendEmailCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * countryCode, nationality and state store the region's name. The label shows the Chinese name
     * only when the language index is 1. Changing the country clears the state chosen for the
     * previous one.
     */
    private void onRegionSelected(int requestCode, RailoneRegionModel railoneRegionModel) {
        if (railoneRegionModel != null) {
            if (requestCode == 111) {// 选择国家回调
                // The comparison runs before countryCode is overwritten. For example, switching
                // from one country to another clears the state, while picking the same country
                // again keeps it.
                if (!TextUtils.equals(this.countryCode, railoneRegionModel.getName())) {
                    this.state = null;
                    stateInput.setText(null);
                    stateNameText.setText(null);
                }
                this.countryCode = railoneRegionModel.getName();
                countryNameText.setText(AppUtils.getLanguageIndex(this) == 1 ? railoneRegionModel.getChineseName() : countryCode);
                // Recomputes which state widget is visible for the new country, using the same
                // constant test as fillFromRailoneModel.
                stateInput.setVisibility(TextUtils.equals(countryCode, AppStringDecoder.decode(-171096339793101L)) ? View.GONE : View.VISIBLE);
                stateNameText.setVisibility(TextUtils.equals(countryCode, AppStringDecoder.decode(-171096339793101L)) ?
                        View.VISIBLE : View.GONE);
            } else if (requestCode == 222) {// 选择国籍回调
                this.nationality = railoneRegionModel.getName();
                nationalityNameText.setText(AppUtils.getLanguageIndex(this) == 1 ? railoneRegionModel.getChineseName() : nationality);
            } else if (requestCode == 333) {// 选择州回调
                this.state = railoneRegionModel.getName();
                stateNameText.setText(AppUtils.getLanguageIndex(this) == 1 ? railoneRegionModel.getChineseName() : state);
            }
            // Runs after any of the three picks, since each may complete or empty a required
            // field. A null model skips this and changes nothing.
            updateSubmitState();
        }
    }
}
