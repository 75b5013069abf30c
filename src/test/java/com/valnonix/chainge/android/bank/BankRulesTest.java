package com.valnonix.chainge.android.bank;

import static com.valnonix.chainge.android.Screens.assertOpens;
import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.Screens.open;
import static com.valnonix.chainge.android.Screens.signedIn;
import static com.valnonix.chainge.android.Screens.tapRow;
import static com.valnonix.chainge.android.Screens.type;
import static com.valnonix.chainge.android.bank.BankScreens.bankTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.ClaimActivity;
import com.valnonix.chainge.android.activity.CreateAccountActivity;
import com.valnonix.chainge.android.activity.DaoAddStakingActivity;
import com.valnonix.chainge.android.activity.DaoDashboardActivity;
import com.valnonix.chainge.android.activity.EscrowCreateStep1;
import com.valnonix.chainge.android.activity.EscrowCreateStep3;
import com.valnonix.chainge.android.activity.ExchangeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.trade.BankFragment;
import backend.BankEndpoints;
import backend.ExchangeEndpoints;
import strings.AppStringDecoder;

/** The rules, branches and error paths that the Bank-tab, earn, DAO and escrow jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class BankRulesTest {

    // With nothing to claim the Bank tab shows its empty view, and its button then leads to the
    // exchange's swap (dexType 1) instead of the claim (dexType 8).
    @Test
    public void bankTabWithoutRewardsOffersASwap() {
        signedIn();
        BankFragment bank = bankTab();
        View empty = bank.getView().findViewById(R.id.tv_empty);
        await(() -> empty.getVisibility() == View.VISIBLE);
        bank.getView().findViewById(R.id.tv_claim).performClick();
        Intent exchange = next(bank.getActivity());
        assertOpens(exchange, ExchangeActivity.class);
        assertEquals(1, exchange.getBundleExtra("intent_bundle").getInt(AppStringDecoder.decode(-77088095618253L)));
    }

    // The Bank tab's solution cards open the page the backend names for the card's solution type.
    @Test
    public void bankTabCardOpensItsSolution() {
        signedIn();
        BankFragment bank = bankTab();
        bank.getView().findViewById(R.id.ll_escrow).performClick();
        Intent page = next(bank.getActivity());
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://api.first-service.example/solutions/2", page.getDataString());
    }

    // An earn position with nothing earned yet asks for no claim path.
    @Test
    public void nothingToClaimAsksForNothing() {
        String token = signedIn();
        BankEndpoints.earn(token, "ETH", "1", 0);
        ClaimActivity claim = open(ClaimActivity.class, new Bundle());
        RecyclerView list = claim.findViewById(R.id.id_recycleview);
        await(() -> list.getAdapter().getItemCount() == 1);
        tapRow(list, 0, R.id.LayoutAction);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(claim).getNextStartedActivity());
    }

    // The stake button is enabled only for an amount above zero.
    @Test
    public void stakeNeedsAPositiveAmount() {
        signedIn();
        DaoAddStakingActivity add = open(DaoAddStakingActivity.class);
        View submit = add.findViewById(R.id.btn_submit);
        type(add, R.id.et_amount, "0");
        assertFalse(submit.isClickable());
        type(add, R.id.et_amount, "25");
        assertTrue(submit.isClickable());
    }

    // An escrow's name must hold more than blanks before step 1 lets the user go on.
    @Test
    public void escrowNameMustNotBeBlank() {
        signedIn();
        EscrowCreateStep1 step1 = open(EscrowCreateStep1.class);
        View next = step1.findViewById(R.id.btn_continue);
        type(step1, R.id.et_escrow_name, "   ");
        assertFalse(next.isClickable());
        type(step1, R.id.et_escrow_name, "rent");
        assertTrue(next.isClickable());
    }

    // Escrow type 2 holds token A, so step 3 can be submitted only once its amount is above zero;
    // type 1 holds nothing and can be submitted at once.
    @Test
    public void escrowTypeTwoNeedsAnAmount() {
        ExchangeEndpoints.credit(signedIn(), "USDT", "10");
        EscrowCreateStep3 step3 = open(EscrowCreateStep3.class);
        View submit = step3.findViewById(R.id.main_btn_submit);
        // type 2 takes token A, and its balance caps the amount, once the asset list is in
        await(() -> step3.findViewById(R.id.select_address_type_layout2).performClick()
                && ((TextView) step3.findViewById(R.id.tv_using_postage)).length() > 0);
        assertFalse(submit.isClickable());
        type(step3, R.id.et_contract_currency_amount, "3");
        assertTrue(submit.isClickable());
        type(step3, R.id.et_contract_currency_amount, "");
        assertFalse(submit.isClickable());
        step3.findViewById(R.id.select_address_type_layout).performClick();
        assertTrue(submit.isClickable());
    }

    // A device the backend holds no session for is sent to sign in again.
    @Test
    public void noSessionLeadsToSignIn() {
        signedIn();
        FusionApplication.getInstance().setHeaderToken("unknown-device");
        DaoDashboardActivity dashboard = open(DaoDashboardActivity.class);
        assertOpens(next(dashboard), CreateAccountActivity.class);
    }
}
