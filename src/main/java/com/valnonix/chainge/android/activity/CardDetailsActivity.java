/*
 * Shows a credit card's number, holder name, expiry, network and CVV from the API, and lets the
 * user copy the number, name or CVV by tapping their rows. onCreate2 looks up the views,
 * onRestoreState attaches click handlers to them, and loadCardDetails starts the request for the
 * card. bindCard takes a card model, stores its raw values in fields and fills the text views.
 * onClick later copies those stored fields to the clipboard and swaps each tapped row to its
 * copied label.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback2.ApiSubscriber;
import app.util.ClipboardUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.CreditCardDataModel;
import com.valnonix.chainge.android.entity.CreditCardModel;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import com.valnonix.chainge.android.api.ApiService;
import app.util.AppUtils;

public class CardDetailsActivity extends FusionBaseActivity implements View.OnClickListener {
    private RelativeLayout        cardNumberLayout;
    private RelativeLayout        holderNameLayout;
    private LinearLayout          cardNumberContent;
    private RelativeLayout        pinDot3;
    private LinearLayout          backButton15;
    private TextView              captcha;
    private TextView              captchaConfig;
    private TextView              captchaListener;
    private TextView              iconHolderText;
    /**
     * Raw values kept by bindCard for copying. They stay null until bindCard receives a non-null
     * model, and cardNumber is stored ungrouped, unlike the text shown on screen.
     */
    private String                cardNumber;
    private String                holderName;
    private String                cvv;
    private TextView              ApiManager;
    private TextView              actionButton;
    private TextView              digitButton6;
    private TextView              digitButton5;
    private TextView              digitButton7;
    private TextView              digitButton8;
    private TextView              callOptionLayout;
    private LinearLayout          pinDot5;
    private TextView              accountType;
    private LinearLayout          captchaListener2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_details);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadCardDetails();
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        // Views are assigned here, so onRestoreState and bindCard both depend on this running
        // before them.
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.colorCyan, true);
        backButton15 = findViewById(R.id.backButton1);
        cardNumberLayout = findViewById(R.id.cardNumberLayout);
        cardNumberContent = findViewById(R.id.accountLayout);
        accountType = findViewById(R.id.accountType);
        captchaListener = findViewById(R.id.captchaListener);
        captchaConfig = findViewById(R.id.captchaConfig);
        holderNameLayout = findViewById(R.id.holderNameLayout);
        pinDot5 = findViewById(R.id.emailLayout);
        captcha = findViewById(R.id.email);
        ApiManager = findViewById(R.id.userName);
        digitButton5 = findViewById(R.id.captchaOutput);
        digitButton6 = findViewById(R.id.password);
        pinDot3 = findViewById(R.id.exchangeLayout);
        captchaListener2 = findViewById(R.id.walletLayout);
        digitButton7 = findViewById(R.id.networkFeeContent);
        digitButton8 = findViewById(R.id.liquidityContent);
        callOptionLayout = findViewById(R.id.cvv);
        actionButton = findViewById(R.id.mastercardText);
        iconHolderText = findViewById(R.id.historyTitle);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Assumes onCreate2 has already assigned these views; otherwise each call here throws a
        // NullPointerException.
        backButton15.setOnClickListener(this);
        cardNumberLayout.setOnClickListener(this);
        holderNameLayout.setOnClickListener(this);
        pinDot3.setOnClickListener(this);
    }

    // Tapping a row copies its value and replaces the row's content with its "copied" label.
    @Override
    public void onClick(View v) {
        if (v == backButton15) {
            finish();
        } else if (v == cardNumberLayout) {
            // The copied label doubles as a once-only flag: after the first tap that copies a
            // number it stays visible and nothing here hides it again, so later taps neither copy
            // nor change views.
            if (cardNumber != null && captchaConfig.getVisibility() != View.VISIBLE) {
                ClipboardUtils.copyToClipboard(this, cardNumber);
                captchaConfig.setVisibility(View.VISIBLE);
                cardNumberContent.setVisibility(View.GONE);
                accountType.setVisibility(View.GONE);
                captchaListener.setVisibility(View.GONE);
            }
        } else if (v == holderNameLayout) {
            // The holder name and CVV rows follow the same once-only rule as the card number row,
            // each keyed on its own copied label.
            if (digitButton5.getVisibility() != View.VISIBLE) {
                ClipboardUtils.copyToClipboard(this, holderName);
                digitButton5.setVisibility(View.VISIBLE);
                pinDot5.setVisibility(View.GONE);
                captcha.setVisibility(View.GONE);
                ApiManager.setVisibility(View.GONE);
            }
        } else if (v == pinDot3) {
            if (callOptionLayout.getVisibility() != View.VISIBLE) {
                ClipboardUtils.copyToClipboard(this, cvv);
                callOptionLayout.setVisibility(View.VISIBLE);
                captchaListener2.setVisibility(View.GONE);
                digitButton7.setVisibility(View.GONE);
                digitButton8.setVisibility(View.GONE);
            }
        }
    }

    private void loadCardDetails() {
        ApiSubscriber<CreditCardDataModel> listener = new ApiSubscriber<>(this);
        listener.setCallback(new CardDetailsCallback(this));
        listener.setType(CreditCardDataModel.class);
        // The request runs on the IO scheduler and its result is delivered on the Android main
        // thread, so the callback can update views. setType gives the listener the class of the
        // response.
        ApiClient.getInstance(this).create(ApiService.class)
                .getCreditCard().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }

    /**
     * Package-private, so other code in this package can call it. A null model returns early and
     * leaves every field and view unchanged.
     */
    final void bindCard(CreditCardModel result) {
        if (result == null) {
            return;
        }

        cardNumber = result.getCardNumber();
        // The cardHolder string resource formats the first and last names together, and that one
        // string is both shown and copied.
        holderName = getString(R.string.cardHolder, result.getFirstName(), result.getLastName());

        // Only the displayed number goes through groupByFour; the clipboard gets the stored
        // cardNumber exactly as returned.
        captchaListener.setText(AppUtils.groupByFour(cardNumber));
        ApiManager.setText(holderName);
        actionButton.setText(result.getCardNetwork().toUpperCase());
        digitButton6.setText(result.getExpire());

        // The CVV is written into digitButton8, which is one of the views the CVV row hides when
        // it is tapped.
        cvv = result.getCvv();
        digitButton8.setText(cvv);
    }
}
