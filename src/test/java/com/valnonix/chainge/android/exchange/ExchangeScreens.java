package com.valnonix.chainge.android.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.me.com.appbase.FusionActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.activity.InputPasscodeActivity;

import org.robolectric.Robolectric;

import java.util.UUID;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.BackendStandIn;

/**
 * Drives the exchange screens as a user does, against the backend stand-in: each screen is built
 * from the intent that the app's own code builds for it.
 */
final class ExchangeScreens {

    private ExchangeScreens() {
    }

    /** A signed-in device; returns its header token. */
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

    /** The intent that FusionActivity.openActivityWithBundle and the fragments build: the bundle under "intent_bundle". */
    static Intent intent(Class<? extends Activity> screen, Bundle bundle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (bundle != null) {
            intent.putExtra("intent_bundle", bundle);
        }
        return intent;
    }

    static <T extends Activity> T open(Class<T> screen, Bundle bundle) {
        return Robolectric.buildActivity(screen, intent(screen, bundle)).setup().get();
    }

    static Intent next(Activity activity) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpens(Intent intent, Class<? extends Activity> expected) {
        assertNotNull(intent.getComponent());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    /** Taps the confirm view: the task path is asked for (loading shows), and fails: no screen follows. */
    static void assertNoTasks(FusionActivity screen, int confirm) {
        screen.findViewById(confirm).performClick();
        assertTrue(screen.getLoadingDialog().isShowing());
        await(() -> !screen.getLoadingDialog().isShowing());
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }

    /** Taps the confirm view: no task path is asked for (no loading shows) and no screen follows. */
    static void assertAsksNothing(FusionActivity screen, int confirm) {
        screen.findViewById(confirm).performClick();
        assertTrue(screen.getLoadingDialog() == null || !screen.getLoadingDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }

    static String text(Activity activity, int id) {
        CharSequence text = ((TextView) activity.findViewById(id)).getText();
        return text == null ? "" : text.toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The passcode screen that the screen opened, answered as InputPasscodeActivity answers: the
     * passcode under "passCode".
     */
    static void enterPasscode(Activity screen, String passcode) {
        Intent asked = next(screen);
        assertOpens(asked, InputPasscodeActivity.class);
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("passCode", passcode));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
