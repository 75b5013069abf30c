package com.valnonix.chainge.android.card;

import static com.valnonix.chainge.android.card.CardScreens.assertOpens;
import static com.valnonix.chainge.android.card.CardScreens.await;
import static com.valnonix.chainge.android.card.CardScreens.passcodeScreen;
import static com.valnonix.chainge.android.card.CardScreens.pullToRefresh;
import static com.valnonix.chainge.android.card.CardScreens.typePasscode;
import static com.valnonix.chainge.android.card.CardScreens.follow;
import static com.valnonix.chainge.android.card.CardScreens.next;
import static com.valnonix.chainge.android.card.CardScreens.open;
import static com.valnonix.chainge.android.card.CardScreens.otherDevice;
import static com.valnonix.chainge.android.card.CardScreens.returnResult;
import static com.valnonix.chainge.android.card.CardScreens.settle;
import static com.valnonix.chainge.android.card.CardScreens.signedIn;
import static com.valnonix.chainge.android.card.CardScreens.tap;
import static com.valnonix.chainge.android.card.CardScreens.tapRow;
import static com.valnonix.chainge.android.card.CardScreens.type;
import static com.valnonix.chainge.android.card.CardScreens.walletWithPasscode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.BLPPayNowActivity;
import com.valnonix.chainge.android.activity.BLPTermsActivity;
import com.valnonix.chainge.android.activity.BLPackageActivity;
import com.valnonix.chainge.android.activity.BLPackageCostActivity;
import com.valnonix.chainge.android.activity.BindPhoneActivity;
import com.valnonix.chainge.android.activity.CardManagementActivity;
import com.valnonix.chainge.android.activity.CardSettingActivity;
import com.valnonix.chainge.android.activity.ContractSelectActivity;
import com.valnonix.chainge.android.activity.CountrySelectActivity;
import com.valnonix.chainge.android.activity.CreditsAllHistoryActivity;
import com.valnonix.chainge.android.activity.CreditsAvailableActivity;
import com.valnonix.chainge.android.activity.FreezeCardActivity;
import com.valnonix.chainge.android.activity.GasStationActivity;
import com.valnonix.chainge.android.activity.HardwareShippingActivity;
import com.valnonix.chainge.android.activity.HardwareTermsActivity;
import com.valnonix.chainge.android.activity.HardwareWalletListActivity;
import com.valnonix.chainge.android.activity.InputPasscodeActivity;
import com.valnonix.chainge.android.activity.PayBillNowActivity;
import com.valnonix.chainge.android.activity.SendCreditsActivity;
import com.valnonix.chainge.android.activity.SendGasNeededActivityOLD;
import com.valnonix.chainge.android.activity.VerifyEmailCodeActivity;
import com.valnonix.chainge.android.activity.VirtualKYCActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.CardEndpoints;
import backend.PaymentEndpoints;

/**
 * One test a job, each started as the app starts it. The jobs behind MainActivity (which can't be
 * created here: its font asset is a hidden path) start at the screen that the home or profile tab
 * opens, built with the intent the code there builds. Where a hidden string stops a job, the test
 * ends at that point and says so.
 */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {

    /** A returning applicant's earlier KYC answers, as the server keeps them. */
    static Map<String, Object> earlierKyc() {
        Map<String, Object> kyc = new LinkedHashMap<>();
        kyc.put("firstName", "Ada");
        kyc.put("lastName", "Lovelace");
        kyc.put("motherName", "Byron");
        kyc.put("gender", "F");
        kyc.put("nationality", "United Kingdom");
        kyc.put("documentNumber", "P1234567");
        kyc.put("country", "United Kingdom");
        kyc.put("city", "London");
        kyc.put("state", "Greater London");
        kyc.put("addressLine", "12 St James's Square");
        kyc.put("zipcode", "SW1Y 4LB");
        return kyc;
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Fills the shipping form; the country comes from the picker's first region. */
    static void fillShipping(HardwareShippingActivity ship) {
        type(ship, R.id.first_name_field, "Ada");
        type(ship, R.id.last_name_field, "Lovelace");
        type(ship, R.id.address_field, "Austin");
        type(ship, R.id.state_field, "Texas");
        type(ship, R.id.address_field2, "1 Main St");
        type(ship, R.id.zip_field, "73301");
        type(ship, R.id.email_field, "ada@example.com");
        tap(ship, R.id.country_row);
        Intent pick = next(ship);
        assertOpens(CountrySelectActivity.class, pick);
        CountrySelectActivity countries = Robolectric.buildActivity(CountrySelectActivity.class, pick).setup().get();
        tapRow(countries.findViewById(R.id.recycler_manager_asset), 0);
        returnResult(ship, pick, countries);
    }

    static PayBillNowActivity billScreen() {
        Bundle bundle = new Bundle();
        bundle.putString("dueBillAmount", "30");
        bundle.putString("dueDate", "2026-01-10 00:00:00");
        Intent intent = new Intent(FusionApplication.getInstance(), PayBillNowActivity.class).putExtra("intent_bundle", bundle);
        PayBillNowActivity pay = Robolectric.buildActivity(PayBillNowActivity.class, intent).setup().get();
        await(() -> pay.findViewById(R.id.pay_btn) != null && ((TextView) pay.findViewById(R.id.pay_btn)).length() > 0);
        return pay;
    }

    // Job 60, from the home tab's apply card: package, cost and terms lead to the phone check (no
    // phone bound yet); then the KYC form (home's KYC card), filled on top of the earlier answers the
    // server keeps, passes the captcha, gets the emailed code and opens the code screen with the form.
    // It stops there: that screen reads the form under other hidden keys, so submitting finds none.
    @Test
    public void applyForTheCard() {
        String token = signedIn("1");
        BLPackageActivity pack = open(BLPackageActivity.class);
        tap(pack, R.id.layout_cost);
        BLPackageCostActivity cost = follow(pack, BLPackageCostActivity.class);
        tap(cost, R.id.btn_next_step);
        BLPTermsActivity terms = follow(cost, BLPTermsActivity.class);
        tap(terms, R.id.ctv_agree);
        tap(terms, R.id.btn_next_step);
        assertOpens(BindPhoneActivity.class, next(terms));

        CardEndpoints.keepKyc(token, earlierKyc());
        VirtualKYCActivity kyc = open(VirtualKYCActivity.class);
        await(() -> "Ada".equals(text(kyc, R.id.et_first_name)));
        type(kyc, R.id.et_birthday_day, "7");
        type(kyc, R.id.et_birthday_month, "3");
        type(kyc, R.id.et_birthday_year, "1990");
        type(kyc, R.id.et_email, "ada@example.com");
        assertTrue(kyc.findViewById(R.id.relative_continue).isClickable());
        tap(kyc, R.id.relative_continue);
        Intent code = next(kyc);
        assertOpens(VerifyEmailCodeActivity.class, code);
        assertNotNull(CardEndpoints.emailCodeOf(token));
        boolean formPassed = false;
        for (String key : code.getExtras().keySet()) {
            formPassed |= String.valueOf(code.getExtras().get(key)).contains("\"birthday\":\"1990");
        }
        assertTrue(formPassed);

        VerifyEmailCodeActivity verify = Robolectric.buildActivity(VerifyEmailCodeActivity.class, code).setup().get();
        LinearLayout boxes = verify.findViewById(R.id.codeInput);
        String sent = CardEndpoints.emailCodeOf(token);
        for (int i = 0; i < boxes.getChildCount(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(String.valueOf(sent.charAt(i)));
        }
        assertTrue(verify.findViewById(R.id.submitButton).isClickable());
        assertThrows(NullPointerException.class, () -> tap(verify, R.id.submitButton));
        assertEquals(0, CardEndpoints.statusOf(token));
    }

    // Job 61, as the home tab's shipping notice opens it: the address, with the country picked from
    // the server's regions, goes in as a hardware order and the fee screen opens with the balance.
    // It stops at paying: the screen's check on the asset it loaded passes, and that branch builds
    // an intent it never starts, so the fee's tasks are never fetched.
    @Test
    public void orderCardShippingAndPayTheFee() {
        String token = signedIn("1");
        Intent intent = new Intent(FusionApplication.getInstance(), HardwareShippingActivity.class).putExtra("updateHardwareMsg", true);
        HardwareShippingActivity ship = Robolectric.buildActivity(HardwareShippingActivity.class, intent).setup().get();
        fillShipping(ship);
        assertTrue(ship.findViewById(R.id.submit_button).isClickable());
        tap(ship, R.id.submit_button);
        BLPPayNowActivity pay = follow(ship, BLPPayNowActivity.class);
        Map<String, Object> order = CardEndpoints.hardwareOf(token).get(0);
        assertEquals("United States", order.get("country"));
        assertEquals("ada@example.com", order.get("emailAddress"));
        assertEquals(1, order.get("status"));
        await(() -> text(pay, R.id.title_tv).length() > 0);
        tap(pay, R.id.confirm_rl);
        settle();
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    // Job 62, as the home tab's card row opens it: the locked card shows its number and the
    // referral code, which copies once; unlocking, like each sensitive action here (freeze too),
    // asks the passcode first, and stops there: the screen reads the answer under a hidden key.
    @Test
    public void manageTheCard() {
        String token = signedIn("1");
        walletWithPasscode();
        CardEndpoints.issue(token, "Ada", "Lovelace", "120");
        CardEndpoints.lock(token);
        CardManagementActivity card = open(CardManagementActivity.class);
        await(() -> text(card, R.id.balanceTextTop).length() > 0 && text(card, R.id.infoText).length() > 0);
        assertTrue(text(card, R.id.balanceTextTop).startsWith("4"));
        assertEquals(View.VISIBLE, card.findViewById(R.id.unlockLayout).getVisibility());
        tap(card, R.id.submitButton);
        ClipboardManager clipboard = (ClipboardManager) card.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(card, R.id.infoText), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.copyHintText).getVisibility());

        tap(card, R.id.changePinText);
        Intent ask = next(card);
        InputPasscodeActivity passcode = Robolectric.buildActivity(InputPasscodeActivity.class, ask).setup().get();
        typePasscode(passcode);
        assertEquals(Activity.RESULT_OK, shadowOf(passcode).getResultCode());
        returnResult(card, ask, passcode);
        // CardManagementActivity.java:309 reads the passcode under a hidden key, not "passCode": nothing follows
        assertNull(shadowOf(card).getNextStartedActivity());
        assertEquals(11, CardEndpoints.statusOf(token));

        tap(card, R.id.transactionsLayout);
        CardSettingActivity settings = follow(card, CardSettingActivity.class);
        tap(settings, R.id.id_layout_freeze_card);
        FreezeCardActivity freeze = follow(settings, FreezeCardActivity.class);
        tap(freeze, R.id.freeze_button);
        passcodeScreen(freeze);
    }

    // Job 63, from the card screen's credits: the credits screen and the full history show what a
    // friend sent; sending picks among the KYC'd friends the server lists, and stops at the pick:
    // the picker hides the keyboard through a system service asked for by a hidden name, which
    // answers none. (Top-up and withdraw stop earlier; see CardRulesTest.)
    @Test
    public void cardCredits() throws Exception {
        String token = signedIn("1");
        String friend = otherDevice();
        CardEndpoints.issue(token, "Ada", "Lovelace", "100");
        CardEndpoints.issue(friend, "Bob", "Marley", "50");
        PaymentEndpoints.befriend(token, PaymentEndpoints.uuidOf(friend));
        CardEndpoints.send(friend, PaymentEndpoints.uuidOf(token), new BigDecimal("25"));
        CardManagementActivity card = open(CardManagementActivity.class);
        tap(card, R.id.sendLayout);
        CreditsAvailableActivity credits = follow(card, CreditsAvailableActivity.class);
        RecyclerView recent = credits.findViewById(R.id.recycler_credits_history);
        await(() -> recent.getAdapter().getItemCount() == 1);
        tap(credits, R.id.relative_see_all);
        CreditsAllHistoryActivity history = follow(credits, CreditsAllHistoryActivity.class);
        RecyclerView all = history.findViewById(R.id.history_list);
        await(() -> all.getAdapter().getItemCount() == 1);

        tap(credits, R.id.layout_sends);
        SendCreditsActivity send = follow(credits, SendCreditsActivity.class);
        tap(send, R.id.lay_contact);
        ContractSelectActivity contacts = follow(send, ContractSelectActivity.class);
        RecyclerView friends = contacts.findViewById(R.id.lv_contacts);
        await(() -> friends.getAdapter().getItemCount() == 1);
        assertThrows(NullPointerException.class, () -> tapRow(friends, 0));
        assertEquals(0, new BigDecimal("125").compareTo(CardEndpoints.creditsOf(token)));
    }

    // Job 64, as the home tab's bill opens it: the balance shows, and paying stops at once: the
    // screen reads the bill's amount and date, which the home tab passes under plain keys, under
    // hidden ones, so the deposit request carries no amount and the request library refuses it.
    @Test
    public void payTheCardBill() {
        String token = signedIn("1");
        CardEndpoints.issue(token, "Ada", "Lovelace", "0");
        CardEndpoints.bill(token, "30", "2026-01-10 00:00:00");
        PayBillNowActivity pay = billScreen();
        tap(pay, R.id.root_layout);
        settle();
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());
    }

    // Job 65, from the profile tab: the hardware wallet list is empty; adding one leads through the
    // terms to the shipping form, and once the order is in, a refresh of the list shows it.
    @Test
    public void buyAnNfcHardwareWalletCard() {
        String token = signedIn("1");
        HardwareWalletListActivity wallets = open(HardwareWalletListActivity.class);
        await(() -> wallets.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        tap(wallets, R.id.addButton);
        HardwareTermsActivity terms = follow(wallets, HardwareTermsActivity.class);
        tap(terms, R.id.agreeRow);
        assertTrue(terms.findViewById(R.id.submitButton).isClickable());
        tap(terms, R.id.submitButton);
        HardwareShippingActivity ship = follow(terms, HardwareShippingActivity.class);
        fillShipping(ship);
        tap(ship, R.id.submit_button);
        await(() -> CardEndpoints.hardwareOf(token).size() == 1);
        pullToRefresh(wallets.findViewById(R.id.swipeRefresh));
        RecyclerView list = wallets.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, wallets.findViewById(R.id.listLayout).getVisibility());
    }

    // Job 66, as a trade screen's add-gas answer opens it (its chain under "coinModel"). It stops
    // at once: the screen reads the chain under a hidden key instead, so it has no gas range and
    // throws while laying out the range's slider.
    @Test
    public void buyGas() {
        signedIn("1");
        Intent intent = new Intent(FusionApplication.getInstance(), GasStationActivity.class)
                .putExtra("coinModel", "{\"chain\":\"ETH\",\"swapGasMin\":\"0.001\",\"swapGasMax\":\"0.01\",\"decimal\":18}");
        assertThrows(NullPointerException.class, () -> Robolectric.buildActivity(GasStationActivity.class, intent).setup());
    }

    // Job 67: a transaction that needs gas opens the wallet's gas screen, which lists the chains and
    // has the path asked again; buying the gas with CHNG (through to GasPurchaseResultActivity) is
    // SendGasNeededActivityOLD's, which nothing starts and which stops at once when built with a
    // caller's gas list: its fonts are asset paths under hidden names.
    @Test
    public void topUpMissingGas() {
        signedIn("0");
        Bundle bundle = new Bundle();
        bundle.putString("transaction_task_list", "[{\"chain\":\"ETH\",\"symbol\":\"ETH\",\"gas\":\"21000000000000\",\"decimal\":18}]");
        Intent intent = new Intent(FusionApplication.getInstance(), SendGasNeededActivityOLD.class).putExtra("intent_bundle", bundle);
        RuntimeException stop = assertThrows(RuntimeException.class,
                () -> Robolectric.buildActivity(SendGasNeededActivityOLD.class, intent).setup());
        assertTrue(String.valueOf(stop.getMessage()).contains("Font"));
    }

}
