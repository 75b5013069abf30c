package com.valnonix.chainge.android.bank;

import static com.valnonix.chainge.android.Screens.assertOpens;
import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.Screens.open;
import static com.valnonix.chainge.android.Screens.returnResult;
import static com.valnonix.chainge.android.Screens.tap;
import static com.valnonix.chainge.android.Screens.text;
import static com.valnonix.chainge.android.Screens.type;
import static com.valnonix.chainge.android.Screens.typeBoxes;
import static com.valnonix.chainge.android.Screens.tapItem;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.Screens;
import com.valnonix.chainge.android.activity.ContactsDetailActivity;
import com.valnonix.chainge.android.activity.DaoAddStakingActivity;
import com.valnonix.chainge.android.activity.DaoDashboardActivity;
import com.valnonix.chainge.android.activity.DaoStakeSuccessfulActivity;
import com.valnonix.chainge.android.activity.DaoStakingActivity;
import com.valnonix.chainge.android.activity.DepositResultActivity;
import com.valnonix.chainge.android.activity.EarnFirstActivity;
import com.valnonix.chainge.android.activity.EarnMainActivity;
import com.valnonix.chainge.android.activity.EarnOrderPreviewActivity;
import com.valnonix.chainge.android.activity.EscrowAcceptOrCancelActivity;
import com.valnonix.chainge.android.activity.EscrowConfirmActivity;
import com.valnonix.chainge.android.activity.EscrowCreateFirstActivity;
import com.valnonix.chainge.android.activity.EscrowCreateStep1;
import com.valnonix.chainge.android.activity.EscrowCreateStep2;
import com.valnonix.chainge.android.activity.EscrowCreateStep3;
import com.valnonix.chainge.android.activity.EscrowDetailActivity;
import com.valnonix.chainge.android.activity.EscrowReleaseFundsActivity;
import com.valnonix.chainge.android.activity.EscrowResultActivity;
import com.valnonix.chainge.android.activity.InputPasscodeActivity;
import com.valnonix.chainge.android.activity.MainActivity;
import com.valnonix.chainge.android.activity.MessageActivity;
import com.valnonix.chainge.android.activity.ReleaseFundsResultActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.trade.ContactListFragment;
import backend.BankEndpoints;
import backend.PaymentEndpoints;

/**
 * The ways in that the Bank-tab, earn, DAO and escrow tests take from MainActivity, the passcode
 * step, and the deposit, stake and escrow that other parts' tests make as a user does.
 */
public final class BankScreens {

    /** MainActivity's tabs, and Home's Claim, DAO and inbox shortcuts. */
    public static final int HOME_TAB = 2131364110;
    static final int BANK_TAB = 2131364112;
    static final int CONTACTS_TAB = 2131364113;
    static final int HOME_CLAIM = 2131362602;
    static final int HOME_DAO = 2131362594;
    static final int HOME_INBOX = 2131362398;
    /** What Home shows in place of the inbox shortcut while unread entries wait: their count. */
    static final int HOME_INBOX_UNREAD = 2131362399;

    private BankScreens() {
    }

    /** The header token of the device that Screens.main() signed in. */
    static String me() {
        return FusionApplication.getInstance().getHeaderToken();
    }

    /** ETH for the gas of the signing tasks, which the stand-in wants the wallet to hold. */
    static void withGas() {
        PaymentEndpoints.credit(me(), "ETH", "0.01");
    }

    /** The page that MainActivity's tab shows, once the tab is tapped and the page is on screen. */
    static <T extends Fragment> T tab(MainActivity main, int tab, Class<T> page) {
        tap(main, tab);
        T shown = page.cast(main.getSupportFragmentManager().findFragmentByTag(page.getName()));
        await(() -> shown.getView() != null && shown.isResumed());
        return shown;
    }

    /** The passcode screen the activity opened, with the passcode typed, and its answer handed back. */
    static void enterPasscode(Activity asking) {
        Intent ask = next(asking);
        assertOpens(ask, InputPasscodeActivity.class);
        InputPasscodeActivity passcode = open(InputPasscodeActivity.class, ask);
        typeBoxes(passcode.findViewById(R.id.pinview), Screens.PASSCODE);
        returnResult(asking, ask, passcode);
    }

    /** The inbox, opened from Home's shortcut (or unread count), once it lists the entry about the escrow deal. */
    static MessageActivity inbox(MainActivity main, int escrowId) {
        tap(main, main.findViewById(HOME_INBOX).isShown() ? HOME_INBOX : HOME_INBOX_UNREAD);
        MessageActivity inbox = Screens.follow(main, MessageActivity.class);
        ListView list = inbox.findViewById(R.id.lv_pull_refresh_list);
        await(() -> positionOf(list, escrowId) > 0);
        return inbox;
    }

    /** Taps the inbox entry about the escrow deal. */
    static void tapEntry(MessageActivity inbox, int escrowId) {
        ListView list = inbox.findViewById(R.id.lv_pull_refresh_list);
        tapItem(list, positionOf(list, escrowId));
    }

    /** The list position of the entry about the deal (the list's header counts as one), or -1. */
    private static int positionOf(ListView list, int escrowId) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof com.valnonix.chainge.android.entity.InboxModel
                    && ((com.valnonix.chainge.android.entity.InboxModel) item).getBusinessId() == escrowId) {
                return i;
            }
        }
        return -1;
    }

    /** The inbox entries about the escrow deal that the user of the header token got. */
    static long entriesAbout(String headerToken, int escrowId, int type) {
        return PaymentEndpoints.inboxEntriesOf(headerToken).stream()
                .filter(e -> Integer.valueOf(escrowId).equals(e.get("businessId")) && Integer.valueOf(type).equals(e.get("type")))
                .count();
    }

    /**
     * Puts the amount of ETH, the asset the earn screen shows first, in the fixed-term deposit
     * (nothing in the app opens the first earn screen, it is built from a plain intent), and
     * goes back from the result to the Home that it opens (over the earn screens), which it returns.
     */
    public static MainActivity deposit(String amount) {
        EarnFirstActivity first = open(EarnFirstActivity.class);
        tap(first.findViewById(R.id.layout_earn));
        EarnMainActivity earn = follow(first, EarnMainActivity.class);
        await(() -> "ETH".equals(text(earn, R.id.tv_asset_name)) && earn.findViewById(R.id.button_deposit).getVisibility() == View.VISIBLE);
        type(earn, R.id.input_amount, amount);
        tap(earn.findViewById(R.id.button_deposit));
        EarnOrderPreviewActivity preview = follow(earn, EarnOrderPreviewActivity.class);
        tap(preview.findViewById(R.id.rlBtn));
        enterPasscode(preview);
        DepositResultActivity result = follow(preview, DepositResultActivity.class);
        // back, which brings Home up again
        tap(result.findViewById(R.id.back_layout));
        return follow(result, MainActivity.class);
    }

    /**
     * Stakes the amount of XCHNG for a year from Home's DAO shortcut, taps done on the
     * result and goes back from the dashboard to Home.
     */
    public static void stake(MainActivity main, String amount) {
        tap(main, HOME_DAO);
        DaoDashboardActivity dashboard = follow(main, DaoDashboardActivity.class);
        tap(dashboard.findViewById(R.id.stakingButton));
        DaoStakingActivity staking = follow(dashboard, DaoStakingActivity.class);
        tap(staking.findViewById(R.id.rl_add_staking));
        DaoAddStakingActivity add = follow(staking, DaoAddStakingActivity.class);
        Screens.settle();
        assertFalse(add.findViewById(R.id.error_layout).isShown());
        type(add, R.id.et_amount, amount);
        tap(add.findViewById(R.id.check_period_12));
        tap(add.findViewById(R.id.btn_submit));
        enterPasscode(add);
        tap(follow(add, DaoStakeSuccessfulActivity.class).findViewById(R.id.rl_done));
        tap(dashboard.findViewById(R.id.backButton30));
        assertTrue(dashboard.isFinishing());
    }

    /**
     * Creates an escrow of the amount of USDT, under the name, with the first friend on the
     * Contacts tab, closes the result, goes back from the friend's page to the tab and
     * returns the deal's id.
     */
    public static int escrow(MainActivity main, String name, String amount) {
        ContactsDetailActivity friend = friend(main);
        EscrowConfirmActivity confirm = escrowDraft(friend, name, amount);
        tap(confirm.findViewById(R.id.confirmButton));
        enterPasscode(confirm);
        tap(follow(confirm, EscrowResultActivity.class).findViewById(R.id.back_button));
        tap(friend.findViewById(R.id.layout_back));
        assertTrue(friend.isFinishing());
        return (Integer) newest(BankEndpoints.escrowsOf(me())).get("escrowId");
    }

    /**
     * Accepts, from Home's inbox, the funded escrow deal that another user offered, closes
     * the result and goes back from the inbox to Home; returns the deal's name and amount as the
     * accept screen showed them.
     */
    public static List<String> accept(MainActivity main, int escrowId) {
        MessageActivity inbox = inbox(main, escrowId);
        tapEntry(inbox, escrowId);
        EscrowAcceptOrCancelActivity accept = follow(inbox, EscrowAcceptOrCancelActivity.class);
        await(() -> accept.findViewById(2131362736).getVisibility() == View.VISIBLE && accept.findViewById(2131362736).isClickable());
        List<String> shown = Arrays.asList(text(accept, 2131363910), text(accept, 2131363789));
        tap(accept.findViewById(2131362736));
        enterPasscode(accept);
        tap(follow(accept, EscrowResultActivity.class).findViewById(R.id.back_button));
        tap(inbox.findViewById(R.id.fsn_back_btn));
        assertTrue(inbox.isFinishing());
        return shown;
    }

    /**
     * Releases, from Home's inbox, the funds of the user's escrow deal that the other side
     * deposited in, closes the result and goes back from the deal and the inbox to Home;
     * returns the deal's name as the release screen showed it and the deal as the result screen
     * showed it in its success state (null in its failure state).
     */
    public static List<String> release(MainActivity main, int escrowId) {
        MessageActivity inbox = inbox(main, escrowId);
        tapEntry(inbox, escrowId);
        EscrowDetailActivity detail = follow(inbox, EscrowDetailActivity.class);
        await(() -> detail.findViewById(2131363368).getVisibility() == View.VISIBLE);
        tap(detail.findViewById(2131363368));
        EscrowReleaseFundsActivity release = follow(detail, EscrowReleaseFundsActivity.class);
        await(() -> !text(release, R.id.name_text).isEmpty());
        String shown = text(release, R.id.name_text);
        tap(release.findViewById(R.id.submit_button));
        enterPasscode(release);
        ReleaseFundsResultActivity result = follow(release, ReleaseFundsResultActivity.class);
        String deal = succeeded(result) ? text(result, R.id.tvELSERESultHiou) : null;
        tap(result.findViewById(R.id.imgHomebuttontitle));
        tap(detail.findViewById(2131362777));
        assertTrue(detail.isFinishing());
        tap(inbox.findViewById(R.id.fsn_back_btn));
        assertTrue(inbox.isFinishing());
        return Arrays.asList(shown, deal);
    }

    /** Whether the release or cancel result shows its success state, and not its failure title. */
    static boolean succeeded(ReleaseFundsResultActivity result) {
        return result.findViewById(R.id.rlSuessoseg).isShown() && !result.findViewById(R.id.tvFannnnnnyuin).isShown();
    }

    /**
     * Drafts an escrow of the amount of USDT, under the name, with the first friend on the Contacts
     * tab, up to its confirmation screen once that shows the draft.
     */
    static EscrowConfirmActivity escrowDraft(MainActivity main, String name, String amount) {
        return escrowDraft(friend(main), name, amount);
    }

    /** The page of the first friend on the Contacts tab, opened from the tab. */
    private static ContactsDetailActivity friend(MainActivity main) {
        tapItem(contacts(main), 1);
        return follow(main, ContactsDetailActivity.class);
    }

    /** The Contacts tab's list, once it holds a friend. */
    public static ListView contacts(MainActivity main) {
        ContactListFragment contacts = tab(main, CONTACTS_TAB, ContactListFragment.class);
        ListView list = contacts.getView().findViewById(R.id.list_view);
        // a list that loaded before the friendship is empty: its retry loads it again
        Screens.settle();
        View retry = contacts.getView().findViewById(R.id.empty_view);
        if (retry.isShown()) tap(retry);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        return list;
    }

    /** The escrow drafted from the friend's page, up to its confirmation screen once that shows the draft. */
    private static EscrowConfirmActivity escrowDraft(ContactsDetailActivity friend, String name, String amount) {
        tap(friend.findViewById(R.id.layout_edit));
        return escrowDraft(follow(friend, EscrowCreateFirstActivity.class), name, amount);
    }

    /** The escrow drafted from its first screen, up to its confirmation screen once that shows the draft. */
    public static EscrowConfirmActivity escrowDraft(EscrowCreateFirstActivity first, String name, String amount) {
        tap(first.findViewById(R.id.btn_start));
        EscrowCreateStep1 step1 = follow(first, EscrowCreateStep1.class);
        // the draft it asks for arrives before the name is typed
        Screens.settle();
        type(step1, R.id.et_escrow_name, name);
        tap(step1.findViewById(R.id.btn_continue));
        EscrowCreateStep2 step2 = follow(step1, EscrowCreateStep2.class);
        Screens.settle();
        await(() -> "USDT".equals(text(step2, R.id.asset_symbol)));
        type(step2, R.id.edit_amount, amount);
        tap(step2.findViewById(R.id.next_button));
        EscrowCreateStep3 step3 = follow(step2, EscrowCreateStep3.class);
        // the draft it loads, whose type it takes, arrives before the type is tapped
        Screens.settle();
        tap(step3.findViewById(R.id.select_address_type_layout));
        tap(step3.findViewById(R.id.main_btn_submit));
        // the draft's save goes out before the confirmation screen, which opens after it, loads it
        Screens.settle();
        EscrowConfirmActivity confirm = follow(step3, EscrowConfirmActivity.class);
        await(() -> name.equals(text(confirm, R.id.stepOneHint)));
        return confirm;
    }

    static Map<String, Object> newest(java.util.List<Map<String, Object>> deals) {
        return deals.get(deals.size() - 1);
    }
}
