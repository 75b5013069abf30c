/*
 * Lets the user pick a country and type a phone number, then looks that number up on the server as
 * a transfer recipient. initData reads the transfer details from the arguments and starts loading
 * per-country phone patterns into countryCodes. It also creates the libphonenumber instance and
 * loads the country list. Choosing a country in PickActivity (request 111) updates countryCode,
 * countryLocale, dialCode and the input hint. On submit the text is parsed with the current
 * locale, and a searchUserFriend request goes to PaymentPhoneCallback. The listeners set in
 * onRestoreState use views bound in onCreate2, and showCountry and onClick use phoneNumberUtil, so
 * those steps must have run first.
 */
package app.trade;


import com.valnonix.chainge.android.R;
import app.util.JsonUtils;

import com.valnonix.chainge.android.api.ApiService;
import app.ui.BaseFragment;
import app.callback2.ApiSubscriber;
import com.valnonix.chainge.android.countrypicker.Country;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.countrypicker.Language;
import com.valnonix.chainge.android.countrypicker.PickActivity;
import com.valnonix.chainge.android.entity.CountryModel;
import com.valnonix.chainge.android.entity.DataModel;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.util.HashMap;
import java.util.Map;
import app.util.AppUtils;
import app.util.LogUtils;
import strings.AppStringDecoder;

public class PhoneEntryFragment  extends BaseFragment implements View.OnClickListener {

    /**
     * The asset symbol and amount come from the fragment arguments; this class only stores them.
     */
    String symbol;
    String sendAmount;

    LinearLayout countryCodeText;
    RelativeLayout submitButton;
    EditText phoneNumberInput;
    TextView countryCodeLabel;

    /**
     * The defaults describe China and are replaced together by showCountry, so the locale, the
     * dial code with "+" and the bare code stay in step.
     */
    String countryLocale = "CN";
    String dialCode = "+86";
    private String countryCode =  "86";
    private RelativeLayout countryPickerLayout;
    private TextView countryNameText;
    private LinearLayout countryNameLayout;
    private ImageView countryFlag;
    private TextView placeholderText;
    /**
     * Holds the national number built in onClick; it is reset to empty whenever the country
     * changes.
     */
    private String phoneNumber = "";

    /**
     * Stays null until initData runs.
     */
    PhoneNumberUtil phoneNumberUtil = null;

    /**
     * The field starts at 1, but initData falls back to 0 when arguments exist without this key.
     */
    private int transactionAssetsType = 1;

    boolean firstCheck = true;

    // phone number patterns keyed by country code
    Map<String, String> countryCodes;
    /**
     * The watcher is given this fragment, so it can reach its fields and methods.
     */
    TextWatcher phoneWatcher = new PhoneNumberTextWatcher(this);

    /**
     * This is read with its own current value as the default, so it stays null unless the
     * arguments carry it.
     */
    String optionPairKey;

    boolean timeFramed;
    String startTime;
    String leaveNote;

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // The page hook runs before the base class handles the visibility change.
        if (isVisible) onVisibleWork();
        else onHiddenWork();
        super.onVisibilityChanged(isVisible);
    }

    /** Hooks for the page being shown and hidden; the phone page has no work of its own there. */
    public void onVisibleWork() {
    }

    public void onHiddenWork() {
    }

    /**
     * A null model is ignored. Otherwise the dial code is built from the numeric code (e.g. 44
     * gives "+44"), and the hint shows libphonenumber's national-format example for the locale
     * when one exists. Language index 1 picks the Simplified Chinese name, and any other index
     * picks English. The input and the stored number are cleared so a number typed for the old
     * country is not kept.
     */
    private void showCountry(CountryModel model) {
        if (model != null) {
            countryPickerLayout.setBackgroundResource(R.drawable.bg_input_row);
            countryFlag.setImageResource(R.drawable.ic_country_flag_default);
            countryCode = String.valueOf(model.getCode());
            countryLocale = model.getLocale();
            dialCode = "+" + countryCode;
            countryNameLayout.setVisibility(View.VISIBLE);
            placeholderText.setVisibility(View.GONE);

            Phonenumber.PhoneNumber exampleNumber = phoneNumberUtil.getExampleNumber(countryLocale);
            if (exampleNumber != null) {
                String format = phoneNumberUtil.format(exampleNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
                LogUtils.log("phoneFormat===>" + format);
                phoneNumberInput.setHint(format);
            }

            int language = AppUtils.getLanguageIndex(getHostContext());
            countryNameText.setText(language == 1 ? model.getSc() : model.getEn());
            phoneNumberInput.setText("");
            phoneNumber = "";
        }
    }


    /**
     * A loading indicator is shown, then the code, the number and a combined keyword are sent,
     * e.g. "44" and "7911123456" give "+447911123456". The call runs on the io scheduler, and
     * PaymentPhoneCallback receives the result on the main thread together with the code and
     * number it was searched with.
     */
    private void searchFriend(String countryCode, String phoneNumber) {
        showLoading(getHostContext());
        Map mapVal = new HashMap<>();
        mapVal.put("countryCode", countryCode);
        mapVal.put("phoneNumber", phoneNumber);
        mapVal.put("keyword", "+" + countryCode + phoneNumber);

        ApiSubscriber<DataModel> subscriber = new ApiSubscriber<>(getHostContext());
        subscriber.setCallback(new PaymentPhoneCallback(this, countryCode, phoneNumber));

        subscriber.setType(DataModel.class);
        app.callback2.ApiClient
                .getInstance(getHostContext())
                .create(ApiService.class)
                .searchUserFriend(mapVal)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Returns false until the pattern map has been loaded, and also for a country code that has no
     * pattern.
     */
    final boolean isPhoneValid(CharSequence phone) {
        if (countryCodes != null && countryCodes.containsKey(countryCode)) {
            return AppUtils.matchesPattern(phone, countryCodes.get(countryCode));
        }
        return false;
    }

    /**
     * MapCallback supplies the generic Map type so the subscriber can turn the response into
     * Map<String, String>; the result goes to PhoneRegExCallback.
     */
    private void fetchPhoneRegEx() {
        ApiSubscriber<Map<String,String>> subscriber = new ApiSubscriber<>(getHostContext());
        subscriber.setCallback(new PhoneRegExCallback(this));
        subscriber.setType(new MapCallback(this).getType());
        app.callback2.ApiClient
                .getInstance(getHostContext())
                .create(ApiService.class)
                .getPhoneRegEx()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result is handled; when a cancelled pick or a null intent arrives, the
        // current country stays as it is.
        super.handleActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 111 is the request code onClick uses to open PickActivity; the country comes
                // back as JSON.
                case 111:
                    if (data != null) {
                        // The country comes back as JSON under a key produced by AppStringDecoder
                        // and is turned into a CountryModel.
                        CountryModel country = JsonUtils.fromJsonClass(data.getStringExtra(AppStringDecoder.decode(-102196474430669L)), CountryModel.class);
                        showCountry(country);
                        break;
                    }

                    break;
            }

        }
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        // Only binds views; listeners are attached later in onRestoreState.
        countryPickerLayout = (RelativeLayout) this.findView(R.id.relative_country);
        countryNameLayout = (LinearLayout) this.findView(R.id.lay_country_name);
        placeholderText = (TextView) this.findView(R.id.tv_country_name_hint);
        countryNameText = (TextView) this.findView(R.id.tv_country_name);
        countryFlag = (ImageView) this.findView(R.id.img_select_country_code);
        countryCodeLabel = (TextView) this.findView(R.id.tv_phone_number_hint);
        phoneNumberInput = (EditText) this.findView(R.id.et_phone_number);
        countryCodeText = (LinearLayout) this.findView(R.id.lay_mobile_style);
        submitButton = (RelativeLayout) this.findView(R.id.btn_btn_send);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        countryPickerLayout.setOnClickListener(this);
        phoneNumberInput.addTextChangedListener(phoneWatcher);
        submitButton.setOnClickListener(this);
        // The submit button starts out not clickable.
        submitButton.setClickable(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With no arguments, every transfer field keeps its initial value.
        Bundle bundle = getArguments();
        if (bundle != null) {

            symbol = bundle.getString(AppStringDecoder.decode(-43402667115725L));
            sendAmount = bundle.getString(AppStringDecoder.decode(-43432731886797L));

            timeFramed = bundle.getBoolean("time_framed",false);
            startTime = bundle.getString("start_time");
            transactionAssetsType = bundle.getInt("transactionAssetsType",0);
            optionPairKey = bundle.getString("optionPairKey", optionPairKey);
            leaveNote = bundle.getString("leaveNote");
        }

        // The pattern request goes out before phoneNumberUtil is created, but the response arrives
        // later on the main thread.
        fetchPhoneRegEx();

        phoneNumberUtil = PhoneNumberUtil.createInstance(getHostContext());
        try {
            int language = AppUtils.getLanguageIndex(getHostContext());
            // A failure to load the country list is only printed, so the page still opens.
            Country.load(getHostContext(), language == 1 ? Language.SIMPLIFIED_CHINESE : Language.ENGLISH);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The submit button and the country row share this handler and are told apart by comparing the
     * view that was clicked.
     */
    @Override
    public void onClick(View cv) {
        if (cv ==  submitButton) {

            try {

                String input = phoneNumberInput.getText().toString();
                // The text is parsed with the chosen locale as the default region, e.g.
                // "07911123456" under GB gives the national number 7911123456, which the next
                // branch turns back into "07911123456".
                Phonenumber.PhoneNumber parsed = phoneNumberUtil.parse(input, countryLocale);
                // keep a leading zero that the parser strips from the national number
                if (input.startsWith("0")) {
                    phoneNumber = "0" + parsed.getNationalNumber();
                } else {
                    phoneNumber  = String.valueOf(parsed.getNationalNumber());
                }

                searchFriend(countryCode,phoneNumber);

            } catch (NumberParseException e) {
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (cv == countryPickerLayout) {
            Intent intent = new Intent(getHostContext(), PickActivity.class);
            // The request code 111 must match the case in handleActivityResult.
            startActivityForResult(intent, 111);
        }

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here; the caller attaches the returned view.
        return inflater.inflate(R.layout.fragment_send_phone_no, container, false);
    }
}
