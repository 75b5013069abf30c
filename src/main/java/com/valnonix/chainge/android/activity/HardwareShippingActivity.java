/*
 * Drives a form where the user enters a hardware shipping address and sends it to the server.
 * initData calls getHardware and getStatus, whose results go to separate callback classes, and
 * bindHardware copies a HardwareModel into the string fields and the views. Focus listeners
 * restyle each row, and the country and state pickers report back through onActivityResult.
 * refreshSubmitState makes the submit button clickable once all eight fields hold text. On submit
 * the email is checked, the fields are copied into the held HardwareModel, and either
 * updateHardware or submitHardware is called depending on fromCreditCard and status.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.CreditCardDataModel;
import com.valnonix.chainge.android.entity.HardwareModel;
import com.valnonix.chainge.android.entity.HardwareVirtualModel;
import com.valnonix.chainge.android.entity.RailoneRegionModel;
import com.valnonix.chainge.android.view.EditTextView;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import app.util.AppUtils;
import app.util.JsonUtils;

public class HardwareShippingActivity extends FusionBaseActivity implements View.OnClickListener {

    /**
     * Request code for the country picker; onActivityResult matches it to send the result to
     * onRegionSelected.
     */
    private static final int REQUEST_CODE_COUNTRY = 111;

    /**
     * Request code for the state picker, handled in onActivityResult's second branch.
     */
    private static final int REQUEST_CODE_STATE = 333;

    /**
     * Default value of status. With fromCreditCard false, this or any value other than COMPLETED
     * sends a submit through submitHardware2.
     */
    private static final int NORMAL = 1;

    /**
     * When status equals this value, onClick submits through submitToServer, which calls
     * updateHardware.
     */
    private static final int COMPLETED = 0;

    /**
     * The eight string fields from here down hold the form's current values; refreshSubmitState
     * reads them and onClick copies them into hardwareModel. The ones that are not private can
     * also be written by other classes in this package.
     */
    String emailAddress;

    String zipcode;

    String addressLine;

    String state;

    String city;

    /**
     * Display form of the country: the Chinese name when the language index is 1, otherwise the
     * same as country. It is only shown and passed to setCountryName.
     */
    private String countryName;

    /**
     * Country name that is sent to the server. It is also compared with the decoded constant to
     * choose between a typed and a picked state.
     */
    private String country;

    String lastName;

    String firstName;

    private ImageView statusIcon;

    private TextView submitText;

    private RelativeLayout submitButton;

    private EditTextView emailField;

    private EditTextView zipField;

    private EditTextView addressField;

    private EditTextView stateField;

    private EditTextView cityField;

    private TextView emailLabel;

    private TextView zipLabel;

    private TextView addressLabel;

    private TextView stateSelectText;

    private TextView stateLabel;

    private TextView cityLabel;

    private LinearLayout emailRow;

    private LinearLayout zipRow;

    private LinearLayout addressRow;

    private LinearLayout stateRow;

    private LinearLayout cityRow;

    private TextView countryText;

    private LinearLayout countryRow;

    private EditTextView lastNameField;

    private EditTextView firstNameField;

    private TextView subtitleText;

    private TextView lastNameLabel;

    private TextView firstNameLabel;

    private TextView titleText;

    private LinearLayout lastNameRow;

    private LinearLayout firstNameRow;

    private LinearLayout backButton59;

    private LinearLayout closeButton;

    /**
     * Read from the launching intent in initData. It picks the title, subtitle and submit label,
     * and it makes every submit use submitToServer.
     */
    private boolean fromCreditCard;

    int unusedIndex;

    /**
     * Record bound by bindHardware and reused on submit, so any values it held beyond the form
     * fields stay with it. onClick creates an empty one if none was bound.
     */
    private HardwareModel hardwareModel;

    /**
     * Starts at NORMAL and is overwritten by bindHardware when it gets a non-null model.
     */
    private int status = NORMAL;

    /**
     * Sends model as a JSON body to updateHardware after calling showLoading. The request runs on
     * the io scheduler, and ShippingCompleteCallback gets the result on the main thread, so it may
     * touch views.
     */
    private void submitToServer(HardwareModel model) {
        showLoading(this);

        ApiSubscriber<String> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new ShippingCompleteCallback(this));
        subscriber.setType(String.class);

        ApiClient.getInstance(this)
                .create(ApiService.class)
                .updateHardware(JsonUtils.toJsonRequestBody(model))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same request shape as submitToServer, but posts to submitHardware and uses
     * HardwareSubmitCallback. onClick chooses it when fromCreditCard is false and status is not
     * COMPLETED.
     */
    private void submitHardware2(final HardwareModel model) {
        showLoading(this);

        ApiSubscriber<String> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new HardwareSubmitCallback(this));
        subscriber.setType(String.class);

        ApiClient.getInstance(this)
                .create(ApiService.class)
                .submitHardware(JsonUtils.toJsonRequestBody(model))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Applies a region chosen in the country picker. A null model leaves country as it was but
     * still refreshes the state controls and the submit button.
     */
    private void onRegionSelected(RailoneRegionModel model) {
        if (null != model) {
            // A change of country clears the state in both controls. For example, switching from
            // one country to another sets state to null, so refreshSubmitState then disables
            // submit until a new state is given; picking the same country again keeps the state.
            if (!TextUtils.equals(country, model.getName())) {
                state = null;
                stateField.setText(null);
                stateSelectText.setText(null);
            }
            // country keeps the model's name, while countryName may become the Chinese name for
            // display; only country drives the state-mode checks.
            country = model.getName();
            countryName =
                    AppUtils.getLanguageIndex(HardwareShippingActivity.this) == 1 ? model.getChineseName() : country;
            countryText.setText(countryName);
        }
        // Whether the state is typed into stateField or picked through stateSelectText depends on
        // country matching the decoded constant. bindHardware repeats the same checks and
        // onClick gates the picker the same way.
        stateField.setVisibility(TextUtils.equals(country,
                AppStringDecoder.decode(-171096339793101L)) ? View.GONE : View.VISIBLE);
        stateSelectText.setVisibility(TextUtils.equals(country,
                AppStringDecoder.decode(-171096339793101L)) ? View.VISIBLE : View.GONE);
        // Has to run again because state may just have been cleared.
        refreshSubmitState();
    }

    /**
     * On focus the address row gets the highlighted background and its label and text darken; on
     * blur they return to the idle colors. The other apply…FocusStyle methods do the same for
     * their own rows.
     */
    private void applyAddressFocusStyle(View view, boolean hasFocus) {
        addressRow.setBackgroundResource(hasFocus ? R.drawable.shape_radius15_e02189 : R.drawable.shape_radius15_e6eaf5);
        addressLabel.setTextColor(hasFocus ? getColor(R.color.color_3D4054) : getColor(R.color.color_969BB2));
        addressField.setTextColor(hasFocus ? getColor(R.color.color_262821) : getColor(R.color.color_3D4054));
    }

    /**
     * Same focus styling as applyAddressFocusStyle, for the state row.
     */
    private void applyStateFocusStyle(View view, boolean hasFocus) {
        stateRow.setBackgroundResource(hasFocus ? R.drawable.shape_radius15_e02189 : R.drawable.shape_radius15_e6eaf5);
        stateLabel.setTextColor(hasFocus ? getColor(R.color.color_3D4054) : getColor(R.color.color_969BB2));
        stateField.setTextColor(hasFocus ? getColor(R.color.color_262821) : getColor(R.color.color_3D4054));
    }

    /**
     * Same focus styling, for the city row.
     */
    private void applyCityFocusStyle(View view, boolean hasFocus) {
        cityRow.setBackgroundResource(hasFocus ? R.drawable.shape_radius15_e02189 : R.drawable.shape_radius15_e6eaf5);
        cityLabel.setTextColor(hasFocus ? getColor(R.color.color_3D4054) : getColor(R.color.color_969BB2));
        cityField.setTextColor(hasFocus ? getColor(R.color.color_262821) : getColor(R.color.color_3D4054));
    }

    // The submit button is enabled only once every shipping field has a value.
    final void refreshSubmitState() {
        // TextUtils.isEmpty treats null and "" alike, so a cleared state (null) or an empty field
        // blocks submit, while a value of only spaces counts as filled. Example: seven fields
        // filled and zipcode "" gives canSubmit false.
        boolean canSubmit = !TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName) && !TextUtils.isEmpty(country) &&
                !TextUtils.isEmpty(city) && !TextUtils.isEmpty(state) && !TextUtils.isEmpty(addressLine) &&
                !TextUtils.isEmpty(zipcode) && !TextUtils.isEmpty(emailAddress);
        submitButton.setBackgroundResource(canSubmit ? R.drawable.shape_radius15_with_800020 : R.drawable.shape_radius15_with_cfcfcf);
        submitText.setTextColor(getColor(canSubmit ? R.color.color_fafafa : R.color.color_969BB2));
        statusIcon.setImageResource(canSubmit ? R.drawable.sucessfull_icon : R.drawable.submit_start);
        // Clickability, not the look, is what actually gates the submit branch of onClick.
        submitButton.setClickable(canSubmit);
    }

    /**
     * Same focus styling, for the last-name row.
     */
    private void applyLastNameFocusStyle(View view, boolean hasFocus) {
        lastNameRow.setBackgroundResource(hasFocus ? R.drawable.shape_radius15_e02189 : R.drawable.shape_radius15_e6eaf5);
        lastNameLabel.setTextColor(hasFocus ? getColor(R.color.color_3D4054) : getColor(R.color.color_969BB2));
        lastNameField.setTextColor(hasFocus ? getColor(R.color.color_262821) : getColor(R.color.color_3D4054));
    }

    /**
     * Same focus styling, for the email row. Any focus change also replaces the red invalid-email
     * look that onClick sets.
     */
    private void applyEmailFocusStyle(View view, boolean hasFocus) {
        emailRow.setBackgroundResource(hasFocus ? R.drawable.shape_radius15_e02189 : R.drawable.shape_radius15_e6eaf5);
        emailLabel.setTextColor(hasFocus ? getColor(R.color.color_3D4054) : getColor(R.color.color_969BB2));
        emailField.setTextColor(hasFocus ? getColor(R.color.color_262821) : getColor(R.color.color_3D4054));
    }

    /**
     * Same focus styling, for the zip row.
     */
    private void applyZipFocusStyle(View view, boolean hasFocus) {
        zipRow.setBackgroundResource(hasFocus ? R.drawable.shape_radius15_e02189 : R.drawable.shape_radius15_e6eaf5);
        zipLabel.setTextColor(hasFocus ? getColor(R.color.color_3D4054) : getColor(R.color.color_969BB2));
        zipField.setTextColor(hasFocus ? getColor(R.color.color_262821) : getColor(R.color.color_3D4054));
    }

    /**
     * Same focus styling, for the first-name row.
     */
    private void applyFirstNameFocusStyle(View view, boolean hasFocus) {
        firstNameRow.setBackgroundResource(hasFocus ? R.drawable.shape_radius15_e02189 : R.drawable.shape_radius15_e6eaf5);
        firstNameLabel.setTextColor(hasFocus ? getColor(R.color.color_3D4054) : getColor(R.color.color_969BB2));
        firstNameField.setTextColor(hasFocus ? getColor(R.color.color_262821) : getColor(R.color.color_3D4054));
    }

    /**
     * Copies a server record into the fields and views. With a null model the current field values
     * are kept but still pushed to the views, and hardwareModel becomes null, so submit builds a
     * new one. countryName and country both take the raw country, so no Chinese name is shown
     * here, and this method does not call refreshSubmitState.
     */
    final void bindHardware(HardwareModel model) {
        hardwareModel = model;
        if (model != null) {
            firstName = model.getFirstName();
            lastName = model.getLastName();
            countryName = model.getCountry();
            country = model.getCountry();
            city = model.getCity();
            state = model.getState();
            addressLine = model.getAddressLine();
            zipcode = model.getZipcode();
            emailAddress = model.getEmailAddress();
            // status decides which endpoint a later submit uses.
            status = model.getStatus();
        }
        firstNameField.setText(firstName);
        lastNameField.setText(lastName);
        countryText.setText(countryName);
        cityField.setText(city);
        stateField.setText(state);
        // The state goes into both controls; the visibility lines below pick which one is shown.
        stateSelectText.setText(state);
        addressField.setText(addressLine);
        zipField.setText(zipcode);
        emailField.setText(emailAddress);
        stateField.setVisibility(TextUtils.equals(country,
                AppStringDecoder.decode(-171096339793101L)) ? View.GONE : View.VISIBLE);
        stateSelectText.setVisibility(TextUtils.equals(country,
                AppStringDecoder.decode(-171096339793101L)) ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks getStatus for a CreditCardDataModel, which CreditCardCallback receives on the main
     * thread. Unlike the submit methods, it does not call showLoading.
     */
    private void loadCreditCardStatus() {
        ApiSubscriber<CreditCardDataModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new CreditCardCallback(this));
        subscriber.setType(CreditCardDataModel.class);

        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Asks getHardware for a HardwareVirtualModel, which HardwareShippingCallback handles on the
     * main thread.
     */
    private void loadHardwareStatus() {
        ApiSubscriber<HardwareVirtualModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new HardwareShippingCallback(this));
        subscriber.setType(HardwareVirtualModel.class);

        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getHardware()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only inflates the layout; the views are looked up in onCreate2.
        setContentView(R.layout.layout_hardware_shipping);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        showTitleView();
        AppUtils.setStatusBarColor(this, R.color.color_fafafa, true);

        // Every view field is assigned here, and onRestoreState and bindHardware dereference them,
        // so this must run before those. This pairing of ids to fields decides which view each
        // field drives, and several id names differ from the field names, so go by this mapping.
        closeButton = findViewById(R.id.close_button);
        backButton59 = findViewById(R.id.back_button59);
        titleText = findViewById(R.id.title_text);
        subtitleText = findViewById(R.id.subtitle_text);
        firstNameRow = findViewById(R.id.card_row);
        firstNameLabel = findViewById(R.id.footer_text);
        firstNameField = findViewById(R.id.first_name_field);
        lastNameRow = findViewById(R.id.name_row);
        lastNameLabel = findViewById(R.id.last_name_label);
        lastNameField = findViewById(R.id.last_name_field);
        countryRow = findViewById(R.id.country_row);
        countryText = findViewById(R.id.address_label);
        cityRow = findViewById(R.id.address_row);
        cityLabel = findViewById(R.id.address_label2);
        cityField = findViewById(R.id.address_field);
        stateRow = findViewById(R.id.state_row);
        stateLabel = findViewById(R.id.size_text);
        stateField = findViewById(R.id.state_field);
        stateSelectText = findViewById(R.id.icon_holder_text);
        addressRow = findViewById(R.id.city_row);
        addressLabel = findViewById(R.id.city_label);
        addressField = findViewById(R.id.address_field2);
        zipRow = findViewById(R.id.digit_button8);
        zipLabel = findViewById(R.id.state_text);
        zipField = findViewById(R.id.zip_field);
        emailRow = findViewById(R.id.call_option_layout);
        emailLabel = findViewById(R.id.zip_label);
        emailField = findViewById(R.id.email_field);
        submitButton = findViewById(R.id.submit_button);
        submitText = findViewById(R.id.submit_text);
        statusIcon = findViewById(R.id.status_icon);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        closeButton.setOnClickListener(this);
        backButton59.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so this line must come after it. Submit stays
        // disabled until refreshSubmitState finds every field filled.
        submitButton.setClickable(false);
        countryRow.setOnClickListener(this);
        // Both the state row and the picker text lead to the state picker, but onClick opens it
        // only in picked-state mode.
        stateRow.setOnClickListener(this);
        stateSelectText.setOnClickListener(this);

        // Each editable field gets the same three hooks: focus styling, clearing focus when the
        // keyboard hides, and a watcher object bound to this activity.
        firstNameField.setOnFocusChangeListener((v, hasFocus) -> applyFirstNameFocusStyle(v, hasFocus));
        firstNameField.setOnKeyBoardHideListener((keyCode, event) -> onFirstNameKeyboardHidden(keyCode, event));
        firstNameField.addTextChangedListener(new FirstNameWatcher(this));

        lastNameField.setOnFocusChangeListener((v, hasFocus) -> applyLastNameFocusStyle(v, hasFocus));
        lastNameField.addTextChangedListener(new LastNameWatcher(this));
        lastNameField.setOnKeyBoardHideListener((keyCode, event) -> onLastNameKeyboardHidden(keyCode, event));

        cityField.setOnFocusChangeListener((v, hasFocus) -> applyCityFocusStyle(v, hasFocus));
        cityField.addTextChangedListener(new CityWatcher(this));
        cityField.setOnKeyBoardHideListener((keyCode, event) -> onCityKeyboardHidden(keyCode, event));

        stateField.setOnFocusChangeListener((v, hasFocus) -> applyStateFocusStyle(v, hasFocus));
        stateField.addTextChangedListener(new StateWatcher(this));
        stateField.setOnKeyBoardHideListener((keyCode, event) -> onStateKeyboardHidden(keyCode, event));

        addressField.setOnFocusChangeListener((v, hasFocus) -> applyAddressFocusStyle(v, hasFocus));
        addressField.addTextChangedListener(new AddressLineWatcher(this));
        addressField.setOnKeyBoardHideListener((keyCode, event) -> onAddressKeyboardHidden(keyCode, event));

        zipField.setOnFocusChangeListener((v, hasFocus) -> applyZipFocusStyle(v, hasFocus));
        zipField.addTextChangedListener(new ZipcodeWatcher(this));
        zipField.setOnKeyBoardHideListener((keyCode, event) -> onZipKeyboardHidden(keyCode, event));

        emailField.setOnFocusChangeListener((v, hasFocus) -> applyEmailFocusStyle(v, hasFocus));
        emailField.addTextChangedListener(new EmailFieldWatcher(this));
        emailField.setOnKeyBoardHideListener((keyCode, event) -> onEmailKeyboardHidden(keyCode, event));
    }

    /**
     * Clearing focus when the keyboard is dismissed fires the focus listener, which returns the
     * row to its idle style. The other keyboard-hidden handlers do the same for their fields.
     */
    private void onAddressKeyboardHidden(int keyCode, KeyEvent event) {
        addressField.clearFocus();
    }

    private void onStateKeyboardHidden(int keyCode, KeyEvent event) {
        stateField.clearFocus();
    }

    private void onCityKeyboardHidden(int keyCode, KeyEvent event) {
        cityField.clearFocus();
    }

    private void onLastNameKeyboardHidden(int keyCode, KeyEvent event) {
        lastNameField.clearFocus();
    }

    private void onEmailKeyboardHidden(int keyCode, KeyEvent event) {
        emailField.clearFocus();
    }

    private void onZipKeyboardHidden(int keyCode, KeyEvent event) {
        zipField.clearFocus();
    }

    private void onFirstNameKeyboardHidden(int keyCode, KeyEvent event) {
        firstNameField.clearFocus();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra defaults to false, which selects the address-view title, subtitle and
        // label.
        Intent data = getIntent();
        if (data != null) {
            fromCreditCard = data.getBooleanExtra(AppStringDecoder.decode(-90058896852173L), false);
        }
        titleText
                .setText(getString(fromCreditCard ? R.string.title_hardware_shipping : R.string.hardware_shipping_address));
        subtitleText
                .setText(getString(fromCreditCard ? R.string.description_hardware_shipping : R.string.ownership_dropdown_menu_address_title));
        submitText.setText(getString(fromCreditCard ? R.string.submit : R.string.view_address_detail));

        // Both requests start together and neither waits for the other, so their callbacks may
        // arrive in either order.
        loadHardwareStatus();
        loadCreditCardStatus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, are ignored and the form stays
        // as it was.
        if (requestCode == REQUEST_CODE_COUNTRY && resultCode == RESULT_OK) {
            // The picker returns the region as a JSON string, which is parsed back into a
            // RailoneRegionModel.
            String extra = data.getStringExtra(AppStringDecoder.decode(-90325184824525L));
            RailoneRegionModel regionModel = JsonUtils.fromJsonClass(extra, RailoneRegionModel.class);
            onRegionSelected(regionModel);
        } else if (requestCode == REQUEST_CODE_STATE && resultCode == RESULT_OK) {
            String extra = data.getStringExtra(AppStringDecoder.decode(-154088269300941L));
            RailoneRegionModel regionModel = JsonUtils.fromJsonClass(extra, RailoneRegionModel.class);
            // state keeps the name that is sent to the server, while the picked-state text may
            // show the Chinese name. stateField is not updated because this picker only opens when
            // stateField is hidden.
            state = regionModel.getName();
            stateSelectText.setText(
                    AppUtils.getLanguageIndex(HardwareShippingActivity.this) == 1 ? regionModel.getChineseName() : state);
            refreshSubmitState();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton59) {
            finish();
        } else if (v == closeButton) {
            // Close hides the soft keyboard and clears focus from every field, so each row falls
            // back to its idle style.
            InputMethodManager imm =
                    getSystemService(InputMethodManager.class);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            firstNameField.clearFocus();
            lastNameField.clearFocus();
            cityField.clearFocus();
            stateField.clearFocus();
            addressField.clearFocus();
            zipField.clearFocus();
            emailField.clearFocus();
        } else if (v == countryRow) {
            Intent intent = new Intent(this, CountrySelectActivity.class);
            startActivityForResult(intent, REQUEST_CODE_COUNTRY);
        } else if (v == stateRow || v == stateSelectText) {
            // For other countries the state is typed, so taps on the state row do nothing here.
            if (TextUtils.equals(country,
                    AppStringDecoder.decode(-171096339793101L))) {
                Intent intent = new Intent(this, StateSelectActivity.class);
                startActivityForResult(intent, REQUEST_CODE_STATE);
            }
        } else if (v == submitButton) {
            // Only the email is validated here; refreshSubmitState has already required the other
            // fields to be non-empty. An invalid address turns the email row red, and nothing is
            // sent.
            if (!AppUtils.isEmail(emailAddress)) {
                emailRow.setBackgroundResource(R.drawable.shape_radius15_c90);
                emailLabel.setTextColor(getColor(R.color.color_3D4054));
                emailField.setTextColor(getColor(R.color.color_ff484c));
                return;
            }
            if (null == hardwareModel) {
                hardwareModel = new HardwareModel();
            }
            // Copies the form into the model, overwriting whatever bindHardware loaded for these
            // fields.
            hardwareModel.setFirstName(firstName);
            hardwareModel.setLastName(lastName);
            hardwareModel.setCountry(country);
            hardwareModel.setCountryName(countryName);
            hardwareModel.setCity(city);
            hardwareModel.setState(state);
            hardwareModel.setAddressLine(addressLine);
            hardwareModel.setZipcode(zipcode);
            hardwareModel.setEmailAddress(emailAddress);

            // Updates an existing shipping record unless one is already in progress.
            if (fromCreditCard) {
                // With fromCreditCard true, updateHardware is used whatever the status.
                submitToServer(hardwareModel);
            } else if (status == COMPLETED) {
                // Example: with fromCreditCard false and status 0 (COMPLETED), updateHardware is
                // used as well.
                submitToServer(hardwareModel);
            } else {
                // Any other status, including the default 1 (NORMAL) when nothing was bound, goes
                // to submitHardware.
                submitHardware2(hardwareModel);
            }
        }
    }
}
