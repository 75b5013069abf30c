package com.valnonix.chainge.android.bank;

import static com.valnonix.chainge.android.Screens.assertOpens;
import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.Screens.open;
import static com.valnonix.chainge.android.Screens.returnResult;
import static com.valnonix.chainge.android.Screens.tap;
import static com.valnonix.chainge.android.Screens.typeBoxes;
import static com.valnonix.chainge.android.Screens.tapItem;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.Screens;
import com.valnonix.chainge.android.activity.InputPasscodeActivity;
import com.valnonix.chainge.android.activity.MainActivity;
import com.valnonix.chainge.android.activity.MessageActivity;

import java.util.Map;

import backend.PaymentEndpoints;

/** The ways in that the Bank-tab, earn, DAO and escrow tests take from MainActivity, and the passcode step. */
final class BankScreens {

    /** MainActivity's tabs, and Home's Claim, DAO and inbox shortcuts. */
    static final int BANK_TAB = 2131364112;
    static final int CONTACTS_TAB = 2131364113;
    static final int HOME_CLAIM = 2131362602;
    static final int HOME_DAO = 2131362594;
    static final int HOME_INBOX = 2131362398;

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

    /** The inbox, opened from Home's shortcut, once it lists the entry about the escrow deal. */
    static MessageActivity inbox(MainActivity main, int escrowId) {
        tap(main, HOME_INBOX);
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

    static Map<String, Object> newest(java.util.List<Map<String, Object>> deals) {
        return deals.get(deals.size() - 1);
    }
}
