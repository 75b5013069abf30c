package com.valnonix.chainge.android.profile;

import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.Screens;
import com.valnonix.chainge.android.activity.MainActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The Profile tab of MainActivity and what the profile tests share. */
final class ProfileScreens {

    private ProfileScreens() {
    }

    /** MainActivity's Profile tab. */
    static final int PROFILE_TAB = 2131364111;
    static final int HOME_TAB = 2131364110;

    /** MainActivity as Screens.main() unlocks it, with its Profile tab shown. */
    static MainActivity profileTab() {
        MainActivity main = Screens.main();
        tap(main, PROFILE_TAB);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The user goes to the Home tab and back to the Profile tab, which shows it afresh. */
    static void showAgain(MainActivity main) {
        tap(main, HOME_TAB);
        tap(main, PROFILE_TAB);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The header token of the session the app runs in. */
    static String token() {
        return FusionApplication.getInstance().getHeaderToken();
    }

    /** Taps the row of the activity's screen and opens the screen it starts. */
    static <T extends Activity> T open(Activity activity, int row, Class<T> expected) {
        tap(activity, row);
        return follow(activity, expected);
    }

    /**
     * The user comes back to the activity once the screens opened over it have closed: it is
     * paused and stopped, then restarted and resumed (as ActivityController does).
     */
    static void returnTo(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performStop",
                ClassParameter.from(boolean.class, true), ClassParameter.from(String.class, "stop()"));
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performRestart",
                ClassParameter.from(boolean.class, true));
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "resume()"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the keypad's buttons whose text is each digit of the code. */
    static void press(Activity activity, int[] keys, String code) {
        for (char c : code.toCharArray()) {
            for (int key : keys) {
                Button button = activity.findViewById(key);
                if (button.getText().toString().equals(String.valueOf(c))) {
                    button.performClick();
                    break;
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
