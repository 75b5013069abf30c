package com.valnonix.chainge.android.signin;

import static com.valnonix.chainge.android.Screens.assertOpens;
import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.backend;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.AppMaintenanceActivity;
import com.valnonix.chainge.android.activity.HardwareReadyActivity;
import com.valnonix.chainge.android.activity.MobileInputActivity;
import com.valnonix.chainge.android.activity.NFCDisabledActivity;
import com.valnonix.chainge.android.activity.NewUserWalletMainActivity;
import com.valnonix.chainge.android.activity.ReferralCodeActivity;
import com.valnonix.chainge.android.activity.SplashActivity;
import com.valnonix.chainge.android.activity.Verify2FactorActivity;
import com.valnonix.chainge.android.activity.VerifyNumberActivity;
import com.valnonix.chainge.android.common.VerificationCodeInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.camera.MessageDialog;
import backend.BackendState;
import backend.SignInEndpoints;

/**
 * The rules, branches and error paths that getting in rests on: the version check's answers, the
 * checks on what the user enters, wrong codes from the backend, and the NFC card's preconditions.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInRulesTest {

    // ---- the version check at start ----

    @Test
    public void job1_maintenanceReplacesTheStartWithTheNotice() {
        BackendState state = backend().getState();
        state.maintenanceStatus = 1;
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            AppMaintenanceActivity notice = follow(splash, AppMaintenanceActivity.class);
            assertEquals(notice.getString(R.string.maintenance),
                    ((TextView) notice.findViewById(R.id.tv_maintenance_title)).getText().toString());
        } finally {
            state.maintenanceStatus = 0;
        }
    }

    @Test
    public void job1_aRequiredUpdateCannotBeSkipped() {
        BackendState state = backend().getState();
        state.latestVersion = "99.0.0";
        state.minimumVersion = "99.0.0";
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
            MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
            assertEquals(View.VISIBLE, dialog.positiveButton.getVisibility());
            assertEquals(View.GONE, dialog.negativeButton.getVisibility());
        } finally {
            state.latestVersion = "0.8.0";
            state.minimumVersion = "0.8.0";
        }
    }

    // ---- what the user enters ----

    @Test
    public void job3_emailSignInWantsAValidAddressAndTheTerms() {
        backend();
        MobileInputActivity input = SignInScreens.signInScreen();
        input.findViewById(R.id.emailTab).performClick();
        EditText email = input.findViewById(R.id.emailAddressEditText);
        email.setText("not-an-address");
        assertFalse(input.findViewById(R.id.nextButton).isClickable());
        email.setText("hal@example.com");
        assertTrue(input.findViewById(R.id.nextButton).isClickable());
        input.findViewById(R.id.nextButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(input.getString(R.string.agree_terms_notice), ShadowToast.getTextOfLatestToast());
        assertNull(SignInEndpoints.codeSentTo("hal@example.com"));
    }

    // ---- codes the backend refuses or resets ----

    @Test
    public void job4_aWrongSecondFactorCodeIsRefusedAndTheScreenStays() {
        backend();
        SignInEndpoints.enableAuthenticator("ida@example.com");
        MobileInputActivity input = SignInScreens.signInScreen();
        SignInScreens.requestEmailCode(input, "ida@example.com");
        Verify2FactorActivity second = follow(input, Verify2FactorActivity.class);
        View failed = second.findViewById(R.id.progressLayout);
        ((VerificationCodeInput) second.findViewById(R.id.codeInput)).setTextVerification("12345x");
        await(() -> failed.getVisibility() == View.VISIBLE);
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void job4_aLostAuthenticatorIsResetWithACodeToTheAccount() {
        backend();
        SignInEndpoints.enableAuthenticator("jan@example.com");
        MobileInputActivity input = SignInScreens.signInScreen();
        SignInScreens.requestEmailCode(input, "jan@example.com");
        Verify2FactorActivity second = follow(input, Verify2FactorActivity.class);
        String first = SignInEndpoints.codeSentTo("jan@example.com");
        second.findViewById(R.id.submitButton).performClick();
        Intent verify = next(second);
        assertOpens(verify, VerifyNumberActivity.class);
        assertNotEquals(first, SignInEndpoints.codeSentTo("jan@example.com"));
    }

    @Test
    public void job6_anUnknownReferralCodeShowsTheHintAndStays() {
        backend();
        ReferralCodeActivity referral = SignInScreens.signIn("kim@example.com");
        View hint = referral.findViewById(R.id.hint);
        SignInScreens.typeReferralCode(referral, "0000000");
        assertEquals(View.GONE, hint.getVisibility());
        referral.findViewById(R.id.layout_submit).performClick();
        await(() -> hint.getVisibility() == View.VISIBLE);
        assertNull(shadowOf(referral).getNextStartedActivity());
    }

    // ---- the NFC card's preconditions ----

    @Test
    public void job9_withNfcSwitchedOffTheCardPathAsksToSwitchItOn() {
        backend();
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(false);
        NewUserWalletMainActivity choice = SignInJobsTest.walletChoiceScreen("lea@example.com");
        choice.findViewById(R.id.linear_lay2_2).performClick();
        HardwareReadyActivity ready = follow(choice, HardwareReadyActivity.class);
        ready.findViewById(R.id.nfc_layout).performClick();
        PopupWindow prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        prompt.getContentView().findViewById(R.id.btn_action).performClick();
        follow(ready, NFCDisabledActivity.class);
    }

    @Test
    public void job9_withoutNfcTheCardPathIsRefused() {
        backend();
        ShadowNfcAdapter.setNfcHardwareExists(false);
        NewUserWalletMainActivity choice = SignInJobsTest.walletChoiceScreen("max@example.com");
        choice.findViewById(R.id.linear_lay2_2).performClick();
        assertEquals(choice.getString(R.string.nfc_unavailable), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(choice).getNextStartedActivity());
    }
}
