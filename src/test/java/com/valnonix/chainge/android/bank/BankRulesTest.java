package com.valnonix.chainge.android.bank;

import static com.valnonix.chainge.android.Screens.assertOpens;
import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.Screens.open;
import static com.valnonix.chainge.android.Screens.settle;
import static com.valnonix.chainge.android.Screens.tap;
import static com.valnonix.chainge.android.Screens.tapRow;
import static com.valnonix.chainge.android.Screens.text;
import static com.valnonix.chainge.android.Screens.type;
import static com.valnonix.chainge.android.bank.BankScreens.BANK_TAB;
import static com.valnonix.chainge.android.bank.BankScreens.HOME_CLAIM;
import static com.valnonix.chainge.android.bank.BankScreens.HOME_DAO;
import static com.valnonix.chainge.android.bank.BankScreens.enterPasscode;
import static com.valnonix.chainge.android.bank.BankScreens.inbox;
import static com.valnonix.chainge.android.bank.BankScreens.me;
import static com.valnonix.chainge.android.bank.BankScreens.tab;
import static com.valnonix.chainge.android.bank.BankScreens.tapEntry;
import static com.valnonix.chainge.android.bank.BankScreens.withGas;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.Screens;
import com.valnonix.chainge.android.activity.AddEscrowContactActivity;
import com.valnonix.chainge.android.activity.ClaimActivity;
import com.valnonix.chainge.android.activity.DaoAddStakingActivity;
import com.valnonix.chainge.android.activity.DaoDashboardActivity;
import com.valnonix.chainge.android.activity.DaoStakingActivity;
import com.valnonix.chainge.android.activity.EscrowAcceptOrCancelActivity;
import com.valnonix.chainge.android.activity.EscrowAcceptResultActivity;
import com.valnonix.chainge.android.activity.EscrowConfirmActivity;
import com.valnonix.chainge.android.activity.EscrowCreateFirstActivity;
import com.valnonix.chainge.android.activity.EscrowCreateStep1;
import com.valnonix.chainge.android.activity.EscrowCreateStep2;
import com.valnonix.chainge.android.activity.EscrowCreateStep3;
import com.valnonix.chainge.android.activity.EscrowCreateStep4;
import com.valnonix.chainge.android.activity.ExchangeActivity;
import com.valnonix.chainge.android.activity.MainActivity;
import com.valnonix.chainge.android.activity.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import app.trade.BankFragment;
import backend.BankEndpoints;
import backend.PaymentEndpoints;
import strings.AppStringDecoder;

/** The rules, branches and error paths that the Bank-tab, earn, DAO and escrow jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class BankRulesTest {

    // With nothing to claim the Bank tab shows its empty view, and its button then leads to the
    // exchange's swap (dexType 1) instead of the claim (dexType 8); its escrow card opens the page
    // the backend names for that solution.
    @Test
    public void bankTabWithoutRewardsOffersASwapAndSolutions() {
        MainActivity main = Screens.main();
        BankFragment bank = tab(main, BANK_TAB, BankFragment.class);
        View empty = bank.getView().findViewById(R.id.tv_empty);
        await(() -> empty.getVisibility() == View.VISIBLE);
        tap(bank.getView().findViewById(R.id.tv_claim));
        Intent exchange = next(main);
        assertOpens(exchange, ExchangeActivity.class);
        assertEquals(1, exchange.getBundleExtra(AppStringDecoder.decode(-116996931732685L)).getInt(AppStringDecoder.decode(-77088095618253L)));
        tap(bank.getView().findViewById(R.id.ll_escrow));
        Intent page = next(main);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://api.first-service.example/solutions/2", page.getDataString());
    }

    // A position that has earned nothing yet asks for no claim.
    @Test
    public void nothingToClaimAsksForNothing() {
        MainActivity main = Screens.main();
        BankEndpoints.earn(me(), "ETH", "1", 0);
        tap(main, HOME_CLAIM);
        ClaimActivity claim = follow(main, ClaimActivity.class);
        RecyclerView list = claim.findViewById(R.id.id_recycleview);
        await(() -> list.getAdapter().getItemCount() == 1);
        tapRow(list, 0, R.id.LayoutAction);
        settle();
        assertNull(shadowOf(claim).getNextStartedActivity());
    }

    // The stake is checked against the balance of the staking asset on its chain: more than the
    // balance shows the error and keeps the button off; an amount within it enables it.
    @Test
    public void stakeAboveTheBalanceIsRefused() {
        MainActivity main = Screens.main();
        PaymentEndpoints.credit(me(), AppStringDecoder.decode(-51769263408333L), "100");
        tap(main, HOME_DAO);
        DaoDashboardActivity dashboard = follow(main, DaoDashboardActivity.class);
        tap(dashboard.findViewById(R.id.stakingButton));
        DaoStakingActivity staking = follow(dashboard, DaoStakingActivity.class);
        tap(staking.findViewById(R.id.tv_add_staking));
        DaoAddStakingActivity add = follow(staking, DaoAddStakingActivity.class);
        settle();
        View submit = add.findViewById(R.id.btn_submit);
        type(add, R.id.et_amount, "150");
        assertEquals(View.VISIBLE, add.findViewById(R.id.error_layout).getVisibility());
        assertFalse(submit.isClickable());
        type(add, R.id.et_amount, "0");
        assertFalse(submit.isClickable());
        type(add, R.id.et_amount, "60");
        assertEquals(View.GONE, add.findViewById(R.id.error_layout).getVisibility());
        assertTrue(submit.isClickable());
    }

    // The other side declines a deal its owner asked to cancel: the cancel is signed, the accept
    // result opens, the deal is cancelled and its amount goes back to the owner.
    @Test
    public void otherSideDeclinesACancelledEscrow() {
        MainActivity main = Screens.main();
        withGas();
        String owner = Screens.otherDevice();
        int id = BankEndpoints.openEscrow(owner, PaymentEndpoints.uuidOf(me()), "lamp", "USDT", "12", 1);
        BankEndpoints.accept(id);
        BankEndpoints.askToCancel(id);
        MessageActivity inbox = inbox(main, id);
        tapEntry(inbox, id);
        EscrowAcceptOrCancelActivity decline = follow(inbox, EscrowAcceptOrCancelActivity.class);
        View submit = decline.findViewById(2131362736);
        await(() -> submit.getVisibility() == View.VISIBLE && submit.isClickable());
        tap(submit);
        enterPasscode(decline);
        follow(decline, EscrowAcceptResultActivity.class);
        assertEquals(Integer.valueOf(6), BankEndpoints.escrowStatus(id));
        assertEquals(0, new BigDecimal("12").compareTo(PaymentEndpoints.balanceOf(owner, "USDT")));
    }

    // An escrow started without a counterpart (as from an asset) asks for one in step 4: the
    // friend found by search is the one the confirmation shows.
    @Test
    public void escrowWithoutCounterpartPicksOne() {
        Screens.main();
        PaymentEndpoints.credit(me(), "USDT", "10");
        PaymentEndpoints.befriend(me(), PaymentEndpoints.addUser("erin"));
        EscrowCreateFirstActivity first = open(EscrowCreateFirstActivity.class);
        tap(first.findViewById(R.id.btn_start));
        EscrowCreateStep1 step1 = follow(first, EscrowCreateStep1.class);
        // the draft it asks for arrives before the name is typed
        settle();
        type(step1, R.id.et_escrow_name, "piano");
        tap(step1.findViewById(R.id.btn_continue));
        EscrowCreateStep2 step2 = follow(step1, EscrowCreateStep2.class);
        settle();
        await(() -> "USDT".equals(text(step2, R.id.asset_symbol)));
        type(step2, R.id.edit_amount, "1");
        tap(step2.findViewById(R.id.next_button));
        EscrowCreateStep3 step3 = follow(step2, EscrowCreateStep3.class);
        // the draft it loads, whose type it takes, arrives before the type is tapped
        settle();
        tap(step3.findViewById(R.id.select_address_type_layout));
        tap(step3.findViewById(R.id.main_btn_submit));
        EscrowCreateStep4 step4 = follow(step3, EscrowCreateStep4.class);
        tap(step4.findViewById(R.id.btn_add_contact));
        AddEscrowContactActivity pick = follow(step4, AddEscrowContactActivity.class);
        type(pick, R.id.et_search, "erin");
        ((TextView) pick.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> pick.findViewById(R.id.layout_empty).getVisibility() == View.GONE);
        tap(pick.findViewById(R.id.layout_confirm));
        EscrowConfirmActivity confirm = follow(pick, EscrowConfirmActivity.class);
        await(() -> "piano".equals(text(confirm, R.id.stepOneHint)));
        assertEquals("erin", text(confirm, R.id.userNameView));
        assertEquals(View.GONE, confirm.findViewById(R.id.hintLayout).getVisibility());
    }

    // Escrow type 2 holds token A, so step 3 can be submitted only once its amount is above zero;
    // type 1 holds nothing and can be submitted at once.
    @Test
    public void escrowTypeTwoNeedsAnAmount() {
        PaymentEndpoints.credit(Screens.signedIn(), "USDT", "10.37");
        EscrowCreateStep3 step3 = open(EscrowCreateStep3.class);
        View submit = step3.findViewById(R.id.main_btn_submit);
        // type 2 takes token A, and its balance caps the amount, once the asset list is in
        settle();
        tap(step3.findViewById(R.id.select_address_type_layout2));
        assertEquals("10.37 USDT", text(step3, R.id.tv_using_postage));
        assertFalse(submit.isClickable());
        type(step3, R.id.et_contract_currency_amount, "3");
        assertTrue(submit.isClickable());
        type(step3, R.id.et_contract_currency_amount, "");
        assertFalse(submit.isClickable());
        tap(step3.findViewById(R.id.select_address_type_layout));
        assertTrue(submit.isClickable());
    }
}
