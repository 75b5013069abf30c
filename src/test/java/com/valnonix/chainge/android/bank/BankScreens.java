package com.valnonix.chainge.android.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.FusionApplication;

import org.robolectric.Robolectric;

import java.util.UUID;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.BackendStandIn;

/**
 * Drives the Bank-tab, earn, DAO and escrow screens against the backend stand-in: each step builds
 * the next screen from the intent the app itself started.
 */
final class BankScreens {

    private BankScreens() {
    }

    /** A device signed in under a new header token; returns the token. */
    static String signedIn() {
        try {
            BackendStandIn.ensureRunning();
            String token = UUID.randomUUID().toString();
            BackendServer.start().getState().openSession(token);
            FusionApplication.getInstance().setHeaderToken(token);
            return token;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (the backend answers on its own threads). */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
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

    /** A screen opened with the "intent_bundle" extra that the opening screen gives it. */
    static <T extends Activity> T open(Class<T> screen, Bundle bundle) {
        Intent intent = new Intent(FusionApplication.getInstance(), screen);
        if (bundle != null) {
            intent.putExtra("intent_bundle", bundle);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((android.widget.EditText) activity.findViewById(id)).setText(text);
    }

    /** The content of the popup shown last. */
    static View popup() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(FusionApplication.getInstance()).getLatestPopupWindow().getContentView();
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
