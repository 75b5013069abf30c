package com.valnonix.chainge.android.exchange;

import static com.valnonix.chainge.android.Screens.assertOpens;
import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.next;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.me.com.appbase.FusionActivity;
import android.os.Looper;

import com.valnonix.chainge.android.activity.InputPasscodeActivity;

/** The option screens' confirm steps that the exchange tests share. */
final class ExchangeScreens {

    private ExchangeScreens() {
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
