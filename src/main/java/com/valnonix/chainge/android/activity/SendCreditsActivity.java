/*
 * Setup is split across the base class hooks. onCreate2 binds the views, and onRestoreState wires
 * listeners to them, so it must run after onCreate2. Pressing send posts friendUuid and the typed
 * amount to submitRailoneTransfer, and ContactPickResultListener handles the response. Contact
 * picks and the progress screen's close both arrive through onActivityResult.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.api.ApiService;
import com.valnonix.chainge.android.entity.ContactKYCModel;
import com.valnonix.chainge.android.view.EditTextView;

import java.util.HashMap;
import java.util.Map;

import app.callback2.ApiClient;
import app.callback2.ApiSubscriber;
import app.util.AppUtils;
import app.util.JsonUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import strings.AppStringDecoder;

/**
 * Sends card credits to one of the user's KYC contacts: the contact comes from
 * ContractSelectActivity, the server checks the amount against the credits, and once it takes the
 * transfer the progress screen opens. Its close returns RESULT_OK to the credits screen.
 */
public class SendCreditsActivity extends FusionBaseActivity implements View.OnClickListener {
    /**
     * Request codes that onActivityResult uses to tell the contact pick from the progress screen's
     * result.
     */
    private static final int REQUEST_CONTACT = 1307;
    private static final int REQUEST_PROGRESS = 1308;

    private LinearLayout backLayout;
    private LinearLayout contactLayout;
    private TextView contactText;
    private TextView balanceText;
    private RelativeLayout sendButton;
    EditTextView amountInput;
    /** The amount typed, kept without grouping commas by SendCreditsTextWatcher. */
    String recipientAddress;
    private ContactKYCModel contact;
    /**
     * Created with the activity and attached to amountInput in onRestoreState.
     */
    TextWatcher inputTextWatcher = new SendCreditsTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_credits);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        backLayout = findViewById(R.id.ll_back);
        balanceText = findViewById(R.id.tv_address);
        contactLayout = findViewById(R.id.lay_contact);
        contactText = findViewById(R.id.tv_contact_user_name);
        amountInput = findViewById(R.id.et_amount);
        sendButton = findViewById(R.id.rl_confirm);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backLayout.setOnClickListener(this);
        contactLayout.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        amountInput.addTextChangedListener(inputTextWatcher);
        // Run once here so the button starts disabled while no contact is set.
        updateButtonState();
    }

    /**
     * Only shows the balance, formatted to two decimals; no other state is set here.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // CreditsAvailableActivity hands the available credits on under this key.
        balanceText.setText(AppUtils.formatTwoDecimals(getIntent().getStringExtra(AppStringDecoder.decode(-51146493150413L))));
    }

    /** Sending needs a contact and a positive amount. */
    final void updateButtonState() {
        // False when no contact is set or the amount is not above zero. For example, with a
        // contact set, an amount of 0 keeps sending disabled and 5 enables it.
        boolean valid = contact != null && AppUtils.isGreaterThanZero(recipientAddress);
        // Being unclickable keeps onClick from reaching sendCredits while the form is incomplete.
        sendButton.setClickable(valid);
        sendButton.setBackgroundResource(valid ? R.drawable.bg_submit_enabled : R.drawable.bg_submit_disabled);
    }

    /**
     * Relies on contact being non-null, which the button state ensures. The loading dialog is not
     * dismissed in this method.
     */
    private void sendCredits() {
        showLoadingDialogDefault(this);
        Map<String, String> params = new HashMap<>();
        params.put("friendUuid", contact.getFriendUuid());
        // The typed amount is sent as stored, with no reformatting.
        params.put("amount", recipientAddress);
        ApiSubscriber<String> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new ContactPickResultListener(this));
        subscriber.setType(String.class);
        // The request runs on an IO thread, and its result is delivered on the main thread, where
        // the listener can touch views.
        ApiClient.getInstance(this).create(ApiService.class)
                .submitRailoneTransfer(JsonUtils.toJsonRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results of either request are ignored, so the current contact stays.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CONTACT && data != null) {
            // A missing or empty JSON string keeps the earlier contact.
            String json = data.getStringExtra(AppStringDecoder.decode(-48174375781581L));
            if (!TextUtils.isEmpty(json)) {
                contact = JsonUtils.fromJsonClass(json, ContactKYCModel.class);
                // The contact's first and last names fill the cardHolder format string.
                contactText.setText(getString(R.string.cardHolder, contact.getFirstName(), contact.getLastName()));
                // Rechecked because the contact can be the last missing input.
                updateButtonState();
            }
        } else if (requestCode == REQUEST_PROGRESS) {
            // The credits screen closes too once the transfer is under way.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            finish();
        } else if (v == contactLayout) {
            // The chosen contact comes back in onActivityResult under REQUEST_CONTACT.
            startActivityForResult(new Intent(this, ContractSelectActivity.class), REQUEST_CONTACT);
        } else if (v == sendButton) {
            sendCredits();
        }
    }
}
