/*
 * Tests that each drive one card job through the app's screens under Robolectric, starting from
 * MainActivity as a signed-in user. Each test first seeds the server side through CardEndpoints,
 * PaymentEndpoints and ProfileEndpoints under the signed-in user's token: an issued card, credits,
 * wallet balances, bills, friends. It then walks the screens with the shared tap, follow and await
 * helpers and ends by checking both the text on screen and the state the endpoints report, often
 * as a balance worked out from the seeded amounts. Screens that hand back a result are opened with
 * next and open and closed with returnResult, so the asking screen receives their answer. The one
 * private helper, submitTerms, is called twice by the hardware wallet test, because the terms are
 * passed a second time once funds have arrived.
 */
package com.valnonix.chainge.android.card;

import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.Screens.open;
import static com.valnonix.chainge.android.Screens.pull;
import static com.valnonix.chainge.android.Screens.otherDevice;
import static com.valnonix.chainge.android.Screens.returnResult;
import static com.valnonix.chainge.android.Screens.settle;
import static com.valnonix.chainge.android.Screens.row;
import static com.valnonix.chainge.android.Screens.text;
import static com.valnonix.chainge.android.Screens.tap;
import static com.valnonix.chainge.android.Screens.tapRow;
import static com.valnonix.chainge.android.Screens.type;
import static com.valnonix.chainge.android.Screens.typeBoxes;
import static com.valnonix.chainge.android.card.CardScreens.cardTile;
import static com.valnonix.chainge.android.card.CardScreens.earlierKyc;
import static com.valnonix.chainge.android.card.CardScreens.fillShipping;
import static com.valnonix.chainge.android.card.CardScreens.passcode;
import static com.valnonix.chainge.android.card.CardScreens.pick;
import static com.valnonix.chainge.android.card.CardScreens.tapListRow;
import static com.valnonix.chainge.android.card.CardScreens.pickRegion;
import static com.valnonix.chainge.android.card.CardScreens.token;
import static com.valnonix.chainge.android.home.HomeScreens.assets;
import static com.valnonix.chainge.android.home.HomeScreens.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.Screens;
import com.valnonix.chainge.android.activity.AssetsDetailActivity;
import com.valnonix.chainge.android.activity.BLPCompletedActivity;
import com.valnonix.chainge.android.activity.CardDetailsActivity;
import com.valnonix.chainge.android.activity.CardManagementActivity;
import com.valnonix.chainge.android.activity.CardSettingActivity;
import com.valnonix.chainge.android.activity.ContractSelectActivity;
import com.valnonix.chainge.android.activity.CreditsAvailableActivity;
import com.valnonix.chainge.android.activity.SendContactProgressActivity;
import com.valnonix.chainge.android.activity.SendCreditsActivity;
import com.valnonix.chainge.android.activity.SendGasNeededActivityOLD;
import com.valnonix.chainge.android.activity.GasPurchaseResultActivity;
import com.valnonix.chainge.android.activity.GasOrderActivity;
import com.valnonix.chainge.android.activity.GasStationActivity;
import com.valnonix.chainge.android.activity.GasStationChainActivity;
import com.valnonix.chainge.android.activity.GasSymbolAssetActivity;
import com.valnonix.chainge.android.activity.SearchChainActivity;
import com.valnonix.chainge.android.activity.OrderActivity;
import com.valnonix.chainge.android.activity.OrderDetailsActivity;
import com.valnonix.chainge.android.activity.TopUpActivity;
import com.valnonix.chainge.android.activity.TransactionHistoryActivity;
import com.valnonix.chainge.android.activity.WithdrawCreditsActivity;
import com.valnonix.chainge.android.activity.WithdrawCreditsProgressActivity;
import com.valnonix.chainge.android.activity.FreezeCardActivity;
import com.valnonix.chainge.android.activity.TerminateCardActivity;
import com.valnonix.chainge.android.activity.BLPPayNowActivity;
import com.valnonix.chainge.android.activity.HardwareCompletedActivity;
import com.valnonix.chainge.android.activity.HardwareShippingActivity;
import com.valnonix.chainge.android.activity.HardwareTermsActivity;
import com.valnonix.chainge.android.activity.HardwareWalletListActivity;
import com.valnonix.chainge.android.activity.BLPTermsActivity;
import com.valnonix.chainge.android.activity.BindPhoneActivity;
import com.valnonix.chainge.android.activity.CountrySelectActivity;
import com.valnonix.chainge.android.activity.DepositAddressActivity;
import com.valnonix.chainge.android.activity.InsufficientFundsActivity;
import com.valnonix.chainge.android.activity.StateSelectActivity;
import com.valnonix.chainge.android.activity.BLPackageActivity;
import com.valnonix.chainge.android.activity.BLPackageCostActivity;
import com.valnonix.chainge.android.activity.MainActivity;
import com.valnonix.chainge.android.activity.MessageActivity;
import com.valnonix.chainge.android.activity.PayBillNowActivity;
import com.valnonix.chainge.android.activity.VerifyEmailCodeActivity;
import com.valnonix.chainge.android.activity.VirtualKYCActivity;
import com.valnonix.chainge.android.profile.ProfileScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

import app.util.DateUtils;
import backend.CardEndpoints;
import backend.PaymentEndpoints;
import backend.ProfileEndpoints;
import strings.AppStringDecoder;

/** One test a job, each from MainActivity as the user reaches it: home's card tab or the profile tab. */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {

    /** MainActivity's profile tab, and home's inbox icon. */
    static final int PROFILE_TAB = 2131364111;
    /**
     * Same value as the Home inbox shortcut in BankScreens; tapping it opens MessageActivity.
     */
    static final int MESSAGES_ICON = 2131362398;

    // Home's card tab offers the card; package, cost and terms lead a user without a phone
    // to bind one, then to the KYC form, whose state the picker gives and whose emailed code issues
    // the card, and the tab then shows it.
    @Test
    public void applyForTheCard() {
        // main() comes before token(), and every later endpoint call in the test is keyed by that
        // token.
        MainActivity main = Screens.main();
        String token = token();
        // Before applying, the card tab must show the no-card tile; the same check with the
        // open-card tile at the end proves the application issued a card.
        cardTile(main, R.id.layout_no_credit_card);
        tap(main, R.id.layout_no_credit_card);
        BLPackageActivity pack = follow(main, BLPackageActivity.class);
        tap(pack, R.id.layout_cost);
        BLPackageCostActivity cost = follow(pack, BLPackageCostActivity.class);
        tap(cost, R.id.btn_next_step);
        BLPTermsActivity terms = follow(cost, BLPTermsActivity.class);
        tap(terms, R.id.ctv_agree);
        tap(terms, R.id.btn_next_step);
        // Agreeing to the terms and moving on leads to phone binding, because this user has no
        // phone yet.
        BindPhoneActivity bind = follow(terms, BindPhoneActivity.class);
        ProfileScreens.bindPhone(bind, "United States", "4155550137");
        VirtualKYCActivity kyc = follow(bind, VirtualKYCActivity.class);
        // Binding the phone closes its own screen once the KYC form opens, so Back will not return
        // to it.
        assertTrue(bind.isFinishing());
        // the KYC answers it loads, which it writes into every field, arrive before the form is filled
        settle();
        type(kyc, R.id.et_first_name, "Ada");
        type(kyc, R.id.et_last_name, "Lovelace");
        type(kyc, R.id.et_mother_name, "Byron");
        type(kyc, R.id.et_birthday_day, "7");
        type(kyc, R.id.et_birthday_month, "3");
        type(kyc, R.id.et_birthday_year, "1990");
        // Index 0 of the country picker is used for both nationality and country of residence; the
        // state row that follows depends on that country.
        pickRegion(kyc, R.id.lay_nationality, CountrySelectActivity.class, 0);
        type(kyc, R.id.et_document, "P1234567");
        pickRegion(kyc, R.id.lay_country, CountrySelectActivity.class, 0);
        type(kyc, R.id.et_city, "London");
        // Index 1 of the state picker gives New York (checked next), and the free-text state field
        // is hidden once a state is picked from the list.
        pickRegion(kyc, R.id.lay_state, StateSelectActivity.class, 1);
        assertEquals("New York", text(kyc, R.id.tv_state_value));
        assertEquals(View.GONE, kyc.findViewById(R.id.et_state).getVisibility());
        type(kyc, R.id.et_address_line, "12 St James's Square");
        type(kyc, R.id.et_zip_code, "SW1Y 4LB");
        type(kyc, R.id.et_email, "ada@example.com");
        tap(kyc, R.id.relative_continue);
        VerifyEmailCodeActivity verify = follow(kyc, VerifyEmailCodeActivity.class);
        // The emailed code is read straight from the card endpoint and typed into the code boxes,
        // so no real mailbox is needed.
        typeBoxes(verify.findViewById(R.id.codeInput), CardEndpoints.emailCodeOf(token));
        tap(verify, R.id.submitButton);
        // Tapping complete on the done screen ends the flow; the backend checks follow.
        tap(follow(verify, BLPCompletedActivity.class), R.id.complete_ldslo_1320);
        // 7 is the same card status that manageTheCard expects after an unfreeze.
        assertEquals(7, CardEndpoints.statusOf(token));
        assertEquals("Lovelace", CardEndpoints.kycOf(token).get("lastName"));
        assertEquals("New York", CardEndpoints.kycOf(token).get("state"));
        // The phone bound at the start of the flow is stored on the profile as it was typed, with
        // no country prefix.
        assertEquals("4155550137", ProfileEndpoints.profileOf(token).get("phone"));
        cardTile(main, R.id.layout_open_credit_card);
    }

    // A card holder's hardware card waits for its shipping email; the inbox asks for it,
    // the form (the KYC address) takes it and a state picked in the United States, updates the
    // order, and the fee is paid behind the passcode.
    @Test
    public void updateTheCardShippingAndPayTheFee() {
        MainActivity main = Screens.main();
        String token = token();
        // The card is issued with the earlier KYC answers and zero credits, which makes the inbox
        // offer the shipping request for the hardware card.
        CardEndpoints.issue(token, earlierKyc(), "0");
        // 80 USDT pays the fee (80 - 30 = 50, checked at the end); the ETH pays the gas of the
        // signed payment.
        PaymentEndpoints.credit(token, "USDT", "80");
        PaymentEndpoints.credit(token, "ETH", "0.01");
        tap(main, MESSAGES_ICON);
        MessageActivity messages = follow(main, MessageActivity.class);
        // Position 1 is the first entry, since this pull-refresh list counts its header as
        // position 0, as BankScreens.positionOf also assumes.
        tapListRow(messages.findViewById(R.id.lv_pull_refresh_list), 1);
        HardwareShippingActivity ship = follow(messages, HardwareShippingActivity.class);
        // The form is filled from the earlier KYC address; waiting for its city ensures the
        // prefill has landed before any field is changed.
        await(() -> "London".equals(text(ship, R.id.address_field)));
        pickRegion(ship, R.id.country_row, CountrySelectActivity.class, 0);
        // Picking the country again brings up the US states; index 0 of the state picker gives
        // California.
        pickRegion(ship, R.id.icon_holder_text, StateSelectActivity.class, 0);
        assertEquals("California", text(ship, R.id.icon_holder_text));
        type(ship, R.id.zip_field, "SW1A 1AA");
        type(ship, R.id.email_field, "ada@example.com");
        tap(ship, R.id.submit_button);
        BLPPayNowActivity pay = follow(ship, BLPPayNowActivity.class);
        // A non-empty title shows the fee has loaded; confirming before that could pay against an
        // empty screen.
        await(() -> text(pay, R.id.title_tv).length() > 0);
        tap(pay, R.id.confirm_rl);
        passcode(pay);
        follow(pay, HardwareCompletedActivity.class);
        // Exactly one hardware order must exist; the shipping update changed the existing order
        // rather than adding a second one.
        Map<String, Object> order = CardEndpoints.hardwareOf(token).get(0);
        assertEquals(1, CardEndpoints.hardwareOf(token).size());
        assertEquals("ada@example.com", order.get("emailAddress"));
        assertEquals("SW1A 1AA", order.get("zipcode"));
        assertEquals("California", order.get("state"));
        // The order's status is checked only against the value 0 the endpoint returns.
        assertEquals(0, order.get("status"));
        // 80 USDT credited - 30 left = 50 paid as the fee.
        assertEquals(0, new BigDecimal("30").compareTo(PaymentEndpoints.balanceOf(token, "USDT")));
    }

    // The state picked last: the United States clears the KYC state, the email is typed,
    // and the state picked after it is what enables the submit; the order takes that state.
    @Test
    public void pickTheShippingStateLast() {
        // Same setup as the previous test but without balances, because this one stops at the pay
        // screen.
        MainActivity main = Screens.main();
        String token = token();
        CardEndpoints.issue(token, earlierKyc(), "0");
        tap(main, MESSAGES_ICON);
        MessageActivity messages = follow(main, MessageActivity.class);
        tapListRow(messages.findViewById(R.id.lv_pull_refresh_list), 1);
        HardwareShippingActivity ship = follow(messages, HardwareShippingActivity.class);
        await(() -> "London".equals(text(ship, R.id.address_field)));
        // Choosing the United States clears the state that came from the KYC answers, so the
        // submit stays disabled until a state is picked again.
        pickRegion(ship, R.id.country_row, CountrySelectActivity.class, 0);
        type(ship, R.id.email_field, "ada@example.com");
        // The state is picked after the email is typed, so picking it is the step that enables the
        // submit.
        pickRegion(ship, R.id.icon_holder_text, StateSelectActivity.class, 1);
        assertEquals("New York", text(ship, R.id.icon_holder_text));
        tap(ship, R.id.submit_button);
        follow(ship, BLPPayNowActivity.class);
        // The order already holds New York as soon as the pay screen opens, before any fee is
        // paid.
        assertEquals("New York", CardEndpoints.hardwareOf(token).get(0).get("state"));
    }

    // The profile's hardware wallets lead through the terms to a new order's shipping form;
    // with too little USDT for the fee the terms show the USDT held and the deposit address with
    // its QR code; once more arrives, terms opened again lead on, the fee is paid behind the
    // passcode from the pay screen that shows the USDT held, and the list then shows the order.
    @Test
    public void buyAnNfcHardwareWalletCard() {
        MainActivity main = Screens.main();
        String token = token();
        // 21.63 USDT is too little for the fee; the insufficient-funds screen later shows this
        // amount as held.
        PaymentEndpoints.credit(token, "USDT", "21.63");
        PaymentEndpoints.credit(token, "ETH", "0.01");
        // The hardware wallet list is opened from a row on the profile tab.
        tap(main, PROFILE_TAB);
        tap(main, R.id.connectSocialRow);
        HardwareWalletListActivity wallets = follow(main, HardwareWalletListActivity.class);
        // The empty layout proves there are no orders yet; the final check expects exactly one row
        // after the purchase.
        await(() -> wallets.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        HardwareTermsActivity terms = submitTerms(wallets);
        InsufficientFundsActivity lacking = follow(terms, InsufficientFundsActivity.class);
        // The message repeats the 21.63 USDT held, in the screen's required_format string.
        assertEquals(lacking.getString(R.string.required_format, "21.63", "USDT"), text(lacking, R.id.insufficient_message));
        tap(lacking, R.id.layout_deposit);
        DepositAddressActivity deposit = follow(lacking, DepositAddressActivity.class);
        // The deposit screen must show the wallet address that the endpoints derive from this
        // user's uuid.
        String address = PaymentEndpoints.addressOf(PaymentEndpoints.uuidOf(token));
        await(() -> address.equals(text(deposit, R.id.copy_icon)));
        assertEquals("USDT", text(deposit, R.id.network_name));
        // A drawable on the logo view means the QR code image has loaded.
        await(() -> ((ImageView) deposit.findViewById(R.id.token_logo)).getDrawable() != null);
        tap(deposit, R.id.backButton45);
        tap(lacking, R.id.layout_back);
        assertTrue(lacking.isFinishing());
        // Backing out of the terms returns to the wallet list; submitTerms then opens a fresh
        // terms screen that reads the new balance.
        tap(terms, R.id.backButton);
        // 21.63 + 38.91 = 60.54 USDT, enough for the fee, so the second pass reaches the shipping
        // form.
        PaymentEndpoints.credit(token, "USDT", "38.91");
        HardwareShippingActivity ship = follow(submitTerms(wallets), HardwareShippingActivity.class);
        fillShipping(ship);
        tap(ship, R.id.submit_button);
        BLPPayNowActivity pay = follow(ship, BLPPayNowActivity.class);
        await(() -> text(pay, R.id.title_tv).length() > 0);
        // The pay screen's title shows the 60.54 USDT now held.
        assertEquals(pay.getString(R.string.sendAssetsApple, "60.54", "USDT"), text(pay, R.id.title_tv));
        tap(pay, R.id.confirm_rl);
        passcode(pay);
        tap(follow(pay, HardwareCompletedActivity.class), R.id.continue_layout);
        assertEquals(0, CardEndpoints.hardwareOf(token).get(0).get("status"));
        // Texas is the state that fillShipping chooses.
        assertEquals("Texas", CardEndpoints.hardwareOf(token).get(0).get("state"));
        // 60.54 held - 10.54 left = 50 paid, the same fee as in the shipping test.
        assertEquals(0, new BigDecimal("10.54").compareTo(PaymentEndpoints.balanceOf(token, "USDT")));
        // The list does not refresh by itself; the pull refresh loads the new order into the
        // recycler.
        pull(wallets.findViewById(R.id.swipeRefresh));
        RecyclerView list = wallets.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 1);
    }

    /** A new order's terms, from the wallet list: agreed once the balance they check has arrived, and submitted. */
    private static HardwareTermsActivity submitTerms(HardwareWalletListActivity wallets) {
        // Every call opens a new terms screen from the list's add button, so each call starts with
        // an unticked box.
        tap(wallets, R.id.addButton);
        HardwareTermsActivity terms = follow(wallets, HardwareTermsActivity.class);
        ImageView box = terms.findViewById(R.id.checkIcon);
        // The box shows the unticked drawable before the agree row is tapped and the ticked
        // drawable after; this checks the tap landed.
        assertEquals(R.drawable.check_icon, Shadows.shadowOf(box.getDrawable()).getCreatedFromResId());
        tap(terms, R.id.agreeRow);
        assertEquals(R.drawable.checked_icon, Shadows.shadowOf(box.getDrawable()).getCreatedFromResId());
        // Settling lets the balance request finish, so the submit decides between shipping and
        // insufficient funds using the current balance.
        settle();
        tap(terms, R.id.submitButton);
        return terms;
    }


    // A frozen card is unlocked from home's card tab behind the passcode; the card screen
    // shows its details behind the passcode, and its transactions a spend made with it; its
    // settings freeze it and terminate it, each behind the passcode.
    @Test
    public void manageTheCard() {
        MainActivity main = Screens.main();
        String token = token();
        // 120 credits are issued; the terminate screen later quotes this amount.
        CardEndpoints.issue(token, earlierKyc(), "120");
        // The card is locked so that the tab shows the frozen tile with its unfreeze action.
        CardEndpoints.lock(token);
        cardTile(main, R.id.relative_card_freeze);
        tap(main, R.id.tv_unfreeze);
        passcode(main);
        // The open-card tile reappears only after the unlock round trip has finished.
        await(() -> main.findViewById(R.id.layout_open_credit_card).getVisibility() == View.VISIBLE);
        assertEquals(7, CardEndpoints.statusOf(token));

        tap(main, R.id.layout_card_manage);
        CardManagementActivity card = follow(main, CardManagementActivity.class);
        await(() -> text(card, R.id.balanceTextTop).length() > 0);
        // The first child of the card background layout is its label, which reads cardDetails
        // until the details are unlocked.
        assertEquals(card.getString(R.string.cardDetails), ((TextView) ((ViewGroup) card.findViewById(R.id.cardBackgroundLayout)).getChildAt(0)).getText().toString());
        tap(card, R.id.cardBackgroundLayout);
        passcode(card);
        CardDetailsActivity details = follow(card, CardDetailsActivity.class);
        String number = CardEndpoints.cardNumberOf(token);
        // The details screen groups the card number with spaces; removing them must give the
        // endpoint's number.
        await(() -> text(details, R.id.captchaListener).replace(" ", "").equals(number));
        TextView copy = (TextView) ((ViewGroup) details.findViewById(R.id.cardNumberLayout)).getChildAt(0);
        assertEquals(details.getString(R.string.copyLabel), copy.getText().toString());
        tap(details, R.id.cardNumberLayout);
        // Tapping the number row copies the number without spaces to the clipboard.
        assertEquals(number, details.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        tap(details, R.id.backButton1);

        // A bill dated far ahead adds the 37.46 spend that the history then lists.
        CardEndpoints.bill(token, "37.46", "2099-01-10 00:00:00");
        tap(card, R.id.transactionHistoryLayout);
        TransactionHistoryActivity history = follow(card, TransactionHistoryActivity.class);
        // Row 0 is the only transaction, the spend just billed.
        View spend = row(history.findViewById(R.id.transaction_history_recycler_view), 0);
        assertTrue(((TextView) spend.findViewById(R.id.amount_in_usd)).getText().toString().contains("$37.46"));
        tap(history, R.id.card_balance_close_icon);

        tap(card, R.id.transactionsLayout);
        CardSettingActivity settings = follow(card, CardSettingActivity.class);
        tap(settings, R.id.id_layout_freeze_card);
        // The settings screen opens the freeze screen for a result, so the test starts it from the
        // recorded intent and later returns its result.
        Intent freezing = next(settings);
        FreezeCardActivity freeze = open(FreezeCardActivity.class, freezing);
        tap(freeze, R.id.freeze_button);
        passcode(freeze);
        // The freeze screen closes itself once the lock succeeds; status 11 is then read from the
        // endpoint.
        await(freeze::isFinishing);
        assertEquals(11, CardEndpoints.statusOf(token));
        // Only after the result is handed back does settings show the passcode-setting row, which
        // is checked as visible.
        returnResult(settings, freezing, freeze);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.id_layout_passcode_setting).getVisibility());

        tap(settings, R.id.id_layout_terminate_card);
        TerminateCardActivity terminate = follow(settings, TerminateCardActivity.class);
        // The terminate text mentions the 120 credits issued at the start.
        assertTrue(text(terminate, R.id.terminate_card_info_text).contains("120"));
        tap(terminate, R.id.terminate_card_password_layout);
        passcode(terminate);
        await(terminate::isFinishing);
        // After termination the status is 0 and the card tab falls back to the no-card tile.
        assertEquals(0, CardEndpoints.statusOf(token));
        cardTile(main, R.id.layout_no_credit_card);
    }

    // The card screen's credits show what the card holds and what it can withdraw; a
    // withdrawal behind the passcode moves part of it out, the progress screen shows what is left
    // to withdraw and when it would arrive, and credits go to a friend who holds a card.
    @Test
    public void withdrawAndSendCredits() {
        MainActivity main = Screens.main();
        String token = token();
        // A second device stands in for the friend, who holds a card with zero credits under a
        // different first name.
        String friend = otherDevice();
        CardEndpoints.issue(token, earlierKyc(), "137.25");
        Map<String, Object> bob = earlierKyc();
        bob.put("firstName", "Bob");
        CardEndpoints.issue(friend, bob, "0");
        // The friendship is what puts the friend in the contact picker used for sending credits.
        PaymentEndpoints.befriend(token, PaymentEndpoints.uuidOf(friend));
        cardTile(main, R.id.layout_open_credit_card);
        tap(main, R.id.layout_card_manage);
        CardManagementActivity card = follow(main, CardManagementActivity.class);
        await(() -> text(card, R.id.balanceTextTop).length() > 0);
        tap(card, R.id.sendLayout);
        CreditsAvailableActivity credits = follow(card, CreditsAvailableActivity.class);
        // The decoded label is followed by the 137.25 credits issued to the card.
        assertEquals(AppStringDecoder.decode(-50837255505101L) + "137.25", text(credits, R.id.tv_available_spend));
        View withdrawEntry = credits.findViewById(R.id.layout_withdraw);
        // The withdrawable line uses its own decoded label with the same 137.25; the withdraw
        // entry becomes visible only once this has loaded.
        await(() -> (AppStringDecoder.decode(-50678341715149L) + "137.25").equals(text(credits, R.id.tv_withdraw_spend))
                && withdrawEntry.isShown());

        tap(withdrawEntry);
        WithdrawCreditsActivity withdraw = follow(credits, WithdrawCreditsActivity.class);
        assertFalse(withdraw.findViewById(R.id.ll_error).isShown());
        tap(withdraw, R.id.et_amount);
        // While the amount field has focus, tv_max takes one color resource.
        assertEquals(withdraw.getColor(2131099725), ((TextView) withdraw.findViewById(R.id.tv_max)).getCurrentTextColor());
        type(withdraw, R.id.et_amount, "20.5");
        tap(withdraw, R.id.ll_keyboard);
        assertFalse(withdraw.findViewById(R.id.et_amount).hasFocus());
        // Tapping the keyboard area clears the focus, and tv_max switches to a different color
        // resource.
        assertEquals(withdraw.getColor(2131099778), ((TextView) withdraw.findViewById(R.id.tv_max)).getCurrentTextColor());
        tap(withdraw, R.id.rl_confirm);
        passcode(withdraw);
        // asked and answered bracket the withdrawal request, so the arrival date must equal
        // ARRIVAL added to one of those two moments.
        long asked = System.currentTimeMillis();
        WithdrawCreditsProgressActivity progress = follow(withdraw, WithdrawCreditsProgressActivity.class);
        RecyclerView withdrawals = progress.findViewById(R.id.recyclerView);
        await(() -> withdrawals.getAdapter().getItemCount() == 1);
        long answered = System.currentTimeMillis();
        View left = row(withdrawals, 0);
        // 137.25 - 20.5 = 116.75, which both the balance and price fields show.
        assertEquals(progress.getString(2131886845, "$116.75"), ((TextView) left.findViewById(R.id.balance)).getText().toString());
        assertEquals(progress.getString(2131886844, "$116.75"), ((TextView) left.findViewById(R.id.price)).getText().toString());
        String arrival = ((TextView) left.findViewById(R.id.value)).getText().toString();
        // If the clock crosses a formatting boundary during the request, the two moments can give
        // different dates, so either one is accepted; the actual text is the assertion message.
        assertTrue(arrival, arrival.equals(progress.getString(2131886250, DateUtils.formatDateWithOffset(asked + CardEndpoints.ARRIVAL)))
                || arrival.equals(progress.getString(2131886250, DateUtils.formatDateWithOffset(answered + CardEndpoints.ARRIVAL))));
        assertEquals(0, new BigDecimal("116.75").compareTo(CardEndpoints.creditsOf(token)));
        tap(progress, R.id.ll_back);
        assertTrue(progress.isFinishing());

        tap(credits, R.id.layout_sends);
        SendCreditsActivity send = follow(credits, SendCreditsActivity.class);
        tap(send, R.id.lay_contact);
        // The contact picker returns its choice as an activity result, so it is opened from the
        // recorded intent.
        Intent pick = next(send);
        ContractSelectActivity contacts = open(ContractSelectActivity.class, pick);
        tapRow(contacts.findViewById(R.id.lv_contacts), 0);
        returnResult(send, pick, contacts);
        type(send, R.id.et_amount, "30");
        tap(send, R.id.rl_confirm);
        follow(send, SendContactProgressActivity.class);
        // 116.75 - 30 sent = 86.75 left; the friend's card goes from 0 to 30.
        assertEquals(0, new BigDecimal("86.75").compareTo(CardEndpoints.creditsOf(token)));
        assertEquals(0, new BigDecimal("30").compareTo(CardEndpoints.creditsOf(friend)));
    }

    // Credits are topped up from the wallet's USDT behind the passcode; the card screen
    // then shows the credits grown by the amount, and the order's detail in home's order history
    // the wallet's USDT left after the top-up.
    @Test
    public void topUpCredits() {
        MainActivity main = Screens.main();
        String token = token();
        // 120 credits and 45.87 USDT; the ETH pays the gas of the signed top-up.
        CardEndpoints.issue(token, earlierKyc(), "120");
        PaymentEndpoints.credit(token, "USDT", "45.87");
        PaymentEndpoints.credit(token, "ETH", "0.01");
        cardTile(main, R.id.layout_open_credit_card);
        tap(main, R.id.layout_card_manage);
        CardManagementActivity card = follow(main, CardManagementActivity.class);
        // The balance label shows two decimals, so 120 appears as 120.00.
        await(() -> text(card, R.id.labelTop).contains("120.00"));
        tap(card, R.id.sendLayout);
        CreditsAvailableActivity credits = follow(card, CreditsAvailableActivity.class);
        // The progress tip stays hidden until a top-up is in progress; it is shown after this one.
        assertFalse(credits.findViewById(R.id.relative_progress_tip).isShown());
        tap(credits, R.id.layout_top_up);
        // The top-up screen is opened for a result, so credits is updated only after returnResult.
        Intent topping = next(credits);
        TopUpActivity topUp = open(TopUpActivity.class, topping);
        await(() -> text(topUp, R.id.hintText).length() > 0);
        assertFalse(topUp.findViewById(R.id.tipLayout).isShown());
        type(topUp, R.id.toInput, "25.5");
        tap(topUp, R.id.submitButton);
        passcode(topUp);
        await(topUp::isFinishing);
        returnResult(credits, topping, topUp);
        assertTrue(credits.findViewById(R.id.relative_progress_tip).isShown());
        // 120 + 25.5 = 145.5 credits; the wallet keeps 45.87 - 25.5 = 20.37 USDT.
        assertEquals(0, new BigDecimal("145.5").compareTo(CardEndpoints.creditsOf(token)));
        assertEquals(0, new BigDecimal("20.37").compareTo(PaymentEndpoints.balanceOf(token, "USDT")));
        tap(credits, 2131361924);
        // The card screen does not reload by itself; the pull refresh shows 145.50.
        pull(card.findViewById(R.id.swipeLayout));
        await(() -> text(card, R.id.labelTop).contains("145.50"));
        tap(card, R.id.backLayout);
        tap(main, R.id.tab_pulse);
        tap(main, R.id.tv_activity);
        OrderActivity orders = follow(main, OrderActivity.class);
        // Row 1 is the first order, below the list's header.
        tapListRow(orders.findViewById(R.id.order_list), 1);
        OrderDetailsActivity order = follow(orders, OrderDetailsActivity.class);
        await(() -> text(order, 2131363846).length() > 0);
        // The order detail shows the wallet's USDT after the top-up, the same 20.37.
        assertEquals("20.37 USDT", text(order, 2131363846) + " " + text(order, 2131363847));
    }

    // A chain without gas marks the asset's row on its detail; the gas station it opens
    // takes the third asset (the pools' FSN) from its asset picker and a chain from each chain
    // picker, and buying the gas behind the passcode pays the gas manager the charge the station
    // showed and brings the gas; the order's detail then shows that charge. Back on the detail,
    // whose row keeps its mark until pulled, the station's gas orders list the purchase.
    @Test
    public void buyGasAtTheGasStation() {
        MainActivity main = Screens.main();
        String token = token();
        // Very large balances check digit grouping: the station shows FSN with commas.
        PaymentEndpoints.credit(token, "USDT", "5000000000123.45");
        PaymentEndpoints.credit(token, "FSN", "8000000000456.78");
        // The first asset row on Home opens its detail; the badge on its first chain row marks a
        // chain without gas.
        tap(row(assets(home(main)), 0).findViewById(R.id.item_container));
        AssetsDetailActivity detail = follow(main, AssetsDetailActivity.class);
        RecyclerView chains = detail.findViewById(R.id.recyclerview);
        View badge = row(chains, 0).findViewById(R.id.badge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        tap(badge);
        GasStationActivity station = follow(detail, GasStationActivity.class);
        await(() -> text(station, R.id.dexNameRightTxt).length() > 0);
        tap(station.findViewById(R.id.rightSymbolLayout));
        Intent asking = next(station);
        GasSymbolAssetActivity assetPicker = open(GasSymbolAssetActivity.class, asking);
        tap(assetPicker.findViewById(R.id.main_gas_option));
        returnResult(station, asking, assetPicker);
        // The decoded symbol is the one the station shows for the asset picked from its main gas
        // option.
        String third = AppStringDecoder.decode(-86279325631693L);
        await(() -> ("8,000,000,000,456.78 " + third).equals(text(station, R.id.gasMaxTextView)));
        pick(station, R.id.leftChainLayout, SearchChainActivity.class, R.id.recycler_view, R.id.asset_item_linear);
        assertEquals(AppStringDecoder.decode(-86601448178893L), text(station, R.id.dexNameRightTxt));
        pick(station, R.id.gasOrderLayout, GasStationChainActivity.class, R.id.recycler_chain_list, R.id.root_layout);
        assertEquals("Ethereum", text(station, R.id.txtChain));
        assertEquals("0.000021 ETH", text(station, R.id.gasDexNameTextView));
        String charge = text(station, R.id.gasTokenTextView);
        assertTrue(charge, charge.endsWith(" " + third));
        // The charge reads as a grouped figure, a space and the symbol; the figure is parsed once
        // its commas are removed.
        String figure = charge.substring(0, charge.indexOf(' '));
        BigDecimal shown = new BigDecimal(figure.replace(",", ""));
        tap(station.findViewById(R.id.gasTransferButton));
        passcode(station);
        OrderDetailsActivity order = follow(station, OrderDetailsActivity.class);
        await(() -> "FSN".equals(text(order, 2131364169)));
        assertTrue(text(order, 2131364168), text(order, 2131364168).endsWith(figure));
        // The amount paid is worked out as the balance before the purchase minus the balance after
        // it.
        BigDecimal paid = new BigDecimal("8000000000456.78").subtract(PaymentEndpoints.balanceOf(token, "FSN"));
        // The station shows the charge truncated to 6 decimals, so the paid amount is rounded down
        // to 6 places before the compare.
        assertEquals(0, shown.compareTo(paid.setScale(6, RoundingMode.DOWN)));
        // the balance after the purchase, of the asset it paid with
        String balance = text(order, 2131363846).replace(",", "");
        assertEquals(0, new BigDecimal(balance).compareTo(PaymentEndpoints.balanceOf(token, "FSN").setScale(4, RoundingMode.DOWN)));
        // No ETH was credited, so the 0.000021 now held is exactly the gas the station showed.
        assertEquals(0, new BigDecimal("0.000021").compareTo(PaymentEndpoints.balanceOf(token, "ETH")));
        // USDT is untouched because the charge was paid in the picked asset.
        assertEquals(0, new BigDecimal("5000000000123.45").compareTo(PaymentEndpoints.balanceOf(token, "USDT")));
        // The station closes itself when the order detail opens.
        assertTrue(station.isFinishing());
        tap(order, R.id.lay_close);
        assertTrue(order.isFinishing());
        // The badge stays visible until the detail is refreshed, so tapping it again opens a new
        // station.
        tap(badge);
        GasStationActivity again = follow(detail, GasStationActivity.class);
        tap(again, R.id.gasorder_Text);
        GasOrderActivity orders = follow(again, GasOrderActivity.class);
        assertTrue(((TextView) row(orders.findViewById(R.id.recycler_view), 0).findViewById(R.id.start_time)).length() > 0);
        tap(orders, R.id.back_layout);
        tap(again, R.id.backToMainButton);
        assertTrue(again.isFinishing());
        pull(detail.findViewById(R.id.refresh_layout));
        // Only after the pull refresh does the first chain row lose its badge.
        await(() -> row(chains, 0).findViewById(R.id.badge).getVisibility() == View.GONE);
    }

    // A bill due shows on home's card tab; paying it from the wallet's USDT behind the
    // passcode clears it.
    @Test
    public void payTheCardBill() {
        MainActivity main = Screens.main();
        String token = token();
        CardEndpoints.issue(token, earlierKyc(), "0");
        // The bill is dated far ahead so that it is still unpaid; 45.82 USDT covers its 30.37.
        CardEndpoints.bill(token, "30.37", "2099-01-10 00:00:00");
        PaymentEndpoints.credit(token, "USDT", "45.82");
        PaymentEndpoints.credit(token, "ETH", "0.01");
        cardTile(main, R.id.layout_credit_card_unpaid_bill);
        // The due date shows only the date part of the bill's timestamp.
        assertEquals("2099-01-10", text(main, R.id.tv_due_date));
        tap(main, R.id.tv_pay_the_bill);
        PayBillNowActivity pay = follow(main, PayBillNowActivity.class);
        await(() -> text(pay, R.id.pay_btn).length() > 0);
        tap(pay, R.id.root_layout);
        passcode(pay);
        await(pay::isFinishing);
        // A signum of 0 means no amount is still due.
        assertEquals(0, CardEndpoints.dueBillsOf(token).signum());
        // 45.82 - 30.37 = 15.45 USDT left.
        assertEquals(0, new BigDecimal("15.45").compareTo(PaymentEndpoints.balanceOf(token, "USDT")));
        cardTile(main, R.id.layout_open_credit_card);

        // Nothing due: the bill screen names the month billed, the one before the next billing date.
        tap(main, R.id.layout_card_manage);
        CardManagementActivity card = follow(main, CardManagementActivity.class);
        await(() -> text(card, R.id.balanceTextTop).length() > 0);
        tap(card, R.id.cardLayout);
        PayBillNowActivity none = follow(card, PayBillNowActivity.class);
        // With nothing due, the screen names the current month as text, in YearMonth's year-month
        // form.
        assertEquals(none.getString(R.string.repair_bill_bill_for, java.time.YearMonth.now().toString()), text(none, R.id.pin_dot2));
        // With no bill, the company name field is checked for containing no literal null.
        assertFalse(text(none, R.id.company_name).contains("null"));
    }

    // A bill payment that lacks gas opens the missing-gas screen; its CHNG tab prices the
    // gas, and buying it behind the passcode shows the purchase, whose order detail shows the gas
    // bought and the CHNG paid; back on the gas screen's first
    // tab, its button hands the payment back, which goes on behind the passcode and pays the bill.
    @Test
    public void buyMissingGasAndGoOn() {
        MainActivity main = Screens.main();
        String token = token();
        CardEndpoints.issue(token, earlierKyc(), "0");
        CardEndpoints.bill(token, "30.45", "2099-01-10 00:00:00");
        PaymentEndpoints.credit(token, "USDT", "45.18");
        // No ETH is credited, so paying the bill needs gas; the CHNG pays for it.
        PaymentEndpoints.credit(token, "CHNG", "10.37");
        cardTile(main, R.id.layout_credit_card_unpaid_bill);
        tap(main, R.id.tv_pay_the_bill);
        PayBillNowActivity pay = follow(main, PayBillNowActivity.class);
        await(() -> text(pay, R.id.pay_btn).length() > 0);
        tap(pay, R.id.root_layout);
        // The missing-gas screen is opened for a result so that the bill payment can continue once
        // it closes.
        Intent asking = next(pay);
        SendGasNeededActivityOLD gas = open(SendGasNeededActivityOLD.class, asking);
        RecyclerView chains = gas.findViewById(R.id.recycler_gas);
        // Only one chain lacks gas for this payment.
        assertEquals(1, chains.getAdapter().getItemCount());
        TabLayout tabs = gas.findViewById(R.id.table_gas);
        tap(tabs.getTabAt(1).view);
        await(() -> text(gas, R.id.tv_chng_amount_label).length() > 0);
        // The not-enough-CHNG layout stays hidden, since 10.37 CHNG covers the price.
        assertEquals(View.GONE, gas.findViewById(R.id.layout_chng_un_enough).getVisibility());
        tap(gas, R.id.btn_sent_gas);
        passcode(gas);
        GasPurchaseResultActivity bought = follow(gas, GasPurchaseResultActivity.class);
        assertTrue(text(bought, R.id.tv_top_card_subtitle).length() > 0);
        assertEquals(0, new BigDecimal("0.0002").compareTo(PaymentEndpoints.balanceOf(token, "ETH")));
        // 10.37 - 6.37 = 4 CHNG paid for 0.0002 ETH of gas.
        assertEquals(0, new BigDecimal("6.37").compareTo(PaymentEndpoints.balanceOf(token, "CHNG")));

        tap(bought, R.id.main_order_details);
        OrderDetailsActivity order = follow(bought, OrderDetailsActivity.class);
        // the purchase: the gas it brought and the CHNG it cost
        await(() -> "CHNG".equals(text(order, R.id.tv_tokenB_symbol)));
        // The order detail repeats those figures, 4 CHNG out and 0.0002 ETH in.
        assertEquals(order.getString(R.string.format_amount_out, "4"), text(order, R.id.tv_tokenB_amount));
        assertEquals(order.getString(R.string.format_amount_in, "0.0002") + " ETH",
                text(order, R.id.tv_token_amount) + " " + text(order, R.id.tv_token_symbol));
        // The purchase result closes itself when the order detail opens.
        assertTrue(bought.isFinishing());
        tap(order, R.id.lay_close);
        assertTrue(order.isFinishing());
        // On the first tab the button no longer buys gas; it closes the screen and hands the
        // payment back.
        tap(tabs.getTabAt(0).view);
        tap(gas, R.id.btn_sent_gas);
        assertTrue(gas.isFinishing());
        // The returned result resumes the bill payment, which asks for the passcode again.
        returnResult(pay, asking, gas);
        passcode(pay);
        await(pay::isFinishing);
        assertEquals(0, CardEndpoints.dueBillsOf(token).signum());
        // 45.18 - 30.45 = 14.73 USDT left; the gas was paid in CHNG, not USDT.
        assertEquals(0, new BigDecimal("14.73").compareTo(PaymentEndpoints.balanceOf(token, "USDT")));
        cardTile(main, R.id.layout_open_credit_card);
    }
}
