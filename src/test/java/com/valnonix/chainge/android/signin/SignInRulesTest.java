/*
 * Robolectric tests that drive the sign-in screens one tap at a time against the backend double
 * from Screens. They check the branches that decide whether a user gets in: the start-up version
 * check, input checks, codes and passcodes the backend refuses, and the NFC card's preconditions.
 * Tests that change fields of the shared BackendState put the old values back in a finally block,
 * so later reads of that state see the defaults again. Most tests follow the started activity with
 * follow and wait for asynchronous replies with await. The helpers at the end walk a new user to
 * the wallet choice screen and map a digit to its keypad button.
 */
package com.valnonix.chainge.android.signin;

import static com.valnonix.chainge.android.Screens.PASSCODE;
import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.backend;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.settle;
import static com.valnonix.chainge.android.Screens.tap;
import static com.valnonix.chainge.android.Screens.type;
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

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.Screens;
import com.valnonix.chainge.android.activity.AppMaintenanceActivity;
import com.valnonix.chainge.android.activity.CheckPhraseActivity;
import com.valnonix.chainge.android.activity.ExpertReadyActivity;
import com.valnonix.chainge.android.activity.HardwareReadyActivity;
import com.valnonix.chainge.android.activity.MainActivity;
import com.valnonix.chainge.android.activity.MobileInputActivity;
import com.valnonix.chainge.android.activity.NFCDisabledActivity;
import com.valnonix.chainge.android.activity.NewUserWalletMainActivity;
import com.valnonix.chainge.android.activity.PasswordSetActivity;
import com.valnonix.chainge.android.activity.PhraseSeeActivity;
import com.valnonix.chainge.android.activity.ReferralCodeActivity;
import com.valnonix.chainge.android.activity.UserCheckSplashActivity;
import com.valnonix.chainge.android.activity.UserLoginActivity;
import com.valnonix.chainge.android.activity.Verify2FactorActivity;
import com.valnonix.chainge.android.activity.VerifyNumberActivity;
import com.valnonix.chainge.android.common.VerificationCodeInput;
import com.valnonix.chainge.android.entity.UserInfoModel;
import com.valnonix.chainge.android.profile.ProfileScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.camera.MessageDialog;
import app.util.PrefsHelper;
import app.wallet.WalletUtils;
import backend.BackendState;
import backend.ProfileEndpoints;
import backend.SignInEndpoints;
import strings.AppStringDecoder;
import wallet.core.jni.CoinType;
import wallet.core.jni.HDWallet;

/**
 * The rules, branches and error paths that getting in rests on: the version check's answers, the
 * checks on what the user enters, wrong codes and passcodes, and the NFC card's preconditions.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInRulesTest {

    // ---- the version check at start ----

    @Test
    public void maintenanceReplacesTheStartWithTheNotice() {
        BackendState state = backend().getState();
        // Any non-zero status is set here; the finally block below puts it back to 0 even when an
        // assertion fails, so the flag does not carry over to later tests reading this state.
        state.maintenanceStatus = 1;
        try {
            SignInScreens.newInstall();
            // The activity that start opens must be the maintenance notice, and its title must be
            // the maintenance string.
            AppMaintenanceActivity notice = follow(SignInScreens.start(), AppMaintenanceActivity.class);
            assertEquals(notice.getString(R.string.maintenance),
                    ((TextView) notice.findViewById(R.id.tv_maintenance_title)).getText().toString());
        } finally {
            state.maintenanceStatus = 0;
        }
    }

    @Test
    public void aRequiredUpdateCannotBeSkipped() {
        BackendState state = backend().getState();
        // Raising both the latest and the minimum version to 99.0.0 makes the update offered and
        // also required, which is the case that must hide the way to skip it.
        state.latestVersion = "99.0.0";
        state.minimumVersion = "99.0.0";
        try {
            SignInScreens.newInstall();
            SignInScreens.start();
            // The dialog appears asynchronously, so the test polls until the latest dialog is a
            // MessageDialog before casting; casting at once could hit an earlier dialog or null.
            await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
            MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
            // A required update keeps only the positive button: with the negative one gone, the
            // dialog offers no way to dismiss it and carry on.
            assertEquals(View.VISIBLE, dialog.positiveButton.getVisibility());
            assertEquals(View.GONE, dialog.negativeButton.getVisibility());
        } finally {
            state.latestVersion = "0.8.0";
            state.minimumVersion = "0.8.0";
        }
    }

    // ---- what the user enters ----

    @Test
    public void emailSignInWantsAValidAddressAndTheTerms() {
        backend();
        MobileInputActivity input = SignInScreens.signInScreen();
        tap(input.findViewById(R.id.emailTab));
        EditText email = input.findViewById(R.id.emailAddressEditText);
        type(email, "not-an-address");
        // The next button's clickability follows the address check: off for a malformed address,
        // on once the text is a valid address.
        assertFalse(input.findViewById(R.id.nextButton).isClickable());
        type(email, "hal@example.com");
        assertTrue(input.findViewById(R.id.nextButton).isClickable());
        tap(input.findViewById(R.id.nextButton));
        // The toast is posted to the main looper, so it is idled before the latest toast text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(input.getString(R.string.agree_terms_notice), ShadowToast.getTextOfLatestToast());
        // No code was recorded for the address, which shows the missing terms consent stopped the
        // request before it reached the backend.
        assertNull(SignInEndpoints.codeSentTo("hal@example.com"));
    }

    @Test
    public void theCodeScreensDeleteKeyTakesBackADigit() {
        backend();
        MobileInputActivity input = SignInScreens.signInScreen();
        SignInScreens.requestEmailCode(input, "ivy@example.com");
        VerifyNumberActivity verify = follow(input, VerifyNumberActivity.class);
        String code = SignInEndpoints.codeSentTo("ivy@example.com");
        // Worked example with code 123456: the first four digits go in as 1, 2, 3, 4.
        for (char c : code.substring(0, 4).toCharArray()) {
            tap(verify.findViewById(keypad(c)));
        }
        // (d - '0' + 1) % 10 gives the next digit and wraps 9 to 0, so with a fifth digit of 5
        // this taps 6; the tapped digit always differs from the right one.
        tap(verify.findViewById(keypad((char) ('0' + (code.charAt(4) - '0' + 1) % 10))));
        tap(verify.findViewById(R.id.deleteContainer));
        // Typing the rest of the code (56 in the example) must reach the referral screen, which
        // only works if delete removed exactly the one wrong digit.
        SignInScreens.typeCode(verify, code.substring(4), ReferralCodeActivity.class);
    }

    // ---- codes the backend refuses or resets ----

    @Test
    public void aWrongCodeIsRefusedAndTheScreenStays() {
        backend();
        MobileInputActivity input = SignInScreens.signInScreen();
        SignInScreens.requestEmailCode(input, "jim@example.com");
        VerifyNumberActivity verify = follow(input, VerifyNumberActivity.class);
        String code = SignInEndpoints.codeSentTo("jim@example.com");
        // Only the sixth digit is changed, in the same wrapping way: a code ending in 9 gets 0 in
        // its place, so the typed code is always wrong.
        String wrong = code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
        for (char c : wrong.toCharArray()) {
            tap(verify.findViewById(keypad(c)));
        }
        View failed = verify.findViewById(R.id.successLayout);
        // The failure layout is shown after the backend's reply, hence await rather than a direct
        // check.
        await(() -> failed.getVisibility() == View.VISIBLE);
        assertNull(shadowOf(verify).getNextStartedActivity());
        // Besides staying on the screen, the backend's type for this address must still read -1
        // after the refused code.
        assertEquals(-1, SignInEndpoints.typeOf("jim@example.com"));
    }

    @Test
    public void aLostAuthenticatorIsResetWithACodeToTheAccount() {
        MainActivity main = ProfileScreens.profileTab();
        ProfileScreens.authenticatorOn(main);
        // After the authenticator is switched on and the user logs out, signing in again by email
        // leads to the second-factor screen instead of straight in.
        MobileInputActivity input = SignInScreens.emailAgain(ProfileScreens.logOut(main), Screens.ACCOUNT);
        Verify2FactorActivity second = follow(input, Verify2FactorActivity.class);
        String first = SignInEndpoints.codeSentTo(Screens.ACCOUNT);
        // Submitting here without an authenticator code sends the user to the code screen, and the
        // backend must have sent a code different from the sign-in one.
        tap(second.findViewById(R.id.submitButton));
        VerifyNumberActivity verify = follow(second, VerifyNumberActivity.class);
        String reset = SignInEndpoints.codeSentTo(Screens.ACCOUNT);
        assertNotEquals(first, reset);
        SignInScreens.typeCode(verify, reset, UserCheckSplashActivity.class);
        // After the reset code is accepted, the authenticator is off both in the app's user model
        // (0) and in the backend profile, where the isGoogleAuth entry is gone.
        assertEquals(0, FusionApplication.getInstance().getUserInfoModel().getUserInfo().getIsGoogleAuth());
        assertNull(ProfileEndpoints.profileOf(FusionApplication.getInstance().getHeaderToken()).get("isGoogleAuth"));
    }

    @Test
    public void anUnknownReferralCodeShowsTheHintAndStays() {
        backend();
        ReferralCodeActivity referral = SignInJobsTest.signInNewUser("kim@example.com");
        View hint = referral.findViewById(R.id.hint);
        // Typing the unknown code alone must not show the hint; it appears only after submit, once
        // the backend has answered.
        SignInScreens.typeReferralCode(referral, "0000000");
        assertEquals(View.GONE, hint.getVisibility());
        tap(referral.findViewById(R.id.layout_submit));
        await(() -> hint.getVisibility() == View.VISIBLE);
        assertNull(shadowOf(referral).getNextStartedActivity());
    }

    @Test
    public void aPhraseTypedBackWrongShowsTheWarningAndStays() {
        backend();
        ReferralCodeActivity referral = SignInJobsTest.signInNewUser("lou@example.com");
        tap(referral.findViewById(R.id.btn_skip));
        NewUserWalletMainActivity choice = follow(referral, NewUserWalletMainActivity.class);
        tap(choice.findViewById(R.id.linear_lay1_2));
        ExpertReadyActivity ready = follow(choice, ExpertReadyActivity.class);
        tap(ready.findViewById(R.id.helper_button));
        tap(Screens.popup().findViewById(R.id.ll_order_submitted));
        PhraseSeeActivity phrase = follow(ready, PhraseSeeActivity.class);
        // The shown words are copied into a new list so that the order can be changed for typing
        // back.
        List<String> words = new ArrayList<>(SignInScreens.shownWords(phrase.findViewById(R.id.phrase_list)));
        tap(phrase.findViewById(R.id.copy_button));
        CheckPhraseActivity check = follow(phrase, CheckPhraseActivity.class);
        // Moves the twelfth word to the front: w1..w12 becomes w12, w1, ..., w11, so every word is
        // present and only the order is wrong. This needs at least twelve shown words.
        words.add(0, words.remove(11));
        SignInScreens.enterWords(check.findViewById(R.id.word_input), check.findViewById(R.id.word_recycler), words);
        tap(check.findViewById(R.id.confirm_button));
        assertEquals(View.VISIBLE, check.findViewById(R.id.wrong_warning).getVisibility());
        assertNull(shadowOf(check).getNextStartedActivity());
    }

    @Test
    public void aWrongPasscodeIsRefused() {
        backend();
        String token = Screens.signedIn();
        // A returning user is set up: a keystore made from a phrase and PASSCODE is saved locally
        // and registered with the backend, together with the address restored from it.
        String keystore = SignInScreens.keystore(SignInScreens.phrase(10), PASSCODE);
        WalletUtils.saveSignKeystore(keystore, FusionApplication.getInstance());
        SignInEndpoints.signedInEarlier(token, "meg@example.com", keystore,
                WalletUtils.getAddressForCoinType(WalletUtils.restoreWallet(keystore, PASSCODE), 60));
        UserInfoModel user = new UserInfoModel();
        user.setType(1);
        FusionApplication.getInstance().setUserInfoModel(user);
        // A stored boolean flag is set before start; with the type-1 user model this is the state
        // from which start opens the unlock screen.
        PrefsHelper.getInstance(FusionApplication.getInstance()).putBoolean(AppStringDecoder.decode(-152868498588877L), true);
        UserLoginActivity unlock = follow(SignInScreens.start(), UserLoginActivity.class);
        // The passcode 654321 is typed on the unlock keys as a wrong passcode.
        SignInScreens.typePasscode(unlock, SignInScreens.UNLOCK_KEYS, "654321");
        View error = unlock.findViewById(R.id.view_login_footer_error);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("password_error_alert", Screens.text(unlock, R.id.view_login_footer_error));
        // Pending work is settled before checking for a started activity, so a delayed move past
        // the unlock screen would show up.
        settle();
        assertNull(shadowOf(unlock).getNextStartedActivity());
    }

    // ---- the NFC card's preconditions ----

    @Test
    @Config(shadows = SignInScreens.CardLink.class)
    public void withNfcSwitchedOffTheCardPathAsksToSwitchItOn() {
        backend();
        // NFC hardware exists and the system feature is declared, but the adapter is switched off,
        // which is the case that must lead to the switch-on screen.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(false);
        NewUserWalletMainActivity choice = walletChoice("lea@example.com");
        tap(choice.findViewById(R.id.linear_lay2_2));
        HardwareReadyActivity ready = follow(choice, HardwareReadyActivity.class);
        tap(ready.findViewById(R.id.nfc_layout));
        // Tapping the NFC option opens a popup; its action button is what starts the next screen.
        PopupWindow prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(prompt.getContentView().findViewById(R.id.btn_action));
        Intent asked = Screens.next(ready);
        Screens.assertOpens(asked, NFCDisabledActivity.class);
        ActivityController<NFCDisabledActivity> off = Robolectric.buildActivity(NFCDisabledActivity.class, asked).setup();
        // The user opens the system's settings from the screen, switches NFC on there and comes back.
        tap(off.get().findViewById(2131362953));
        // A null component means the screen sent an implicit intent rather than naming one of the
        // app's activities.
        assertNull(shadowOf(off.get()).getNextStartedActivity().getComponent());
        // Pausing and stopping, turning the adapter on, then restarting and resuming plays the
        // user's return from settings; only then must the screen move on to setting a password.
        off.pause().stop();
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        off.restart().resume();
        List<String> words = new ArrayList<>();
        SignInScreens.cardWallet(follow(off.get(), PasswordSetActivity.class), "246813", words);
        // The Ethereum address is derived from the words the card flow put into the list, so it
        // can be compared with what the backend stored.
        String address = new HDWallet(String.join(" ", words), AppStringDecoder.decode(-112049129407693L))
                .getAddressForCoin(CoinType.ETHEREUM);
        // The backend must record type 4 for this account, with the derived address as its first
        // stored address.
        assertEquals(4, SignInEndpoints.typeOf("lea@example.com"));
        assertEquals(address, SignInEndpoints.addressesOf("lea@example.com").get(0).get("address"));
    }

    @Test
    public void withoutNfcTheCardPathIsRefused() {
        backend();
        // With no NFC hardware, choosing the card only shows the unavailable toast and starts no
        // activity.
        ShadowNfcAdapter.setNfcHardwareExists(false);
        NewUserWalletMainActivity choice = walletChoice("max@example.com");
        tap(choice.findViewById(R.id.linear_lay2_2));
        assertEquals(choice.getString(R.string.nfc_unavailable), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(choice).getNextStartedActivity());
    }

    // ---- steps ----

    private static NewUserWalletMainActivity walletChoice(String email) {
        // Signs a new user in, skips the referral code and returns the wallet choice screen the
        // skip opens.
        ReferralCodeActivity referral = SignInJobsTest.signInNewUser(email);
        tap(referral.findViewById(R.id.btn_skip));
        return follow(referral, NewUserWalletMainActivity.class);
    }

    /**
     * Maps a digit character to its keypad button id by index; digit - '0' must fall in 0..9, so
     * any other character throws ArrayIndexOutOfBoundsException.
     */
    private static int keypad(char digit) {
        int[] keys = {R.id.keypadButton0, R.id.keypadButton1, R.id.keypadButton2, R.id.keypadButton3,
                R.id.keypadButton4, R.id.keypadButton5, R.id.keypadButton6, R.id.keypadButton7,
                R.id.keypadButton8, R.id.keypadButton9};
        return keys[digit - '0'];
    }
}
