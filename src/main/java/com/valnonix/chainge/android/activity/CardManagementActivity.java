/*
 * Shows the user's payment card screen: it binds the views, asks the API for the card status,
 * region data and user info, and changes the screen to match the card's status code. Each request
 * runs on an I/O thread and hands its result on the main thread to a callback that receives this
 * activity. updateCardUi sets the state-dependent views, and onClick routes each tap to another
 * screen, to the clipboard or into a passcode flow. The passcode flows come back through
 * onActivityResult, using request codes 1006 and 1007. Views must be bound in onCreate2 before
 * onRestoreState registers listeners on them or updateCardUi changes them.
 */
package com.valnonix.chainge.android.activity;

import app.util.AppUtils;
import app.util.ClipboardUtils;
import app.util.DateUtils;

import com.valnonix.chainge.android.api.ApiService;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiSubscriber;
import strings.AppStringDecoder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.CreditCardDataModel;
import com.valnonix.chainge.android.entity.CreditCardModel;
import com.valnonix.chainge.android.entity.RailoneRegionModel;
import com.valnonix.chainge.android.entity.UserInfo;
import app.callback2.ApiClient;

public class CardManagementActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout backLayout;
    private LinearLayout transactionsLayout;
    private TextView labelTop;
    private LinearLayout creditsLayout;
    private TextView statusText;
    TextView actionText;
    private TextView creditsText;
    private LinearLayout cardLayout;
    private LinearLayout transactionHistoryLayout;
    private LinearLayout passcodeLayout;
    private LinearLayout cardBackgroundLayout;
    TextView primaryAmountText;
    TextView pendingText;
    TextView receiveAmountText;
    private RelativeLayout submitButton;
    private LinearLayout popupLayout;
    private TextView swapText;
    TextView infoText;
    private TextView copyHintText;
    private RelativeLayout unlockLayout;
    private RelativeLayout cardLocked;
    private TextView changePinText;
    private RelativeLayout overlayLayout;
    private TextView balanceLabel;
    private RelativeLayout reviewLayout;
    private RelativeLayout frozenLayout;
    private RelativeLayout activeLayout;
    private RelativeLayout expiredLayout;
    SwipeRefreshLayout swipeRefreshLayout;
    private TextView cardNumberText;
    private ImageView cardIconBottom;
    private ImageView cardIconTop;
    private TextView topUpText;
    private TextView daysLeftText;
    private TextView creditsDetailText;
    private TextView holderText;
    private TextView creditsHistoryText;
    private TextView expiryText;
    /**
     * These fields have no access modifier, so other classes in this package can read and assign
     * them; none of them is assigned in this class. pendingOrderId controls whether the card taps
     * open the bill payment screen, copyText is what the submit button copies, and cardIndex and
     * accountId are passed on to other screens.
     */
    String pendingOrderId;
    String copyText;
    String accountId;
    int cardIndex;
    String pendingAmount;
    /**
     * Set only by updateCardUi, which substitutes a decoded constant when the server value is
     * empty; until that runs it is null, and the creditsLayout and transactionsLayout taps pass it
     * on as it is.
     */
    private String availableAmount;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only the referral code request starts here; the region and card requests wait for
        // onLayoutReady.
        loadReferralCode();
    }

    private void unlockCard() {
        // The loading dialog opens before the request; only the unlock request shows one here.
        showLoadingDialogDefault(this);
        // Every request method follows the same pattern: build an ApiSubscriber bound to this
        // activity, attach a callback and the expected result type, then subscribe on
        // Schedulers.io and observe on the main thread so the callback can touch views.
        ApiSubscriber<String> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new CardRefreshCallback(this));
        subscriber.setType(String.class);
        ApiClient.getInstance(this).create(ApiService.class).unlock()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Package-private and final, unlike the other loaders, so refreshCards and code elsewhere in
     * the package can reload the card status.
     */
    final void loadCards() {
        ApiSubscriber<CreditCardDataModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new CreditCardInfoCallback(this));
        subscriber.setType(CreditCardDataModel.class);
        ApiClient.getInstance(this).create(ApiService.class).getStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void loadRegions() {
        ApiSubscriber<RailoneRegionModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new RewardsRegionCallback(this));
        subscriber.setType(RailoneRegionModel.class);
        ApiClient.getInstance(this).create(ApiService.class).getReferrals()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void loadReferralCode() {
        ApiSubscriber<UserInfo> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new UserInfoCallback(this));
        subscriber.setType(UserInfo.class);
        ApiClient.getInstance(this).create(ApiService.class).getReferralCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_management);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        // Any progress indicator left by the base class is dismissed before the views are bound.
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.color_chainge_status_bar, true);
        backLayout = findViewById(R.id.backLayout);
        swipeRefreshLayout = findViewById(R.id.swipeLayout);
        cardLocked = findViewById(R.id.cardLocked);
        expiredLayout = findViewById(R.id.expiredLayout);
        cardNumberText = findViewById(R.id.balanceTextTop);
        holderText = findViewById(R.id.holderText);
        // Several fields are bound to ids that carry another field's name: frozenLayout gets
        // R.id.reviewLayout and reviewLayout gets R.id.frozenLayout, and the same cross-over holds
        // for expiryText, creditsDetailText, daysLeftText, statusText, labelTop,
        // cardBackgroundLayout and passcodeLayout. Behaviour follows the field, so check the id
        // before editing a view's role.
        frozenLayout = findViewById(R.id.reviewLayout);
        creditsHistoryText = findViewById(R.id.creditsHistoryText);
        reviewLayout = findViewById(R.id.frozenLayout);
        activeLayout = findViewById(R.id.activeLayout);
        topUpText = findViewById(R.id.topUpText);
        expiryText = findViewById(R.id.creditsDetailText);
        creditsDetailText = findViewById(R.id.daysLeftText);
        daysLeftText = findViewById(R.id.amountText);
        creditsLayout = findViewById(R.id.sendLayout);
        statusText = findViewById(R.id.labelTop);
        cardLayout = findViewById(R.id.cardLayout);
        actionText = findViewById(R.id.actionText);
        labelTop = findViewById(R.id.statusText);
        cardBackgroundLayout = findViewById(R.id.passcodeLayout);
        passcodeLayout = findViewById(R.id.cardBackgroundLayout);
        creditsText = findViewById(R.id.creditsText);
        transactionHistoryLayout = findViewById(R.id.transactionHistoryLayout);
        balanceLabel = findViewById(R.id.balanceLabel);
        transactionsLayout = findViewById(R.id.transactionsLayout);
        primaryAmountText = findViewById(R.id.primaryAmountText);
        pendingText = findViewById(R.id.pendingText);
        receiveAmountText = findViewById(R.id.changeText);
        submitButton = findViewById(R.id.submitButton);
        popupLayout = findViewById(R.id.centerLayout);
        swapText = findViewById(R.id.swapText);
        infoText = findViewById(R.id.infoText);
        copyHintText = findViewById(R.id.copyHintText);
        unlockLayout = findViewById(R.id.unlockLayout);
        changePinText = findViewById(R.id.changePinText);
        cardIconBottom = findViewById(R.id.cardIconBottom);
        cardIconTop = findViewById(R.id.cardIconTop);
        overlayLayout = findViewById(R.id.overlayLayout);

        // The refresh spinner's background uses the status bar color, and its arrow cycles through
        // the three listed colors.
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.color_chainge_status_bar);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorGardenGreen, R.color.colorAccent, R.color.colorDark);
    }

    @Override
    public void onLayoutReady() {
        loadRegions();
        loadCards();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Calling setOnClickListener makes a view clickable again, so if this ran after
        // updateCardUi it would undo the setClickable(false) applied at status 11.
        backLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        passcodeLayout.setOnClickListener(this);
        transactionHistoryLayout.setOnClickListener(this);
        transactionsLayout.setOnClickListener(this);
        creditsLayout.setOnClickListener(this);
        cardLayout.setOnClickListener(this);
        changePinText.setOnClickListener(this);
        overlayLayout.setOnClickListener(this);
        creditsHistoryText.setOnClickListener(this);
        creditsDetailText.setOnClickListener(this);
        topUpText.setOnClickListener(this);

        // A pull gesture reloads only the card status, not the regions or the referral code.
        swipeRefreshLayout.setOnRefreshListener(this::refreshCards);
    }

    private void refreshCards() {
        // The spinner is set to refreshing here; nothing in this class turns it off again.
        swipeRefreshLayout.setRefreshing(true);
        loadCards();
    }

    /**
     * Each status code picks exactly one of the status panels, while cardLocked depends only on
     * the code being below 11. For example, status 8 shows both cardLocked and activeLayout, and
     * status 11 shows only unlockLayout. A code outside 7 to 11 leaves every status panel hidden.
     */
    final void updateCardUi(int cardStatus, CreditCardModel creditData) {
        cardLocked.setVisibility(cardStatus < 11 ? View.VISIBLE : View.GONE);
        unlockLayout.setVisibility(cardStatus == 11 ? View.VISIBLE : View.GONE);
        expiredLayout.setVisibility(cardStatus == 7 ? View.VISIBLE : View.GONE);
        activeLayout.setVisibility(cardStatus == 8 ? View.VISIBLE : View.GONE);
        frozenLayout.setVisibility(cardStatus == 9 ? View.VISIBLE : View.GONE);
        reviewLayout.setVisibility(cardStatus == 10 ? View.VISIBLE : View.GONE);
        String cardNumber = creditData.getCardNumber();
        availableAmount = TextUtils.isEmpty(creditData.getAvailableAmount())
                ? AppStringDecoder.decode(-32244342080717L)
                : creditData.getAvailableAmount();
        // Numbers longer than eight characters are cut to their first eight, so "1234567890123456"
        // is shown as "12345678"; shorter or empty values are kept as they are.
        if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() > 8)
            cardNumber = cardNumber.substring(0, 8);
        // The number is cleared for any status of 6 or less.
        cardNumberText.setText(cardStatus <= 6 ? null : cardNumber);
        // One of two decoded prefixes is chosen, depending on AppUtils.containsIgnoreCase with a
        // decoded constant and the amount. In the first branch the amount also has one decoded
        // substring replaced before formatTwoDecimals runs.
        String cardBalance = AppUtils.containsIgnoreCase(AppStringDecoder.decode(-32252932015309L), availableAmount)
                ? AppStringDecoder.decode(-32261521949901L) + AppUtils.formatTwoDecimals(availableAmount.replace(
                        AppStringDecoder.decode(-32274406851789L), AppStringDecoder.decode(-32282996786381L)))
                : AppStringDecoder.decode(-32287291753677L) + AppUtils.formatTwoDecimals(availableAmount);
        statusText.setText(cardBalance);
        // Status 8 clears the holder line; every other status formats first and last name through
        // the str_name_holder string.
        String holderName = cardStatus == 8 ? null : getString(R.string.str_name_holder, creditData.getFirstName(), creditData.getLastName());
        holderText.setText(holderName);
        String expiration = creditData.getDueDate();
        // A due date that DateUtils.parseDate cannot read leaves both date views unchanged,
        // keeping whatever text they showed before.
        if (DateUtils.parseDate(expiration) != null) {
            if (cardStatus == 10) {
                expiryText.setText(DateUtils.trimToDate(expiration));
            } else if (cardStatus == 9) {
                // The day count comes from DateUtils.daysBetween with the due date first and the
                // current time second, and is shown through str_in_card_detail_days.
                int daysLeft = DateUtils.daysBetween(expiration, DateUtils.getNowString());
                daysLeftText.setText(getString(R.string.str_in_card_detail_days, String.valueOf(daysLeft)));
            }
        }
        // Status 11 switches the card to a dark background with purple text and white icons; every
        // other status uses the black-on-light set.
        cardBackgroundLayout.setBackgroundResource(cardStatus == 11 ? R.color.drawable_card_black : R.color.drawable_card_center);
        creditsText.setTextColor(cardStatus == 11 ? getColor(R.color.colorJacksonsPurple) : getColor(R.color.colorBlack));
        balanceLabel.setTextColor(cardStatus == 11 ? getColor(R.color.colorJacksonsPurple) : getColor(R.color.colorBlack));
        statusText.setTextColor(cardStatus == 11 ? getColor(R.color.colorJacksonsPurple) : getColor(R.color.colorBlack));
        statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, cardStatus == 11 ? getDrawable(R.drawable.icon_card_unlock_white) :
                getDrawable(R.drawable.icon_arrow_black), null);
        cardIconBottom.setImageResource(cardStatus == 11 ? R.drawable.icon_card_dot_white : R.drawable.icon_card_dot_black);
        cardIconTop.setImageResource(cardStatus == 11 ? R.drawable.icon_card_bank_white : R.drawable.icon_card_bank_black);
        // At status 11 these four views stop taking taps, so their onClick branches cannot run
        // until another status is applied.
        passcodeLayout.setClickable(cardStatus != 11);
        transactionHistoryLayout.setClickable(cardStatus != 11);
        creditsLayout.setClickable(cardStatus != 11);
        cardLayout.setClickable(cardStatus != 11);
        // The label and action colours fall into three groups: statuses 8 and 9 are white, 11 is
        // purple with the unlock icon, and every other status is grey and black.
        if (cardStatus == 8 || cardStatus == 9) {
            labelTop.setTextColor(getColor(R.color.colorWhite));
            actionText.setTextColor(getColor(R.color.colorWhite));
            actionText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getDrawable(R.drawable.arrow_right_white), null);
        } else if (cardStatus == 11) {
            labelTop.setTextColor(getColor(R.color.colorJacksonsPurple));
            actionText.setTextColor(getColor(R.color.colorJacksonsPurple));
            actionText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getDrawable(R.drawable.icon_card_unlock_white), null);
        } else {
            labelTop.setTextColor(getColor(R.color.colorGreyHeader));
            actionText.setTextColor(getColor(R.color.colorBlack));
            actionText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getDrawable(R.drawable.icon_arrow_black), null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing result Intent ends handling even for request 1007, whose branch never reads
        // it, so the passcode screen must return both RESULT_OK and an Intent.
        if (data == null || resultCode != RESULT_OK) return;
        // Request 1006 comes from the passcodeLayout tap; the card details screen opens only when
        // a non-empty value comes back under the decoded extra key.
        if (requestCode == 1006) {
            String pinText = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
            if (!TextUtils.isEmpty(pinText)) {
                Intent intent = new Intent();
                intent.setClass(this, CardDetailsActivity.class);
                startActivity(intent);
            }
        } else if (requestCode == 1007) {
            unlockCard();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            finish();
        } else if (v == submitButton) {
            // While the copy hint is visible, further taps are ignored, so the text is copied at
            // most once. Only this branch hides the popup, swap and info views.
            if (copyHintText.getVisibility() == View.VISIBLE) return;
            ClipboardUtils.copyToClipboard(this, copyText);
            copyHintText.setVisibility(View.VISIBLE);
            popupLayout.setVisibility(View.GONE);
            swapText.setVisibility(View.GONE);
            infoText.setVisibility(View.GONE);

        } else if (v == creditsLayout) {
            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-50686931649741L), availableAmount);
            intent.putExtra(AppStringDecoder.decode(-50755651126477L), accountId);
            intent.setClass(this, CreditsAvailableActivity.class);
            startActivity(intent);

        } else if (v == cardLayout || v == creditsHistoryText || v == creditsDetailText || v == topUpText) {
            if (AppUtils.isValidAddress(pendingOrderId)) {
                Bundle bundle = new Bundle();
                bundle.putString(AppStringDecoder.decode(-117744256042189L), pendingOrderId);
                bundle.putString(AppStringDecoder.decode(-117804385584333L), pendingAmount);
                openActivityWithBundle(PayBillNowActivity.class, bundle);
            }
        } else if (v == passcodeLayout) {
            Intent intent = new Intent();
            intent.setClass(this, InputPasscodeActivity.class);
            startActivityForResult(intent, 1006);
        } else if (v == transactionHistoryLayout) {
            openActivity(TransactionHistoryActivity.class);
        } else if (v == transactionsLayout) {
            Intent intent = new Intent();
            // The card index and the current available amount go to the settings screen under
            // decoded extra keys.
            intent.putExtra(AppStringDecoder.decode(-32295881688269L), cardIndex);
            intent.putExtra(AppStringDecoder.decode(-32356011230413L), availableAmount);
            intent.setClass(this, CardSettingActivity.class);
            startActivity(intent);
        } else if (v == changePinText) {
            Intent intent = new Intent();
            intent.setClass(this, InputPasscodeActivity.class);
            startActivityForResult(intent, 1007);
        } else if (v == overlayLayout) {
            // Tapping the overlay hides it; nothing in this class shows it again.
            overlayLayout.setVisibility(View.GONE);
        }
    }
}
