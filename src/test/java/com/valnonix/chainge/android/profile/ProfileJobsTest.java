package com.valnonix.chainge.android.profile;

import static com.valnonix.chainge.android.Screens.assertStopsAtTheHiddenKeyboardService;
import static com.valnonix.chainge.android.Screens.assertOpens;
import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.backend;
import static com.valnonix.chainge.android.Screens.bundleValues;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.Screens.open;
import static com.valnonix.chainge.android.Screens.tapRow;
import static com.valnonix.chainge.android.Screens.type;
import static com.valnonix.chainge.android.Screens.typeBoxes;
import static com.valnonix.chainge.android.Screens.walletWithPasscode;
import static com.valnonix.chainge.android.profile.ProfileScreens.PIN;
import static com.valnonix.chainge.android.profile.ProfileScreens.open;
import static com.valnonix.chainge.android.profile.ProfileScreens.press;
import static com.valnonix.chainge.android.profile.ProfileScreens.profileTab;
import static com.valnonix.chainge.android.profile.ProfileScreens.signedIn;
import static com.valnonix.chainge.android.profile.ProfileScreens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.Screens;
import com.valnonix.chainge.android.activity.AboutActivity;
import com.valnonix.chainge.android.activity.AccountNativeActivity;
import com.valnonix.chainge.android.activity.AccountTypeChooseWalletActivity;
import com.valnonix.chainge.android.activity.AccountTypeConfirmActivity;
import com.valnonix.chainge.android.activity.AuthCheckPwdActivity;
import com.valnonix.chainge.android.activity.AuthenticationActivity;
import com.valnonix.chainge.android.activity.BindEmailActivity;
import com.valnonix.chainge.android.activity.BindPhoneActivity;
import com.valnonix.chainge.android.activity.BindVerifyCodeActivity;
import com.valnonix.chainge.android.activity.ChangePassCodeActivity;
import com.valnonix.chainge.android.activity.CheckPhraseActivity;
import com.valnonix.chainge.android.activity.ConnectSocialActivity;
import com.valnonix.chainge.android.activity.ConnectTwitterActivity;
import com.valnonix.chainge.android.activity.CreateAccountActivity;
import com.valnonix.chainge.android.activity.DefineNewPassCodeActivity;
import com.valnonix.chainge.android.activity.EnterPassCodeActivity;
import com.valnonix.chainge.android.activity.LanguageSettingActivity;
import com.valnonix.chainge.android.activity.MainActivity;
import com.valnonix.chainge.android.activity.MultiAddressActivity;
import com.valnonix.chainge.android.activity.NotificationSettingActivity;
import com.valnonix.chainge.android.activity.OTPSwitchActivity;
import com.valnonix.chainge.android.activity.RePassCodeActivity;
import com.valnonix.chainge.android.activity.SignMethodActivity;
import com.valnonix.chainge.android.activity.SwitchAddressInputPhraseActivity;
import com.valnonix.chainge.android.activity.SwitchGoogleAuthActivity;
import com.valnonix.chainge.android.activity.UpdateProfileActivity;
import com.valnonix.chainge.android.common.VerificationCodeInput;
import com.valnonix.chainge.android.constants.ChaingeConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import app.util.PrefsHelper;
import backend.ProfileEndpoints;
import strings.AppStringDecoder;

/**
 * One test a job, each started from the Profile tab (hosted as MainActivity holds it) and going on
 * through the screens the app itself starts. Where a hidden string stops a job, the test ends at
 * that point and says so.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    static final int[] PIN_KEYS = {R.id.button_0, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4,
            R.id.button_5, R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9};

    // Job 68: the nickname typed on the profile editor is saved and is the name the tab shows.
    // (The avatar upload goes to the object store under a hidden endpoint and bucket.)
    @Test
    public void editProfileSavesTheNickname() {
        String token = signedIn(1);
        UpdateProfileActivity editor = open(R.id.walletHeaderRow, UpdateProfileActivity.class);
        editor.findViewById(R.id.iv_right_arrow).performClick();
        type(editor, R.id.et_nickname, "alice_1");
        editor.findViewById(R.id.layout_avatar).performClick();
        await(() -> editor.findViewById(R.id.iv_right_arrow).getVisibility() == View.GONE);
        assertEquals("alice_1", FusionApplication.getInstance().getUserName());
        assertEquals("alice_1", ProfileEndpoints.profileOf(token).get("userName"));
        assertEquals("@alice_1", ((TextView) profileTab().findViewById(R.id.nicknameText)).getText().toString());
    }

    // Job 69: the email address typed is sent a code and the code screen is opened for it. That
    // screen can't be created here: it loads a font from a hidden asset path
    // (BindVerifyCodeActivity.onCreate2), and its arguments travel under a hidden extra key.
    @Test
    public void bindEmailSendsACode() {
        signedIn(1);
        SignMethodActivity methods = open(R.id.signMethodRow, SignMethodActivity.class);
        methods.findViewById(R.id.bindEmailButton).performClick();
        BindEmailActivity bind = follow(methods, BindEmailActivity.class);
        type(bind, R.id.et_email_address, "bob@example.com");
        bind.findViewById(R.id.relative_verify_number).performClick();
        Intent codeScreen = next(bind);
        assertOpens(codeScreen, BindVerifyCodeActivity.class);
        assertTrue(Screens.valuesOf(codeScreen).contains("bob@example.com"));
        assertNotNull(ProfileEndpoints.codeSentTo("bob@example.com"));
    }

    // Job 70: the screen's country (its locale and calling code) are hidden strings, so the
    // number typed can't be parsed in it and no code is asked for.
    @Test
    public void bindPhoneStopsAtTheHiddenCountry() {
        signedIn(1);
        SignMethodActivity methods = open(R.id.signMethodRow, SignMethodActivity.class);
        methods.findViewById(R.id.bindPhoneButton).performClick();
        BindPhoneActivity bind = follow(methods, BindPhoneActivity.class);
        type(bind, R.id.phoneInput, "+8613800138000");
        bind.findViewById(R.id.submitButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(bind).peekNextStartedActivity());
        assertNull(ProfileEndpoints.codeSentTo("13800138000"));
    }

    // Job 71: Twitter is connected through the Twitter stand-in and disconnected from its popup.
    @Test
    public void connectAndDisconnectTwitter() {
        String token = signedIn(1);
        ConnectSocialActivity social = open(R.id.notificationRow, ConnectSocialActivity.class);
        social.findViewById(R.id.twitterRow).performClick();
        ConnectTwitterActivity connect = follow(social, ConnectTwitterActivity.class);
        connect.findViewById(R.id.loginRow).performClick();
        await(connect::isFinishing);
        assertEquals(1, user().getIsBindTwitter());
        assertEquals(1, ProfileEndpoints.profileOf(token).get("isBindTwitter"));

        ConnectSocialActivity again = open(R.id.notificationRow, ConnectSocialActivity.class);
        again.findViewById(R.id.twitterRow).performClick();
        PopupWindow popup = shadowOf(FusionApplication.getInstance()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.rl_confirm).performClick();
        await(() -> !popup.isShowing());
        assertEquals(0, user().getIsBindTwitter());
        assertEquals(0, ProfileEndpoints.profileOf(token).get("isBindTwitter"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.twitterIcon).getVisibility());
    }

    /**
     * Enters the PIN; the check, 100 ms later, first hides the keyboard through a system service
     * named by a hidden string (FusionBaseActivity.hideKeyboard2), which is null here.
     */
    static void enterPinStopsAtTheKeyboardService(AuthCheckPwdActivity pin) {
        press(pin, PIN_KEYS, PIN);
        assertStopsAtTheHiddenKeyboardService(() -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)));
    }

    // Job 72: the authenticator's secret is shown and the PIN screen opens; checking the PIN stops
    // at the hidden keyboard service. (Past it, the PIN screen reads what to do next under another
    // hidden key than the one the secret screen wrote.)
    @Test
    public void authenticatorOnStopsAtThePinScreen() {
        signedIn(1);
        walletWithPasscode(PIN);
        AuthenticationActivity menu = open(R.id.otpRow, AuthenticationActivity.class);
        menu.findViewById(R.id.switch_google_row).performClick();
        SwitchGoogleAuthActivity secret = follow(menu, SwitchGoogleAuthActivity.class);
        await(() -> ((TextView) secret.findViewById(R.id.tv_secret)).getText().length() == 16);
        secret.findViewById(R.id.rl_auth).performClick();
        AuthCheckPwdActivity pin = follow(secret, AuthCheckPwdActivity.class);
        enterPinStopsAtTheKeyboardService(pin);
    }

    // Job 73: with the authenticator on, the tab opens its switch screen and then the PIN screen,
    // which stops as in job 72.
    @Test
    public void authenticatorOffStopsAtThePinScreen() {
        signedIn(1);
        walletWithPasscode(PIN);
        user().setIsGoogleAuth(1);
        OTPSwitchActivity otp = open(R.id.otpRow, OTPSwitchActivity.class);
        otp.findViewById(R.id.switch_layout).performClick();
        AuthCheckPwdActivity pin = follow(otp, AuthCheckPwdActivity.class);
        enterPinStopsAtTheKeyboardService(pin);
    }

    // Job 74: the current passcode opens the new-passcode screen, then the confirmation screen.
    // That screen reads the code to compare under another hidden key than the one written, so the
    // confirmation never matches.
    @Test
    public void changePasscodeStopsAtTheConfirmation() {
        signedIn(1);
        walletWithPasscode(PIN);
        ChangePassCodeActivity current = open(R.id.hardwareWalletRow, ChangePassCodeActivity.class);
        typeBoxes(current.findViewById(R.id.pinview), PIN);
        DefineNewPassCodeActivity fresh = follow(current, DefineNewPassCodeActivity.class);
        ((VerificationCodeInput) fresh.findViewById(R.id.passcode_input_container)).setTextVerification("246802");
        RePassCodeActivity confirm = follow(fresh, RePassCodeActivity.class);
        ((VerificationCodeInput) confirm.findViewById(R.id.edt_vertification_code)).setTextVerification("246802");
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.progressLayout).getVisibility());
        assertNull(shadowOf(confirm).peekNextStartedActivity());
    }

    // Job 75: the phrase screen asks for the passcode; checking it stops at the hidden keyboard
    // service (FusionBaseActivity.hideKeyboard2). Past it, the phrase comes back under another
    // hidden key than the one the phrase screen reads.
    @Test
    public void recoveryPhraseStaysHidden() {
        signedIn(2);
        walletWithPasscode(PIN);
        AccountNativeActivity phrase = open(R.id.accountNativeRow, AccountNativeActivity.class);
        phrase.findViewById(R.id._pass_code).performClick();
        Intent ask = next(phrase);
        assertOpens(ask, EnterPassCodeActivity.class);
        EnterPassCodeActivity passcode = open(EnterPassCodeActivity.class, ask);
        assertStopsAtTheHiddenKeyboardService(() -> typeBoxes(passcode.findViewById(R.id.passcode_pinview), PIN));
        assertEquals(View.GONE, phrase.findViewById(R.id.words_container).getVisibility());
    }

    // Job 75: changing the account type, once agreed to, leads to creating a new wallet.
    @Test
    public void changeAccountTypeLeadsToANewWallet() {
        signedIn(2);
        AccountNativeActivity phrase = open(R.id.accountNativeRow, AccountNativeActivity.class);
        phrase.findViewById(R.id.change_account).performClick();
        AccountTypeConfirmActivity agree = follow(phrase, AccountTypeConfirmActivity.class);
        agree.findViewById(R.id.agree_check).performClick();
        agree.findViewById(R.id.confirm_button).performClick();
        AccountTypeChooseWalletActivity choose = follow(agree, AccountTypeChooseWalletActivity.class);
        choose.findViewById(R.id.create_wallet).performClick();
        Intent create = next(choose);
        assertOpens(create, CheckPhraseActivity.class);
        assertTrue(bundleValues(create).contains(true));
    }

    // Job 76: the account's addresses are listed and one is renamed; switching to a watched
    // address opens the phrase screen, which reads the address to match under another hidden key
    // than the one written, so no phrase can match it.
    @Test
    public void manageAddresses() {
        String token = signedIn(1);
        ProfileEndpoints.addAddress(token, "0x9858effd232b4033e47d90003d41ec34ecaeda94", 1, null);
        List<Map<String, Object>> addresses = ProfileEndpoints.addAddress(token, "0x6fac4d18c912343bf86fa7049364dd4e424ab9c0", 2, null);
        MultiAddressActivity list = open(R.id.multiAddressRow, MultiAddressActivity.class);
        RecyclerView rows = list.findViewById(R.id.list_view_address);
        await(() -> rows.getAdapter().getItemCount() == 2);
        tapRow(rows, 0, R.id.primary_action);
        View popup = shadowOf(FusionApplication.getInstance()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_walletName_nameInput)).setText("savings");
        popup.findViewById(R.id.rl_walletName_confirm_button).performClick();
        await(() -> "savings".equals(addresses.get(0).get("walletName")));

        tapRow(rows, 1, R.id.secondary_action);
        SwitchAddressInputPhraseActivity phrase = follow(list, SwitchAddressInputPhraseActivity.class);
        assertEquals("", ((TextView) phrase.findViewById(R.id.tv_address)).getText().toString());
    }

    // Job 77: the chosen language is stored and the app restarts in MainActivity. The restarted
    // screens read the language under another hidden key (FusionBaseActivity), so they keep the
    // old one.
    @Test
    public void languageChoiceIsStoredAndTheAppRestarts() {
        signedIn(1);
        LanguageSettingActivity languages = open(R.id.qrCodeRow, LanguageSettingActivity.class);
        languages.findViewById(R.id.rlvEnglish).performClick();
        languages.findViewById(R.id.confirm_button).performClick();
        Intent restart = next(languages);
        assertOpens(restart, MainActivity.class);
        assertTrue(bundleValues(restart).contains(true));
        assertEquals(ChaingeConstants.LanguageType.English.getType(),
                PrefsHelper.getInstance(languages).getInt(AppStringDecoder.decode(-95045353882829L), -1));
        assertTrue(languages.isFinishing());
    }

    // Job 78: the notification choice is saved when the screen is left. (Reading it back, the
    // screen compares with other hidden values than the ones it saves.)
    @Test
    public void notificationChoiceIsSaved() {
        String token = signedIn(1);
        NotificationSettingActivity settings = open(R.id.languageRow, NotificationSettingActivity.class);
        settings.findViewById(R.id.option1_layout).performClick();
        settings.findViewById(R.id.back_layout5).performClick();
        await(() -> AppStringDecoder.decode(-107221586166989L).equals(ProfileEndpoints.profileOf(token).get("inboxConfig")));
        assertTrue(settings.isFinishing());
    }

    // Job 79: each link on the About screen opens its page (the addresses are hidden strings).
    @Test
    public void aboutLinksOpenTheirPages() {
        signedIn(1);
        AboutActivity about = open(R.id.aboutRow, AboutActivity.class);
        about.findViewById(R.id.link_icon_a).performClick();
        assertEquals(Intent.ACTION_VIEW, next(about).getAction());
    }

    // Job 80: logging out clears the local user and opens the account screen (the logout request
    // goes out after the header token is cleared, and its answer is ignored).
    @Test
    public void logOutClearsTheUser() {
        signedIn(1);
        Screens.Host tab = profileTab();
        tab.findViewById(R.id.createAccountText).performClick();
        assertOpens(next(tab), CreateAccountActivity.class);
        assertTrue(tab.isFinishing());
        assertNull(FusionApplication.getInstance().getUserInfoModel());
        assertNull(FusionApplication.getInstance().getHeaderToken());
    }

    // Job 81: once the agreement is ticked, confirming deletes the account and ends its session.
    @Test
    public void deleteAccountEndsTheSession() throws Exception {
        String token = signedIn(1);
        Screens.Host tab = profileTab();
        tab.findViewById(R.id.langText).performClick();
        View sheet = shadowOf(FusionApplication.getInstance()).getLatestPopupWindow().getContentView();
        sheet.findViewById(R.id.imgcode).performClick();
        sheet.findViewById(R.id.bottom_layout).performClick();
        await(() -> backend().getState().sessionOf(token) == null);
    }
}
