package com.valnonix.chainge.android.card;

import static com.valnonix.chainge.android.Screens.PASSCODE;
import static com.valnonix.chainge.android.Screens.assertOpens;
import static com.valnonix.chainge.android.Screens.assertStopsAtTheHiddenFont;
import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.intent;
import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.Screens.open;
import static com.valnonix.chainge.android.Screens.otherDevice;
import static com.valnonix.chainge.android.Screens.returnResult;
import static com.valnonix.chainge.android.Screens.settle;
import static com.valnonix.chainge.android.Screens.tap;
import static com.valnonix.chainge.android.Screens.tapRow;
import static com.valnonix.chainge.android.Screens.text;
import static com.valnonix.chainge.android.Screens.type;
import static com.valnonix.chainge.android.Screens.typeBoxes;
import static com.valnonix.chainge.android.Screens.walletWithPasscode;
import static com.valnonix.chainge.android.card.CardScreens.earlierKyc;
import static com.valnonix.chainge.android.card.CardScreens.fillShipping;
import static com.valnonix.chainge.android.card.CardScreens.pullToRefresh;
import static com.valnonix.chainge.android.card.CardScreens.signedIn;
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.BLPPayNowActivity;
import com.valnonix.chainge.android.activity.BLPTermsActivity;
import com.valnonix.chainge.android.activity.BLPackageActivity;
import com.valnonix.chainge.android.activity.BLPackageCostActivity;
import com.valnonix.chainge.android.activity.BindPhoneActivity;
import com.valnonix.chainge.android.activity.CardManagementActivity;
import com.valnonix.chainge.android.activity.CardSettingActivity;
import com.valnonix.chainge.android.activity.ContractSelectActivity;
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

    static PayBillNowActivity billScreen() {
        Bundle bundle = new Bundle();
        bundle.putString("dueBillAmount", "30");
        bundle.putString("dueDate", "2026-01-10 00:00:00");
        PayBillNowActivity pay = open(PayBillNowActivity.class, bundle);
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
        assertOpens(next(terms), BindPhoneActivity.class);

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
        assertOpens(code, VerifyEmailCodeActivity.class);
        assertNotNull(CardEndpoints.emailCodeOf(token));
        boolean formPassed = false;
        for (String key : code.getExtras().keySet()) {
            formPassed |= String.valueOf(code.getExtras().get(key)).contains("\"birthday\":\"1990");
        }
        assertTrue(formPassed);

        VerifyEmailCodeActivity verify = open(VerifyEmailCodeActivity.class, code);
        typeBoxes(verify.findViewById(R.id.codeInput), CardEndpoints.emailCodeOf(token));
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
        Intent intent = intent(HardwareShippingActivity.class).putExtra("updateHardwareMsg", true);
        HardwareShippingActivity ship = open(HardwareShippingActivity.class, intent);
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
        walletWithPasscode(PASSCODE);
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
        InputPasscodeActivity passcode = open(InputPasscodeActivity.class, ask);
        typeBoxes(passcode.findViewById(R.id.pinview), PASSCODE);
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
        follow(freeze, InputPasscodeActivity.class);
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
        Intent intent = intent(GasStationActivity.class)
                .putExtra("coinModel", "{\"chain\":\"ETH\",\"swapGasMin\":\"0.001\",\"swapGasMax\":\"0.01\",\"decimal\":18}");
        assertThrows(NullPointerException.class, () -> Robolectric.buildActivity(GasStationActivity.class, intent).setup());
    }

}
