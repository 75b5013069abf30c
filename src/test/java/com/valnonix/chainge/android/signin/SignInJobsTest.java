package com.valnonix.chainge.android.signin;

import static com.valnonix.chainge.android.Screens.PASSCODE;
import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.backend;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.Screens.open;
import static com.valnonix.chainge.android.Screens.otherDevice;
import static com.valnonix.chainge.android.Screens.returnResult;
import static com.valnonix.chainge.android.Screens.tap;
import static com.valnonix.chainge.android.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.Screens;
import com.valnonix.chainge.android.activity.AppMaintenanceActivity;
import com.valnonix.chainge.android.activity.CheckPhraseActivity;
import com.valnonix.chainge.android.activity.ChooseRecoverWalletActivity;
import com.valnonix.chainge.android.activity.CreateAccountActivity;
import com.valnonix.chainge.android.activity.CreateUserConfirmActivity;
import com.valnonix.chainge.android.activity.CreateUserWarningActivity;
import com.valnonix.chainge.android.activity.EasyBoardingActivity;
import com.valnonix.chainge.android.activity.ExpertReadyActivity;
import com.valnonix.chainge.android.activity.FirstInstallActivity;
import com.valnonix.chainge.android.activity.GuideActivity;
import com.valnonix.chainge.android.activity.HardwareReadyActivity;
import com.valnonix.chainge.android.activity.InputPhraseActivity;
import com.valnonix.chainge.android.activity.MainActivity;
import com.valnonix.chainge.android.activity.MobileInputActivity;
import com.valnonix.chainge.android.activity.NewUserWalletMainActivity;
import com.valnonix.chainge.android.activity.PasswordConfirmActivity;
import com.valnonix.chainge.android.activity.PasswordSetActivity;
import com.valnonix.chainge.android.activity.PhoneTermsActivity;
import com.valnonix.chainge.android.activity.PhraseSeeActivity;
import com.valnonix.chainge.android.activity.RecoverSplashActivity;
import com.valnonix.chainge.android.activity.ReferralCodeActivity;
import com.valnonix.chainge.android.activity.ScanActivity;
import com.valnonix.chainge.android.activity.SplashActivity;
import com.valnonix.chainge.android.activity.SupportedChainsActivity;
import com.valnonix.chainge.android.activity.UserCheckSplashActivity;
import com.valnonix.chainge.android.activity.UserLoginActivity;
import com.valnonix.chainge.android.activity.Verify2FactorActivity;
import com.valnonix.chainge.android.activity.VerifyNumberActivity;
import com.valnonix.chainge.android.common.VerificationCodeInput;
import com.valnonix.chainge.android.profile.ProfileScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipInputStream;

import app.camera.MessageDialog;
import app.wallet.WalletUtils;
import backend.BackendState;
import backend.ProfileEndpoints;
import backend.SignInEndpoints;
import strings.AppStringDecoder;
import wallet.core.jni.CoinType;
import wallet.core.jni.HDWallet;

/**
 * One test a job of getting in, each from the app's start (SplashActivity), through
 * the app's own screens and the backend stand-in, to its result.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    /** The first start walks the guide to the sign-up screen; the next start goes there directly. */
    @Test
    public void firstStartWalksTheGuideToSignUpOnce() {
        backend();
        SignInScreens.newInstall();
        FirstInstallActivity first = follow(SignInScreens.start(), FirstInstallActivity.class);
        GuideActivity guide = follow(first, GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.view_pager);
        String[] titles = guide.getResources().getStringArray(R.array.guide_head);
        assertEquals(3, pager.getAdapter().getCount());
        // Next on each page, as the user reads them in turn; the last one's Next leaves the guide.
        for (int page = 0; page < titles.length; page++) {
            assertEquals(page, pager.getCurrentItem());
            tap(guidePage(pager, titles[page]).findViewById(R.id.ll_next));
        }
        CreateAccountActivity signUp = follow(guide, CreateAccountActivity.class);
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.ll_continue).getVisibility());
        SignInScreens.closePermissionDialog(signUp);

        SplashActivity again = SignInScreens.start();
        follow(again, CreateAccountActivity.class);
    }

    /**
     * As the backend answers: status 2 shows the system-error notice; a newer release offers
     * the update, whose download saves the package the backend serves and hands it to the installer.
     */
    @Test
    public void statusTwoShowsTheSystemErrorAndTheUpdateSavesTheServedPackage() throws Exception {
        BackendState state = backend().getState();
        state.maintenanceStatus = 2;
        try {
            SignInScreens.newInstall();
            AppMaintenanceActivity notice = follow(SignInScreens.start(), AppMaintenanceActivity.class);
            assertEquals("system_err", ((TextView) notice.findViewById(R.id.tv_maintenance_title)).getText().toString());
        } finally {
            state.maintenanceStatus = 0;
        }
        state.latestVersion = "0.9.3";
        state.releaseNotes = "Faster swaps";
        try {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            shadowOf(FusionApplication.getInstance()).grantPermissions(AppStringDecoder.decode(-153379599697101L));
            SplashActivity splash = SignInScreens.start();
            await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
            tap(((MessageDialog) ShadowDialog.getLatestDialog()).positiveButton);
            Intent install = next(splash);
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The file provider names the app's files folder "external_files" (res/xml/file_paths.xml).
            File saved = new File(splash.getExternalFilesDir(null), install.getData().getLastPathSegment());
            try (ZipInputStream apk = new ZipInputStream(new FileInputStream(saved))) {
                apk.getNextEntry();
                assertEquals("0.9.3\nFaster swaps", new String(apk.readAllBytes(), StandardCharsets.UTF_8));
            }
        } finally {
            state.latestVersion = "0.8.0";
            state.releaseNotes = "";
        }
    }

    /**
     * With the SIM's number: once the phone state is allowed the sign-up screen offers it,
     * the terms screen asks for its code, the code screen shows it and resends to it, and the
     * resent code signs up; the next sign-up on the phone reads it unasked and goes through the
     * captcha to its code.
     */
    @Test
    public void theSimsNumberGoesThroughTheTermsToItsCodeAndSignsUp() {
        backend();
        CreateAccountActivity signUp = SignInScreens.signUp();
        shadowOf(signUp.getSystemService(TelephonyManager.class)).setLine1Number("6502534817");
        shadowOf(signUp.getSystemService(TelephonyManager.class)).setSimCountryIso("us");
        // The user allows the phone state in the system's permission dialog.
        shadowOf(FusionApplication.getInstance()).grantPermissions(AppStringDecoder.decode(-48492203361485L));
        signUp.onRequestPermissionsResult(1, new String[]{AppStringDecoder.decode(-48492203361485L)}, new int[]{0});
        assertTrue(((TextView) signUp.findViewById(R.id.et_phone)).getText().toString().endsWith("(650) 253-4817"));
        tap(signUp.findViewById(R.id.ll_continue));
        PhoneTermsActivity terms = follow(signUp, PhoneTermsActivity.class);
        tap(terms.findViewById(R.id.layout_ExtendedMenuDisplay));
        tap(terms.findViewById(R.id.layout_ExtendedContentDisplay));
        VerifyNumberActivity verify = follow(terms, VerifyNumberActivity.class);
        assertTrue(((TextView) verify.findViewById(R.id.messageText)).getText().toString().endsWith("(650) 253-4817"));
        // The user waits out the countdown and has the code sent again, then waits again and asks
        // for it by a voice call, whose countdown shows its seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Screens.tap(verify.findViewById(R.id.resendText));
        await(() -> !verify.findViewById(R.id.resendText).isClickable());
        assertEquals(SignInEndpoints.TEXT, SignInEndpoints.codeSentBy("+16502534817"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Screens.tap(verify.findViewById(R.id.voiceCallLayout));
        await(() -> !verify.findViewById(R.id.voiceCallLayout).isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17500));
        TextView seconds = verify.findViewById(R.id.tv_voice_call_countDown);
        assertTrue(seconds.isShown());
        assertEquals(verify.getString(R.string.str_forget_password_resend_otp_timer, "163"), seconds.getText().toString());
        assertEquals(SignInEndpoints.VOICE, SignInEndpoints.codeSentBy("+16502534817"));
        SignInScreens.typeCode(verify, SignInEndpoints.codeSentTo("+16502534817"), ReferralCodeActivity.class);
        assertEquals(0, SignInEndpoints.typeOf("+16502534817"));

        // The next sign-up on the phone: the SIM's number is read without asking.
        SignInScreens.newInstall();
        Intent opened = next(SignInScreens.start());
        Screens.assertOpens(opened, CreateAccountActivity.class);
        ActivityController<CreateAccountActivity> start = Robolectric.buildActivity(CreateAccountActivity.class, opened);
        shadowOf(start.get().getSystemService(TelephonyManager.class)).setLine1Number("6502534817");
        CreateAccountActivity again = start.setup().get();
        Screens.tap(again.findViewById(R.id.ll_continue));
        VerifyNumberActivity captcha = follow(again, VerifyNumberActivity.class);
        assertTrue(((TextView) captcha.findViewById(R.id.messageText)).getText().toString().endsWith("(650) 253-4817"));
        SignInScreens.typeCode(captcha, SignInEndpoints.codeSentTo("+16502534817"), ReferralCodeActivity.class);
    }

    /** A phone number of a picked country gets a code by SMS; the code signs a new user in. */
    @Test
    public void phoneSignInWithTheTextedCodeReachesTheReferralScreen() {
        backend();
        MobileInputActivity input = SignInScreens.signInScreen();
        SignInScreens.pickCountry(input, "United States");
        EditText phone = input.findViewById(R.id.phoneNumberEditText);
        type(phone, "6502530000");
        assertEquals("(650) 253-0000", phone.getText().toString());
        tap(input.findViewById(R.id.agreementRow));
        tap(input.findViewById(R.id.nextButton));
        VerifyNumberActivity verify = follow(input, VerifyNumberActivity.class);
        String code = SignInEndpoints.codeSentTo("+16502530000");
        assertNotNull(code);
        SignInScreens.typeCode(verify, code, ReferralCodeActivity.class);
        assertEquals(0, SignInEndpoints.typeOf("+16502530000"));
        assertNotNull(FusionApplication.getInstance().getHeaderToken());
    }

    /**
     * An existing user signs in by email on a new device: the emailed code leads to its
     * check (unlock with the wallet's passcode), which opens MainActivity.
     */
    @Test
    public void emailSignInOfAnExistingUserReachesItsCheckAndUnlocks() {
        backend();
        String keystore = SignInScreens.keystore(SignInScreens.phrase(3), PASSCODE);
        String address = WalletUtils.getAddressForCoinType(WalletUtils.restoreWallet(keystore, PASSCODE), 60);
        SignInEndpoints.signedInEarlier(otherDevice(), "ann@example.com", keystore, address);
        MobileInputActivity input = SignInScreens.signInScreen();
        SignInScreens.requestEmailCode(input, "ann@example.com");
        VerifyNumberActivity verify = follow(input, VerifyNumberActivity.class);
        UserCheckSplashActivity check = SignInScreens.typeCode(verify, SignInEndpoints.codeSentTo("ann@example.com"),
                UserCheckSplashActivity.class);
        assertEquals(View.VISIBLE, check.findViewById(R.id.user_check_layout_restore).getVisibility());
        tap(check.findViewById(R.id.user_check_layout_restore));
        UserLoginActivity unlock = follow(check, UserLoginActivity.class);
        SignInScreens.typePasscode(unlock, SignInScreens.UNLOCK_KEYS, PASSCODE);
        follow(unlock, MainActivity.class);
        assertEquals(keystore, FusionApplication.getInstance().getSessionKey());
    }

    /**
     * The user turned the authenticator on and logged out; signing in again by email
     * asks for it: a wrong code is refused, the one the authenticator shows now lets the user in.
     */
    @Test
    public void secondFactorSignsIn() {
        MainActivity main = ProfileScreens.profileTab();
        String secret = ProfileScreens.authenticatorOn(main);
        MobileInputActivity input = SignInScreens.emailAgain(ProfileScreens.logOut(main), Screens.ACCOUNT);
        Verify2FactorActivity second = follow(input, Verify2FactorActivity.class);
        VerificationCodeInput code = second.findViewById(R.id.codeInput);
        String now = ProfileEndpoints.totp(secret, System.currentTimeMillis());
        Screens.typeBoxes(code, (now.charAt(0) == '9' ? "0" : String.valueOf(now.charAt(0) - '0' + 1)) + now.substring(1));
        await(() -> second.findViewById(R.id.progressLayout).getVisibility() == View.VISIBLE);
        assertNull(shadowOf(second).getNextStartedActivity());
        // the user touches the last box's right edge (the cursor stands after its digit) and presses
        // delete once per digit: it empties the box, then each press steps back a box and empties it
        EditText last = (EditText) code.getChildAt(5);
        long at = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) last.dispatchTouchEvent(MotionEvent.obtain(at, at, action, last.getWidth() - 1, 1, 0));
        for (int i = 0; i < 6; i++) code.findFocus().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("", ((EditText) code.getChildAt(0)).getText().toString());
        Screens.typeBoxes(code, ProfileEndpoints.totp(secret, System.currentTimeMillis()));
        follow(second, UserCheckSplashActivity.class);
        String token = FusionApplication.getInstance().getHeaderToken();
        assertNotNull(backend().getState().sessionOf(token));
        assertEquals(1, ProfileEndpoints.profileOf(token).get("isGoogleAuth"));
    }

    /** Easy boarding scans the code another device of the account shows and unlocks its wallet. */
    @Test
    public void easyBoardingSignsInWithTheCodeAnotherDeviceShows() {
        backend();
        String keystore = SignInScreens.keystore(SignInScreens.phrase(5), PASSCODE);
        String address = WalletUtils.getAddressForCoinType(WalletUtils.restoreWallet(keystore, PASSCODE), 60);
        SignInEndpoints.signedInEarlier(otherDevice(), "cat@example.com", keystore, address);
        CreateAccountActivity signUp = SignInScreens.signUp();
        tap(signUp.findViewById(R.id.rl_fast));
        EasyBoardingActivity boarding = follow(signUp, EasyBoardingActivity.class);
        tap(boarding.findViewById(R.id.app_check_agree_layout));
        tap(boarding.findViewById(R.id.fusion_easy_boarding_scan_layout));
        // The user allows the camera in the system's permission dialog.
        SignInScreens.closePermissionDialog(boarding);
        boarding.onRequestPermissionsResult(33, new String[]{"camera"}, new int[]{0});
        Intent scan = next(boarding);
        ScanActivity scanner = open(ScanActivity.class, scan);
        // The camera sees the QR code on the other device.
        scanner.onScanResult(SignInEndpoints.easyBoardingQrCode("cat@example.com"));
        returnResult(boarding, scan, scanner);
        UserLoginActivity unlock = follow(boarding, UserLoginActivity.class);
        SignInScreens.typePasscode(unlock, SignInScreens.UNLOCK_KEYS, PASSCODE);
        follow(unlock, MainActivity.class);
        assertEquals("cat@example.com", FusionApplication.getInstance().getUserInfoModel().getUserInfo().getUserName());
    }

    /**
     * A new user enters a friend's referral code, makes a new wallet, is shown its 12
     * words, types them back and locks the wallet under a passcode: the backend registers its
     * addresses with the referral code, and the wallet restored from the passcode has them.
     */
    @Test
    public void newWalletWithAReferralCodeIsShownCheckedLockedAndRegistered() {
        backend();
        String friend = SignInEndpoints.referralCodeOf("dana@example.com");
        ReferralCodeActivity referral = signInNewUser("erin@example.com");
        SignInScreens.typeReferralCode(referral, friend);
        tap(referral.findViewById(R.id.layout_submit));
        NewUserWalletMainActivity choice = follow(referral, NewUserWalletMainActivity.class);
        tap(choice.findViewById(R.id.linear_lay1_2));
        ExpertReadyActivity ready = follow(choice, ExpertReadyActivity.class);
        tap(ready.findViewById(R.id.helper_button));
        tap(Screens.popup().findViewById(R.id.ll_order_submitted));
        PhraseSeeActivity phrase = follow(ready, PhraseSeeActivity.class);
        List<String> words = SignInScreens.shownWords(phrase.findViewById(R.id.phrase_list));
        assertEquals(12, words.size());
        tap(phrase.findViewById(R.id.copy_button));
        CheckPhraseActivity check = follow(phrase, CheckPhraseActivity.class);
        SignInScreens.enterWords(check.findViewById(R.id.word_input), check.findViewById(R.id.word_recycler), words);
        tap(check.findViewById(R.id.confirm_button));
        MainActivity main = lockUnderPasscode(follow(check, PasswordSetActivity.class), "246810");

        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletKeystore(), "246810");
        assertEquals(String.join(" ", words), wallet.mnemonic());
        assertEquals(friend, SignInEndpoints.referredBy("erin@example.com"));
        assertEquals(2, SignInEndpoints.typeOf("erin@example.com"));
        assertTrue(registered("erin@example.com").contains(WalletUtils.getAddressForCoinType(wallet, 60)));
        assertTrue(registered("erin@example.com").contains(WalletUtils.getAddressForCoinType(wallet, 0)));
        assertNotNull(main);

        // Another sign-up (once Home has what it asked for) brings the same wallet by its words: the
        // backend answers that its address is taken (12449), and the warning and confirm screens
        // register it for this account too.
        Screens.settle();
        ExpertReadyActivity again = SignInScreens.expertReady("finn@example.com");
        tap(again.findViewById(R.id.input_button));
        PasswordConfirmActivity confirm = SignInScreens.restore(follow(again, InputPhraseActivity.class), words);
        CreateUserWarningActivity warning = follow(confirm, CreateUserWarningActivity.class);
        tap(warning.findViewById(R.id.agree_layout));
        tap(warning.findViewById(R.id.confirm_button));
        CreateUserConfirmActivity taken = follow(warning, CreateUserConfirmActivity.class);
        tap(taken.findViewById(R.id.agree_layout));
        tap(taken.findViewById(R.id.confirm_button));
        follow(taken, MainActivity.class);
        assertEquals("finn@example.com", FusionApplication.getInstance().getUserInfoModel().getUserInfo().getUserName());
        assertEquals(2, SignInEndpoints.typeOf("finn@example.com"));
        assertTrue(registered("finn@example.com").contains(WalletUtils.getAddressForCoinType(wallet, 60)));
        assertTrue(registered("erin@example.com").contains(WalletUtils.getAddressForCoinType(wallet, 60)));
    }

    /** A 12-word phrase restores its wallet under a new passcode, registered with the backend. */
    @Test
    public void twelveWordRestoreReachesMainActivity() {
        SignInScreens.restoredUser("fay@example.com", 8);

        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletKeystore(), PASSCODE);
        assertEquals(SignInScreens.phrase(8), wallet.mnemonic());
        assertEquals(2, SignInEndpoints.typeOf("fay@example.com"));
        assertTrue(registered("fay@example.com").contains(WalletUtils.getAddressForCoinType(wallet, 60)));

        // On a new phone (once Home has what it asked for) the account's type (a restored wallet,
        // whose keystore the backend does not keep) has the user restore it by its words again.
        Screens.settle();
        ChooseRecoverWalletActivity choose = SignInScreens.walletAgain(SignInScreens.signUp(), "fay@example.com",
                ChooseRecoverWalletActivity.class);
        assertEquals(choose.getString(R.string.recover_choose_title, "fay@example.com"),
                ((TextView) choose.findViewById(R.id.wallet_name)).getText().toString());
        tap(choose.findViewById(R.id.recover_from_phase));
        InputPhraseActivity phrase = follow(choose, InputPhraseActivity.class);
        follow(SignInScreens.restore(phrase, Arrays.asList(SignInScreens.phrase(8).split(" "))), MainActivity.class);
        assertEquals(2, SignInEndpoints.typeOf("fay@example.com"));
        assertEquals(SignInScreens.phrase(8), WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletKeystore(), PASSCODE).mnemonic());
    }

    /** From an encrypted backup: the new wallet's words are checked by scanning their encrypted code. */
    @Test
    public void theWordsAreCheckedFromTheirEncryptedCode() {
        backend();
        ExpertReadyActivity ready = SignInScreens.expertReady("ivy@example.com");
        tap(ready.findViewById(R.id.helper_button));
        tap(Screens.popup().findViewById(R.id.ll_order_submitted));
        PhraseSeeActivity phrase = follow(ready, PhraseSeeActivity.class);
        String words = String.join(" ", SignInScreens.shownWords(phrase.findViewById(R.id.phrase_list)));
        tap(phrase.findViewById(R.id.copy_button));
        CheckPhraseActivity check = follow(phrase, CheckPhraseActivity.class);
        shadowOf(FusionApplication.getInstance()).grantPermissions(AppStringDecoder.decode(-33545717171405L));
        Screens.scanEncryptedPhrase(check, R.id.scan_button, Screens.encryptedPhraseCode(words, "Secret#123"), "Secret#123");
        tap(check.findViewById(R.id.confirm_button));
        lockUnderPasscode(follow(check, PasswordSetActivity.class), "246810");
        assertEquals(words, WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletKeystore(), "246810").mnemonic());
    }

    /** From an encrypted code that holds eleven of the words: the twelfth slot stays empty to type it in. */
    @Test
    public void aCodeOfElevenWordsLeavesTheTwelfthToType() {
        backend();
        ExpertReadyActivity ready = SignInScreens.expertReady("ira@example.com");
        tap(ready.findViewById(R.id.helper_button));
        tap(Screens.popup().findViewById(R.id.ll_order_submitted));
        PhraseSeeActivity phrase = follow(ready, PhraseSeeActivity.class);
        List<String> words = SignInScreens.shownWords(phrase.findViewById(R.id.phrase_list));
        tap(phrase.findViewById(R.id.copy_button));
        CheckPhraseActivity check = follow(phrase, CheckPhraseActivity.class);
        shadowOf(FusionApplication.getInstance()).grantPermissions(AppStringDecoder.decode(-33545717171405L));
        String eleven = String.join(" ", words.subList(0, 11));
        Screens.scanEncryptedPhrase(check, R.id.scan_button, Screens.encryptedPhraseCode(eleven, "Secret#123"), "Secret#123");
        assertFalse(check.findViewById(R.id.confirm_button).isClickable());
        tap(check.findViewById(R.id.slot_layout_12));
        SignInScreens.enterWords(check.findViewById(R.id.word_input), check.findViewById(R.id.word_recycler), words.subList(11, 12));
        tap(check.findViewById(R.id.confirm_button));
        lockUnderPasscode(follow(check, PasswordSetActivity.class), "246810");
        assertEquals(String.join(" ", words), WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletKeystore(), "246810").mnemonic());
    }

    /** From an encrypted backup: its code, scanned on the phrase screen and decrypted, restores the wallet. */
    @Test
    public void restoreFromAnEncryptedPhraseCode() {
        backend();
        String phrase = SignInScreens.phrase(9);
        ExpertReadyActivity ready = SignInScreens.expertReady("jay@example.com");
        tap(ready.findViewById(R.id.input_button));
        InputPhraseActivity input = follow(ready, InputPhraseActivity.class);
        shadowOf(FusionApplication.getInstance()).grantPermissions(AppStringDecoder.decode(-93804108334285L));
        Screens.scanEncryptedPhrase(input, 2131362417, Screens.encryptedPhraseCode(phrase, "Secret#123"), "Secret#123");
        tap(input.findViewById(R.id.btn_validate));
        RecoverSplashActivity recover = follow(input, RecoverSplashActivity.class);
        tap(recover.findViewById(R.id.layout_next));
        lockUnderPasscode(follow(recover, PasswordSetActivity.class), PASSCODE);
        assertEquals(phrase, WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletKeystore(), PASSCODE).mnemonic());
    }

    /**
     * A new user makes the wallet on an NFC card: the card makes the words under the new
     * PIN, the user types them back, and the card wallet's addresses are registered; MainActivity
     * opens, and the next start unlocks it with the PIN. On a new phone the card account is
     * restored by its words along the card path (the phrase screen in card mode, PIN, the card).
     */
    @Test
    @Config(shadows = SignInScreens.CardLink.class)
    public void cardWalletIsMadeOnTheCardAndUnlocksWithItsPin() {
        List<String> words = new java.util.ArrayList<>();
        SignInScreens.cardUser("gus@example.com", "135790", words);
        assertEquals(12, words.size());

        String address = new HDWallet(String.join(" ", words), AppStringDecoder.decode(-112049129407693L))
                .getAddressForCoin(CoinType.ETHEREUM);
        assertEquals(4, SignInEndpoints.typeOf("gus@example.com"));
        assertTrue(registered("gus@example.com").contains(address));
        UserLoginActivity unlock = follow(SignInScreens.start(), UserLoginActivity.class);
        SignInScreens.typePasscode(unlock, SignInScreens.UNLOCK_KEYS, "135790");
        follow(unlock, MainActivity.class);

        Screens.settle();
        HardwareReadyActivity ready = SignInScreens.walletAgain(SignInScreens.signUp(), "gus@example.com",
                HardwareReadyActivity.class);
        tap(ready.findViewById(R.id.input_phrase_layout));
        InputPhraseActivity input = follow(ready, InputPhraseActivity.class);
        assertEquals(input.getString(R.string.importHardware),
                ((TextView) input.findViewById(R.id.tv_input_phrase_title)).getText().toString());
        PasswordConfirmActivity confirm = SignInScreens.restore(input, words);
        SignInScreens.signOnCard(confirm);
        SupportedChainsActivity chains = follow(confirm, SupportedChainsActivity.class);
        tap(chains.findViewById(R.id.supportedChainsConfirm));
        follow(chains, MainActivity.class);
        assertEquals(4, SignInEndpoints.typeOf("gus@example.com"));
        assertTrue(registered("gus@example.com").contains(address));
    }

    /** A returning user types the passcode on the unlock screen the start opens, and MainActivity opens. */
    @Test
    public void returningUserUnlocksIntoMainActivity() {
        backend();
        MainActivity main = Screens.main();
        assertFalse(main.isFinishing());
        assertEquals(Screens.ACCOUNT, FusionApplication.getInstance().getUserInfoModel().getUserInfo().getUserName());
    }

    // ---- steps ----

    /** The guide's page that shows the title (the pager also holds the pages beside the current one). */
    private static View guidePage(ViewPager pager, String title) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (title.equals(((TextView) page.findViewById(R.id.tv_title)).getText().toString())) {
                return page;
            }
        }
        throw new AssertionError("no page " + title);
    }

    /** A new user signs in by email with the code sent and lands on the referral screen. */
    static ReferralCodeActivity signInNewUser(String email) {
        MobileInputActivity input = SignInScreens.signInScreen();
        SignInScreens.requestEmailCode(input, email);
        VerifyNumberActivity verify = follow(input, VerifyNumberActivity.class);
        return SignInScreens.typeCode(verify, SignInEndpoints.codeSentTo(email), ReferralCodeActivity.class);
    }

    /**
     * Sets the passcode; a repeat that does not match is refused with the error the screen shows;
     * confirms it, and opens the MainActivity the app goes on to.
     */
    private static MainActivity lockUnderPasscode(PasswordSetActivity set, String passcode) {
        SignInScreens.typePasscode(set, SignInScreens.SET_KEYS, passcode);
        PasswordConfirmActivity confirm = follow(set, PasswordConfirmActivity.class);
        SignInScreens.typePasscode(confirm, SignInScreens.CONFIRM_KEYS, "000000");
        assertTrue(confirm.findViewById(R.id.text_error).isShown());
        assertEquals("password_not_match", Screens.text(confirm, R.id.text_error));
        SignInScreens.typePasscode(confirm, SignInScreens.CONFIRM_KEYS, passcode);
        return follow(confirm, MainActivity.class);
    }

    private static List<String> registered(String account) {
        List<String> addresses = new java.util.ArrayList<>();
        for (Map<String, Object> address : SignInEndpoints.addressesOf(account)) {
            addresses.add(String.valueOf(address.get("address")));
        }
        return addresses;
    }
}
