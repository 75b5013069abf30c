/*
 * Robolectric tests that drive the payment and contact screens from MainActivity and check what
 * each screen accepts or refuses. Each test gets its screens from the PaymentScreens helpers,
 * whose main() also credits the user 2.5 ETH, then types and taps and lets the main looper run
 * before asserting. A refusal is shown by getNextStartedActivity returning null after the tap,
 * meaning no other screen was opened.
 */
package com.valnonix.chainge.android.payments;

import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.settle;
import static com.valnonix.chainge.android.Screens.type;
import static com.valnonix.chainge.android.Screens.tap;
import static com.valnonix.chainge.android.payments.PaymentScreens.amountScreen;
import static com.valnonix.chainge.android.payments.PaymentScreens.backendCode;
import static com.valnonix.chainge.android.payments.PaymentScreens.main;
import static com.valnonix.chainge.android.payments.PaymentScreens.recipientScreen;
import static com.valnonix.chainge.android.payments.PaymentScreens.scan;
import static com.valnonix.chainge.android.payments.PaymentScreens.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.AddContactActivity;
import com.valnonix.chainge.android.activity.MainActivity;
import com.valnonix.chainge.android.activity.PaymentSendAddressActivity;
import com.valnonix.chainge.android.activity.PaymentsMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.PaymentEndpoints;

/**
 * The rules the payment and contact jobs rest on: what the amount screen accepts, how the contact
 * list filters, what a screen does on an empty search, and which codes the scan button takes.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentRulesTest {

    @Test
    public void theAmountScreenCapsAndChecksWhatItSends() {
        // amountScreen returns only once chainNameView is visible, so the balance has arrived
        // before anything is typed; the cap below is checked against that balance.
        PaymentsMainActivity main = amountScreen(main());
        // More than the balance of 2.5 is cut back to the balance.
        type(main, R.id.amountEditView, "5");
        // Typing 5 against a balance of 2.5 leaves the field reading 2.5, so the field itself
        // clamps the input rather than refusing it.
        assertEquals("2.5", ((EditText) main.findViewById(R.id.amountEditView)).getText().toString());
        // A zero amount goes nowhere, whatever the address.
        type(main, R.id.amountEditView, "0");
        type(main, R.id.amountInput, "0x52908400098527886e0f7030069857d2e4169ee7");
        tap(main.findViewById(R.id.confirmLayout));
        // settle runs the pending work first, so an activity that the tap would start is already
        // recorded before the null check.
        settle();
        assertNull(shadowOf(main).getNextStartedActivity());
        // A malformed 0x address stays on the screen too.
        type(main, R.id.amountEditView, "1");
        type(main, R.id.amountInput, "0x5290840009852788");
        tap(main.findViewById(R.id.confirmLayout));
        settle();
        // getNextStartedActivity removes the intent it returns, so this check sees only what the
        // second tap started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theContactPageFiltersByNameStartAndAlias() {
        MainActivity main = main();
        String token = token();
        PaymentEndpoints.befriend(token, PaymentEndpoints.addUser("anna"));
        PaymentEndpoints.befriend(token, PaymentEndpoints.addUser("joanna"));
        PaymentEndpoints.befriend(token, PaymentEndpoints.addUser("bob"));
        PaymentSendAddressActivity recipients = recipientScreen(main, "1");
        RecyclerView contacts = recipients.findViewById(R.id.rv_contacts);
        // The contacts load asynchronously; searching before all three rows are in would filter a
        // partial list.
        await(() -> contacts.getAdapter() != null && contacts.getAdapter().getItemCount() == 3);
        type(recipients, R.id.search_input, "an");
        // Of anna, joanna and bob, only anna starts with "an"; joanna contains it but not at the
        // start, so one row is left.
        assertEquals(1, contacts.getAdapter().getItemCount());
        type(recipients, R.id.search_input, "zz");
        // A search with no match shows empty_layout instead of leaving an empty list.
        assertEquals(View.VISIBLE, recipients.findViewById(R.id.empty_layout).getVisibility());
        type(recipients, R.id.search_input, "");
        // Clearing the search brings back all three contacts.
        assertEquals(3, contacts.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyNameSearchShowsTheEmptyStateWithoutAsking() {
        MainActivity main = main();
        tap(main.findViewById(2131364113));
        tap(main.findViewById(R.id.image_add));
        AddContactActivity add = follow(main, AddContactActivity.class);
        ((TextView) add.findViewById(R.id.search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, add.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.search_result_layout).getVisibility());
    }

    @Test
    public void theScanButtonOpensNothingForCodesItDoesNotTake() {
        MainActivity main = main();
        // Text without the app's prefix, a tip of nothing, a pay code without its asset.
        for (String code : new String[]{"0x52908400098527886e0f7030069857d2e4169ee7",
                backendCode(-96969499231437L, PaymentEndpoints.tip("ETH", "0"), "0"),
                backendCode(-96591542109389L, "0x52908400098527886e0f7030069857d2e4169ee7", "ETH")}) {
            // scan grants the camera permission and hands the code straight to
            // ScanActivity.onScanResult, so no camera is needed.
            scan(main, code);
            settle();
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }
}
