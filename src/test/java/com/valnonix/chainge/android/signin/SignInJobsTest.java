package com.valnonix.chainge.android.signin;

import static com.valnonix.chainge.android.Screens.assertStopsAtTheHiddenKeyboardService;
import static com.valnonix.chainge.android.Screens.assertOpens;
import static com.valnonix.chainge.android.Screens.assertStopsAtTheHiddenFont;
import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.backend;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.CheckPhraseActivity;
import com.valnonix.chainge.android.activity.CreateAccountActivity;
import com.valnonix.chainge.android.activity.EasyBoardingActivity;
import com.valnonix.chainge.android.activity.ExpertReadyActivity;
import com.valnonix.chainge.android.activity.FirstInstallActivity;
import com.valnonix.chainge.android.activity.GuideActivity;
import com.valnonix.chainge.android.activity.HardwareReadyActivity;
import com.valnonix.chainge.android.activity.InputPhraseActivity;
import com.valnonix.chainge.android.activity.MobileInputActivity;
import com.valnonix.chainge.android.activity.NewUserWalletMainActivity;
import com.valnonix.chainge.android.activity.PasswordSetActivity;
import com.valnonix.chainge.android.activity.PhraseSeeActivity;
import com.valnonix.chainge.android.activity.ReferralCodeActivity;
import com.valnonix.chainge.android.activity.ScanActivity;
import com.valnonix.chainge.android.activity.SplashActivity;
import com.valnonix.chainge.android.activity.UserLoginActivity;
import com.valnonix.chainge.android.activity.VerifyNumberActivity;
import com.valnonix.chainge.android.entity.UserInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.web3j.crypto.MnemonicUtils;

import java.time.Duration;

import android.nfc.NfcAdapter;

import app.adapter.ImageMapHolder;
import app.camera.MessageDialog;
import backend.BackendState;
import backend.SignInEndpoints;

/**
 * One test a job of getting in (jobs 1-10), each from the screen the app starts it on, through the
 * app's own screens and the backend stand-in, to its result or to the hidden string that stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    /** Job 1: start, version check, first-install screen, the guide, then the sign-up screen (hidden keys stop it). */
    @Test
    public void job1_firstStartChecksTheVersionAndWalksTheGuideToSignUp() {
        backend();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        FirstInstallActivity first = follow(splash, FirstInstallActivity.class);
        GuideActivity guide = follow(first, GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        lastGuidePage(pager).findViewById(R.id.ll_next).performClick();
        Intent signUp = next(guide);
        assertOpens(signUp, CreateAccountActivity.class);
        // Stop: the sign-up screen keys its banner pages by decode(-49218052834509L) etc.
        // (CreateAccountActivity.java:138), ImageMapHolder.java:21 reads "image_bg": NPE on binding.
        NullPointerException stop = assertThrows(NullPointerException.class,
                () -> Robolectric.buildActivity(CreateAccountActivity.class, signUp).setup());
        assertEquals(ImageMapHolder.class.getName(), stop.getStackTrace()[0].getClassName());
    }

    /** Job 2: the phone tab takes and formats a number, up to Next (hidden default region). */
    @Test
    public void job2_phoneSignInTakesTheNumber() {
        backend();
        MobileInputActivity input = SignInScreens.signInScreen();
        EditText phone = input.findViewById(R.id.phoneNumberEditText);
        phone.setText("+16502530000");
        assertEquals("(650) 253-0000", phone.getText().toString());
        assertTrue(input.findViewById(R.id.nextButton).isClickable());
        input.findViewById(R.id.agreementRow).performClick();
        input.findViewById(R.id.nextButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Stop: Next parses the national number against regionCode = decode(-101182862148813L)
        // (MobileInputActivity.java:80, :384), which is no region: the parse error is swallowed.
        // (The country picker's answer is read under a hidden key, :173.)
        assertNull(shadowOf(input).getNextStartedActivity());
    }

    /** Job 3: email sign-in sends the code and opens the code screen, up to its hidden font. */
    @Test
    public void job3_emailSignInSendsTheCodeAndOpensTheCodeScreen() {
        backend();
        MobileInputActivity input = SignInScreens.signInScreen();
        SignInScreens.requestEmailCode(input, "ann@example.com");
        Intent verify = next(input);
        assertOpens(verify, VerifyNumberActivity.class);
        assertNotNull(SignInEndpoints.codeSentTo("ann@example.com"));
        // Stop: VerifyNumberActivity.initView loads a font from the hidden asset path
        // decode(-169386942809293L) (VerifyNumberActivity.java:291): "Font asset not found".
        assertStopsAtTheHiddenFont(VerifyNumberActivity.class, verify);
    }

    /** Job 4: an account with an authenticator passes the second factor and is signed in. */
    @Test
    public void job4_secondFactorSignsIn() {
        backend();
        ReferralCodeActivity referral = SignInScreens.signIn("bob@example.com");
        assertNotNull(FusionApplication.getInstance().getHeaderToken());
        assertEquals(0, FusionApplication.getInstance().getUserType());
        assertNotNull(referral);
    }

    /**
     * Job 5: easy boarding opens the scanner for a sign-in code, up to the hidden vibrator name.
     * The main scan button's scanner (job 24) stops at the same scan result.
     */
    @Test
    public void job5and24_easyBoardingOpensTheScanner() {
        backend();
        EasyBoardingActivity boarding = SignInScreens.fromSignUp(EasyBoardingActivity.class);
        assertTrue(!boarding.findViewById(R.id.fusion_easy_boarding_scan_layout).isClickable());
        boarding.findViewById(R.id.app_check_agree_layout).performClick();
        boarding.findViewById(R.id.fusion_easy_boarding_scan_layout).performClick();
        // The user allows the camera in the system's permission dialog.
        boarding.onRequestPermissionsResult(33, new String[]{"camera"}, new int[]{0});
        ShadowActivity.IntentForResult scan = shadowOf(boarding).getNextStartedActivityForResult();
        assertOpens(scan.intent, ScanActivity.class);
        assertEquals(112, scan.requestCode);
        ScanActivity scanner = open(ScanActivity.class, scan.intent);
        // The camera stand-in scans no frame: the code is handed in as the scanner view hands it.
        // Stop: the result first vibrates, with the service named decode(-143917786744013L)
        // (ScanActivity.java:48): NPE before the result goes back.
        NullPointerException stop = assertThrows(NullPointerException.class, () -> scanner.onScanResult("a sign-in code"));
        assertEquals("vibrate", stop.getStackTrace()[0].getMethodName());
        assertNull(shadowOf(scanner).getResultIntent());
    }

    /** Job 6: a friend's referral code is accepted and the wallet choice opens. */
    @Test
    public void job6_referralCodeIsCheckedAndAccepted() {
        backend();
        ReferralCodeActivity referral = SignInScreens.signIn("carl@example.com");
        SignInScreens.typeReferralCode(referral, SignInEndpoints.referralCodeOf("dana@example.com"));
        referral.findViewById(R.id.layout_submit).performClick();
        follow(referral, NewUserWalletMainActivity.class);
    }

    /** Job 7: a new wallet's 12-word phrase is made, shown and checked, up to the 12th word. */
    @Test
    public void job7_newWalletPhraseIsMadeAndHandedOnForChecking() {
        backend();
        ExpertReadyActivity ready = walletChoice("erin@example.com");
        ready.findViewById(R.id.helper_button).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.ll_order_submitted).performClick();
        PhraseSeeActivity phrase = follow(ready, PhraseSeeActivity.class);
        phrase.findViewById(R.id.copy_button).performClick();
        Intent check = next(phrase);
        assertOpens(check, CheckPhraseActivity.class);
        String mnemonic = null;
        for (String key : check.getExtras().keySet()) {
            Object value = check.getExtras().get(key);
            if (value instanceof String && MnemonicUtils.validateMnemonic((String) value)) {
                mnemonic = (String) value;
            }
        }
        assertNotNull(mnemonic);
        CheckPhraseActivity checking = open(CheckPhraseActivity.class, check);
        String[] words = mnemonic.split(" ");
        EditText field = checking.findViewById(R.id.word_input);
        RecyclerView suggestions = checking.findViewById(R.id.word_recycler);
        for (int i = 0; i < 11; i++) {
            field.setText(words[i]);
            clickFirstItem(suggestions);
        }
        field.setText(words[11]);
        // Stop: the 12th word makes refreshWordViews call hideKeyboard2 (CheckPhraseActivity.java:526;
        // hidden service name, FusionBaseActivity.java:73). (The phrase also travels under another
        // hidden key than the one CheckPhraseActivity.java:236 reads.)
        assertStopsAtTheHiddenKeyboardService(() -> clickFirstItem(suggestions));
    }

    /** Job 8: restoring takes a 12-word phrase word by word, up to the hidden service name at the 12th. */
    @Test
    public void job8_restoreTakesTwelveWords() {
        backend();
        ExpertReadyActivity ready = walletChoice("fay@example.com");
        ready.findViewById(R.id.input_button).performClick();
        InputPhraseActivity input = follow(ready, InputPhraseActivity.class);
        String[] words = MnemonicUtils.generateMnemonic(
                new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}).split(" ");
        EditText field = input.findViewById(R.id.et_input_phrase);
        RecyclerView suggestions = input.findViewById(R.id.listView_words);
        for (int i = 0; i < 11; i++) {
            field.setText(words[i]);
            clickFirstItem(suggestions);
        }
        assertEquals(words[10], ((TextView) input.findViewById(R.id.tv_value11)).getText().toString());
        field.setText(words[11]);
        // Stop: the 12th word makes refreshWordViews call hideKeyboard2 (InputPhraseActivity.java:211),
        // which gets the input-method service by a hidden name (FusionBaseActivity.java:73): NPE at :78.
        assertStopsAtTheHiddenKeyboardService(() -> clickFirstItem(suggestions));
    }

    /** Job 9: with NFC on, the card path goes on to the card's passcode, up to the hidden vibrator name. */
    @Test
    public void job9_cardWalletGoesToTheCardPasscode() {
        backend();
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        NewUserWalletMainActivity choice = walletChoiceScreen("gus@example.com");
        choice.findViewById(R.id.linear_lay2_2).performClick();
        HardwareReadyActivity ready = follow(choice, HardwareReadyActivity.class);
        ready.findViewById(R.id.nfc_layout).performClick();
        PopupWindow prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        prompt.getContentView().findViewById(R.id.btn_action).performClick();
        PasswordSetActivity passcode = follow(ready, PasswordSetActivity.class);
        // Stop: a digit tap vibrates with the service named decode(-113032676918477L)
        // (PasswordSetActivity.java:56): NPE at the first digit.
        NullPointerException stop = assertThrows(NullPointerException.class,
                () -> passcode.findViewById(R.id.digit_button_1).performClick());
        assertEquals("vibrateFeedback", stop.getStackTrace()[0].getMethodName());
    }

    /** Job 10: a signed-in user who skips an optional update is sent to the passcode screen (a hidden name stops it). */
    @Test
    public void job10_returningUserGetsThePasscodeScreen() {
        BackendState state = backend().getState();
        UserInfoModel user = new UserInfoModel();
        user.setType(1);
        FusionApplication.getInstance().setUserInfoModel(user);
        FusionApplication.getInstance().setSessionKey("session-from-an-earlier-run");
        state.latestVersion = "99.0.0";
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
            ((MessageDialog) ShadowDialog.getLatestDialog()).negativeButton.performClick();
            Intent login = next(splash);
            assertOpens(login, UserLoginActivity.class);
            // Stop: UserLoginActivity.onCreate2 calls hideKeyboard2, which gets the input-method
            // service by the hidden name decode(-84453964530893L) (FusionBaseActivity.java:73): NPE at :78.
            assertStopsAtTheHiddenKeyboardService(() -> Robolectric.buildActivity(UserLoginActivity.class, login).setup());
        } finally {
            state.latestVersion = "0.8.0";
        }
    }

    // ---- steps ----

    private static View lastGuidePage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.findViewById(R.id.tv_skip).getVisibility() == View.INVISIBLE) {
                return page;
            }
        }
        throw new AssertionError("no last page");
    }

    static NewUserWalletMainActivity walletChoiceScreen(String account) {
        ReferralCodeActivity referral = SignInScreens.signIn(account);
        referral.findViewById(R.id.btn_skip).performClick();
        return follow(referral, NewUserWalletMainActivity.class);
    }

    private static ExpertReadyActivity walletChoice(String account) {
        NewUserWalletMainActivity choice = walletChoiceScreen(account);
        choice.findViewById(R.id.linear_lay1_2).performClick();
        return follow(choice, ExpertReadyActivity.class);
    }

    private static void clickFirstItem(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200);
        View item = list.getChildAt(0);
        while (item instanceof ViewGroup) {
            item = ((ViewGroup) item).getChildAt(0);
        }
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
