package com.valnonix.chainge.android.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.PaymentSendAddressActivity;
import com.valnonix.chainge.android.activity.PaymentsMainActivity;
import com.valnonix.chainge.android.activity.PaymentsMainBeforeActivity;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.BackendStandIn;
import backend.PaymentEndpoints;

/**
 * Drives the payment screens as a user does, against the backend stand-in: each step builds the
 * next screen from the intent the app itself started.
 */
final class PaymentScreens {

    private PaymentScreens() {
    }

    /** A signed-in device with a balance of 2.5 ETH; returns its header token. */
    static String signedIn() {
        try {
            BackendStandIn.ensureRunning();
            String token = UUID.randomUUID().toString();
            BackendServer.start().getState().openSession(token);
            FusionApplication.getInstance().setHeaderToken(token);
            PaymentEndpoints.credit(token, "ETH", "2.5");
            return token;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (the backend answers on its own threads). */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static Intent next(Activity activity) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the next screen, checks that it is the expected one, and opens it. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = next(from);
        assertNotNull(intent.getComponent());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Every value the intent's bundle carries, whatever its keys. */
    static List<Object> bundleValues(Intent intent) {
        Bundle bundle = intent.getBundleExtra("intent_bundle");
        List<Object> values = new ArrayList<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                values.add(bundle.get(key));
            }
        }
        return values;
    }

    /** The payments start screen as the Bank tab's payments card opens it. */
    static PaymentsMainBeforeActivity paymentsStart() {
        Intent intent = new Intent().putExtra("intent_bundle", new Bundle());
        intent.setClass(FusionApplication.getInstance(), PaymentsMainBeforeActivity.class);
        return Robolectric.buildActivity(PaymentsMainBeforeActivity.class, intent).setup().get();
    }

    /** Send: the amount screen, once the balance of the default asset has arrived. */
    static PaymentsMainActivity amountScreen() {
        PaymentsMainBeforeActivity start = paymentsStart();
        start.findViewById(R.id.sendPayment).performClick();
        PaymentsMainActivity main = follow(start, PaymentsMainActivity.class);
        await(() -> main.findViewById(R.id.chainNameView).getVisibility() == View.VISIBLE);
        return main;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** An amount and no address: the confirm button leads to the choice of recipient. */
    static PaymentSendAddressActivity recipientScreen(String amount) {
        PaymentsMainActivity main = amountScreen();
        type(main, R.id.amountEditView, amount);
        main.findViewById(R.id.confirmLayout).performClick();
        return follow(main, PaymentSendAddressActivity.class);
    }

    /** Taps the address-source card and picks the option at the index from its popup. */
    static void pickSource(PaymentSendAddressActivity screen, int optionId) {
        screen.findViewById(R.id.walletInfo).performClick();
        View popup = shadowOf(FusionApplication.getInstance()).getLatestPopupWindow().getContentView();
        popup.findViewById(optionId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view with the id inside the list's row at the position, once the row exists. */
    static void tapRow(RecyclerView list, int position, int id) {
        await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }
}
