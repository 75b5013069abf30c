/*
 * Shows an address taken from a MultiAddressModel that arrives as JSON in the intent bundle, and
 * lets the user replace it. Ticking the checkbox or the phrase option enables the switch section.
 * A tap on that section routes by the model's type code to the phrase-input screen or the
 * key-store screen. The wallet option opens the key-store screen for result 12465, and an address
 * that comes back opens a password popup. One bundle, extras, is reused and changed before every
 * launch, so flags set by an earlier click are still in it for the next screen.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.popup.PasswordInputPopup;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.MultiAddressModel;
import app.util.AppUtils;

public class SwitchAddressActivity extends FusionBaseActivity implements View.OnClickListener
{

    /**
     * Taken from the model; stays 0 when no model was passed, which matches no branch in onClick.
     */
    private int addressType;
    private String selectedAddress;
    private MultiAddressModel multiAddress;
    private String titleText;

    /**
     * The intent bundle, read in initData; the later screens receive this same object after it has
     * been changed.
     */
    private Bundle extras;
    private LinearLayout backButton;
    private LinearLayout phraseOption;
    private LinearLayout walletOption;
    private CheckedTextView checkBox;
    private RelativeLayout multiDecodeSection;
    private TextView titleView;
    private TextView addressView;

    private void updateAddress(String address)
    {
        // Null or empty addresses are ignored; the popup is shown anchored to the back button
        // before being given the address.
        if (!TextUtils.isEmpty(address))
        {
            PasswordInputPopup popup = new PasswordInputPopup(this);
            popup.show(backButton);
            popup.setup(address, backButton);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_address);
        setSwipeBackEnabled(true);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState)
    {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.bgSignInAlt, true);

        backButton = (LinearLayout) findViewById(R.id.switchAddressClose);
        titleView = (TextView) findViewById(R.id.switchAddressTitle);
        addressView = (TextView) findViewById(R.id.switchAddressValue);
        walletOption = (LinearLayout) findViewById(R.id.switchAddressOptionWallet);
        phraseOption = (LinearLayout) findViewById(R.id.switchAddressOptionPhrase);
        checkBox = (CheckedTextView) findViewById(R.id.switchAddressCb);
        multiDecodeSection = (RelativeLayout) findViewById(R.id.addressSwitchBox);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState)
    {
        backButton.setOnClickListener(this);
        walletOption.setOnClickListener(this);
        phraseOption.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        multiDecodeSection.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        extras = this.getIntentBundle();
        if (extras != null)
        {
            String modelJson = extras.getString(AppStringDecoder.decode(-154839888577741L));
            // The title is read only when model JSON is present; otherwise the title view receives
            // null.
            if (!TextUtils.isEmpty(modelJson))
            {
                multiAddress = JsonUtils.fromJsonClass(modelJson, MultiAddressModel.class);
                titleText = extras.getString(AppStringDecoder.decode(-154912903021773L));
            }
        }
        titleView.setText(titleText);

        if (multiAddress != null)
        {
            addressType = multiAddress.getType();
            selectedAddress = multiAddress.getAddress();
            addressView.setText(selectedAddress);
        }
        // The wallet option is hidden when the application's user type is 4.
        walletOption.setVisibility(FusionApplication.getInstance().getUserType() == 4 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 12465 matches the request code used when the wallet option is tapped; cancelled results
        // or results without data are ignored.
        if (requestCode == 12465 && resultCode == RESULT_OK && data != null)
        {
            String address = data.getStringExtra(AppStringDecoder.decode(-155363874587853L));
            updateAddress(address);
        }
    }

    @Override
    public void onClick(View view)
    {
        if (view == backButton)
        {
            finish();
        }
        else if (view == walletOption)
        {
            // Sets the flag to true for the result launch; the branches below write false under
            // the same decoded key.
            extras.putBoolean(AppStringDecoder.decode(-104880828990669L), true);
            openActivityWithBundleForResult(MultiDecodeKeyStoreActivity.class, extras, 12465);
        }
        else if (view == checkBox || view == phraseOption)
        {
            // Section clickability and background follow the new checked state, and the
            // multiDecodeSection branch checks the state again before acting.
            checkBox.setChecked(!checkBox.isChecked());
            multiDecodeSection.setClickable(checkBox.isChecked());
            multiDecodeSection.setBackgroundResource(checkBox.isChecked() ? R.drawable.background_switch_address_box_regular : R.drawable.background_switch_address_box_disabled);
        }
        else if (view == multiDecodeSection && checkBox.isChecked())
        {
            // Type 2 needs a non-empty address, which it passes under a decoded key; with an empty
            // address the click does nothing.
            if (addressType == 2)
            {
                if (TextUtils.isEmpty(selectedAddress))
                {
                    return;
                }
                extras.putString(AppStringDecoder.decode(-155462658835661L), selectedAddress);
                openActivityWithBundle(SwitchAddressInputPhraseActivity.class, extras);
            }
            else if (addressType == 1)
            {
                extras.putBoolean(AppStringDecoder.decode(-104880828990669L), false);
                openActivityWithBundle(MultiDecodeKeyStoreActivity.class, extras);
            }
            else if (addressType == 4)
            {
                extras.putBoolean(AppStringDecoder.decode(-104880828990669L), false);
                // Type 4 sends the same screen as type 1 but also stores 3 under a second decoded
                // key.
                extras.putInt(AppStringDecoder.decode(-104971023303885L), 3);
                openActivityWithBundle(MultiDecodeKeyStoreActivity.class, extras);
            }
        }
    }
}
