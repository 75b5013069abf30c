package com.valnonix.chainge.android.signin;

import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.open;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.MobileInputActivity;
import com.valnonix.chainge.android.activity.ReferralCodeActivity;
import com.valnonix.chainge.android.activity.Verify2FactorActivity;
import com.valnonix.chainge.android.common.VerificationCodeInput;

import backend.SignInEndpoints;

/** The steps of getting in that several sign-in tests take. */
final class SignInScreens {

    private SignInScreens() {
    }

    /**
     * A screen that the sign-up screen opens, built from the intent its click makes (openActivity,
     * CreateAccountActivity.java:241 Continue with no number from the SIM, :278 easy boarding). The
     * sign-up screen itself stops when its banner binds (hidden keys, see SignInJobsTest.job1).
     */
    static <T extends Activity> T fromSignUp(Class<T> next) {
        T screen = open(next);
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
