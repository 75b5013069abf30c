package com.valnonix.chainge.android.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.MobileInputActivity;
import com.valnonix.chainge.android.activity.ReferralCodeActivity;
import com.valnonix.chainge.android.activity.Verify2FactorActivity;
import com.valnonix.chainge.android.common.VerificationCodeInput;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.SignInEndpoints;

/**
 * Drives the getting-in screens as a user does, with the backend stand-in answering: each step
 * builds the next screen from the intent the app itself started.
 */
final class Screens {

    private Screens() {
    }

    static BackendServer backend() {
        try {
            return BackendServer.start();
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

    /** The next screen the activity started, once it has started one. */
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

    /**
     * A screen that the sign-up screen opens, built from the intent its click makes (openActivity,
     * CreateAccountActivity.java:241 Continue with no number from the SIM, :278 easy boarding). The
     * sign-up screen itself stops when its banner binds (hidden keys, see SignInJobsTest.job1).
     */
    static <T extends Activity> T fromSignUp(Class<T> next) {
        T screen = Robolectric.buildActivity(next, new Intent(RuntimeEnvironment.getApplication(), next)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    static MobileInputActivity signInScreen() {
        return fromSignUp(MobileInputActivity.class);
    }

    /** Email tab, the address, the terms ticked, then Next: the app asks for the emailed code. */
    static void requestEmailCode(MobileInputActivity input, String email) {
        input.findViewById(R.id.emailTab).performClick();
        ((EditText) input.findViewById(R.id.emailAddressEditText)).setText(email);
        input.findViewById(R.id.agreementRow).performClick();
        input.findViewById(R.id.nextButton).performClick();
    }

    /**
     * Signs in with an email address whose account has an authenticator (the emailed code's screen
     * can't be opened here): the second-factor screen takes the authenticator's code, and a new
     * account lands on the referral code screen.
     */
    static ReferralCodeActivity signIn(String email) {
        String code = SignInEndpoints.enableAuthenticator(email);
        MobileInputActivity input = signInScreen();
        requestEmailCode(input, email);
        Verify2FactorActivity second = follow(input, Verify2FactorActivity.class);
        ((VerificationCodeInput) second.findViewById(R.id.codeInput)).setTextVerification(code);
        return follow(second, ReferralCodeActivity.class);
    }

    private static final int[] KEYS = {R.id.cl_input_button_0, R.id.cl_input_button_1, R.id.cl_input_button_2,
            R.id.cl_input_button_3, R.id.cl_input_button_4, R.id.cl_input_button_5, R.id.cl_input_button_6,
            R.id.cl_input_button_7, R.id.cl_input_button_8, R.id.cl_input_button_9};

    /** Types the code on the referral screen's number pad. */
    static void typeReferralCode(ReferralCodeActivity screen, String code) {
        android.view.View pad = screen.findViewById(R.id.referral_edit_text);
        for (char c : code.toCharArray()) {
            pad.findViewById(KEYS[c - '0']).performClick();
        }
    }
}
