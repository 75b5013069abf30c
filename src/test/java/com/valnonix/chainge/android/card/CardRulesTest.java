package com.valnonix.chainge.android.card;

import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.Screens.open;
import static com.valnonix.chainge.android.Screens.otherDevice;
import static com.valnonix.chainge.android.Screens.settle;
import static com.valnonix.chainge.android.Screens.tap;
import static com.valnonix.chainge.android.Screens.text;
import static com.valnonix.chainge.android.Screens.type;
import static com.valnonix.chainge.android.card.CardScreens.earlierKyc;
import static com.valnonix.chainge.android.card.CardScreens.fillShipping;
import static com.valnonix.chainge.android.card.CardScreens.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.BLPTermsActivity;
import com.valnonix.chainge.android.activity.CardSettingActivity;
import com.valnonix.chainge.android.activity.ContractSelectActivity;
import com.valnonix.chainge.android.activity.CreditsAvailableActivity;
import com.valnonix.chainge.android.activity.HardwareShippingActivity;
import com.valnonix.chainge.android.activity.TopUpActivity;
import com.valnonix.chainge.android.activity.VerifyEmailCodeActivity;
import com.valnonix.chainge.android.activity.VirtualKYCActivity;
import com.valnonix.chainge.android.activity.WithdrawCreditsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import backend.CardEndpoints;
import backend.PaymentEndpoints;

/**
 * The rules the card jobs rest on: what the forms check before they send, what the card and
 * credit screens offer in each state, and where the credit screens stop for want of their inputs.
 */
@RunWith(RobolectricTestRunner.class)
public class CardRulesTest {

    // The KYC form asks for the emailed code only with a day of 1-31 and a real email address.
    @Test
    public void kycFormChecksTheDateAndEmailBeforeAskingTheCode() {
        String token = signedIn("1");
        CardEndpoints.keepKyc(token, earlierKyc());
        VirtualKYCActivity kyc = open(VirtualKYCActivity.class);
        await(() -> "Ada".equals(text(kyc, R.id.et_first_name)));
        assertFalse(kyc.findViewById(R.id.relative_continue).isClickable());
        type(kyc, R.id.et_birthday_day, "32");
        type(kyc, R.id.et_birthday_month, "3");
        type(kyc, R.id.et_birthday_year, "1990");
        type(kyc, R.id.et_email, "ada@example.com");
        assertTrue(kyc.findViewById(R.id.relative_continue).isClickable());
        tap(kyc, R.id.relative_continue);
        settle();
        type(kyc, R.id.et_birthday_day, "7");
        type(kyc, R.id.et_email, "ada@example");
        tap(kyc, R.id.relative_continue);
        settle();
        assertNull(shadowOf(kyc).getNextStartedActivity());
        assertNull(CardEndpoints.emailCodeOf(token));
    }

    // The terms' next button works only while the terms are ticked; a second tick unticks them.
    @Test
    public void termsMustBeTickedToGoOn() {
        signedIn("1");
        BLPTermsActivity terms = open(BLPTermsActivity.class);
        assertFalse(terms.findViewById(R.id.btn_next_step).isClickable());
        tap(terms, R.id.layout_cost_agree);
        assertTrue(terms.findViewById(R.id.btn_next_step).isClickable());
        tap(terms, R.id.ctv_agree);
        assertFalse(terms.findViewById(R.id.btn_next_step).isClickable());
    }

    // The code screen's submit works only while every box holds a digit.
    @Test
    public void codeScreenTakesOnlyAWholeCode() {
        signedIn("1");
        VerifyEmailCodeActivity verify = open(VerifyEmailCodeActivity.class);
        LinearLayout boxes = verify.findViewById(R.id.codeInput);
        for (int i = 0; i < boxes.getChildCount(); i++) {
            ((EditText) boxes.getChildAt(i)).setText("1");
        }
        assertTrue(verify.findViewById(R.id.submitButton).isClickable());
        ((EditText) boxes.getChildAt(boxes.getChildCount() - 1)).setText("");
        assertFalse(verify.findViewById(R.id.submitButton).isClickable());
    }

    // The shipping form submits only with every field filled, and checks the email's form on submit.
    @Test
    public void shippingFormNeedsEveryFieldAndARealEmail() {
        String token = signedIn("1");
        HardwareShippingActivity ship = open(HardwareShippingActivity.class);
        fillShipping(ship);
        type(ship, R.id.zip_field, "");
        assertFalse(ship.findViewById(R.id.submit_button).isClickable());
        type(ship, R.id.zip_field, "73301");
        type(ship, R.id.email_field, "ada@");
        assertTrue(ship.findViewById(R.id.submit_button).isClickable());
        tap(ship, R.id.submit_button);
        settle();
        assertNull(shadowOf(ship).getNextStartedActivity());
        assertTrue(CardEndpoints.hardwareOf(token).isEmpty());
    }

    // Card settings offer freezing an active card, and unlocking once the freeze screen reports back.
    @Test
    public void cardSettingsOfferUnlockOnceFrozen() {
        signedIn("1");
        CardSettingActivity settings = open(CardSettingActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.id_layout_freeze_card).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.id_layout_passcode_setting).getVisibility());
        tap(settings, R.id.id_layout_freeze_card);
        Intent freeze = next(settings);
        shadowOf(settings).receiveResult(freeze, Activity.RESULT_OK, null);
        assertEquals(View.GONE, settings.findViewById(R.id.id_layout_freeze_card).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.id_layout_passcode_setting).getVisibility());
    }

    // The credits screen shows the three latest entries; the friend picker filters by name.
    @Test
    public void creditListsShowTheLatestAndFilterByName() throws Exception {
        String token = signedIn("1");
        String friend = otherDevice();
        CardEndpoints.issue(token, "Ada", "Lovelace", "0");
        CardEndpoints.issue(friend, "Bob", "Marley", "50");
        PaymentEndpoints.befriend(token, PaymentEndpoints.uuidOf(friend));
        for (int i = 1; i <= 4; i++) {
            CardEndpoints.send(friend, PaymentEndpoints.uuidOf(token), new BigDecimal(i));
        }
        CreditsAvailableActivity credits = open(CreditsAvailableActivity.class);
        RecyclerView recent = credits.findViewById(R.id.recycler_credits_history);
        await(() -> recent.getAdapter().getItemCount() == 3);

        ContractSelectActivity contacts = open(ContractSelectActivity.class);
        RecyclerView friends = contacts.findViewById(R.id.lv_contacts);
        await(() -> friends.getAdapter().getItemCount() == 1);
        type(contacts, R.id.edt_search, "mar");
        assertEquals(1, friends.getAdapter().getItemCount());
        type(contacts, R.id.edt_search, "zz");
        assertEquals(0, friends.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, contacts.findViewById(R.id.layout_empty).getVisibility());
    }

    // Top-up and withdraw get the credits and their limit under hidden keys, so they have none: a
    // top-up of any amount is refused as too much, and a withdraw can't be confirmed.
    @Test
    public void topUpAndWithdrawHaveNoCreditsToGoOn() {
        String token = signedIn("1");
        CardEndpoints.issue(token, "Ada", "Lovelace", "100");
        CreditsAvailableActivity credits = open(CreditsAvailableActivity.class);
        tap(credits, R.id.layout_top_up);
        TopUpActivity topUp = follow(credits, TopUpActivity.class);
        type(topUp, R.id.toInput, "10");
        tap(topUp, R.id.submitButton);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(shadowOf(topUp).getNextStartedActivity());

        tap(credits, R.id.layout_withdraw);
        WithdrawCreditsActivity withdraw = follow(credits, WithdrawCreditsActivity.class);
        type(withdraw, R.id.et_amount, "10");
        assertFalse(withdraw.findViewById(R.id.rl_confirm).isClickable());
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.ll_error).getVisibility());
    }
}
