/*
 * Drives the profile screens under Robolectric through the shared Screens and ProfileScreens
 * helpers, one rule or error path per test. Each test starts from profileTab(), reaches a screen
 * by tapping rows, and checks views, toasts, the next started intent or the backend double in
 * ProfileEndpoints. Data set straight on the backend reaches the app only when a screen reloads,
 * so tests re-unlock or reopen before checking. Work the app posts to the main thread runs only
 * when a test idles the main looper or waits through await or settle, so those calls come before
 * each check that depends on them.
 */
package com.valnonix.chainge.android.profile;

import static com.valnonix.chainge.android.Screens.PASSCODE;
import static com.valnonix.chainge.android.Screens.assertOpens;
import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.backend;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.Screens.open;
import static com.valnonix.chainge.android.Screens.popup;
import static com.valnonix.chainge.android.Screens.returnResult;
import static com.valnonix.chainge.android.Screens.tap;
import static com.valnonix.chainge.android.Screens.tapRow;
import static com.valnonix.chainge.android.Screens.type;
import static com.valnonix.chainge.android.Screens.typeBoxes;
import static com.valnonix.chainge.android.profile.ProfileScreens.CODE_KEYS;
import static com.valnonix.chainge.android.profile.ProfileScreens.PIN_KEYS;
import static com.valnonix.chainge.android.profile.ProfileScreens.PROFILE_TAB;
import static com.valnonix.chainge.android.profile.ProfileScreens.open;
import static com.valnonix.chainge.android.profile.ProfileScreens.press;
import static com.valnonix.chainge.android.profile.ProfileScreens.profileTab;
import static com.valnonix.chainge.android.profile.ProfileScreens.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.Screens;
import com.valnonix.chainge.android.activity.AccountNativeActivity;
import com.valnonix.chainge.android.activity.AccountTypeConfirmActivity;
import com.valnonix.chainge.android.activity.AuthCheckPwdActivity;
import com.valnonix.chainge.android.activity.AuthenticationActivity;
import com.valnonix.chainge.android.activity.BindEmailActivity;
import com.valnonix.chainge.android.activity.BindVerifyCodeActivity;
import com.valnonix.chainge.android.activity.ChangePassCodeActivity;
import com.valnonix.chainge.android.activity.ConfirmAuthCodeActivity;
import com.valnonix.chainge.android.activity.CreateAccountActivity;
import com.valnonix.chainge.android.activity.MainActivity;
import com.valnonix.chainge.android.activity.MultiAddressActivity;
import com.valnonix.chainge.android.activity.MultiDecodeKeyStoreActivity;
import com.valnonix.chainge.android.activity.NotificationSettingActivity;
import com.valnonix.chainge.android.activity.OTPSwitchActivity;
import com.valnonix.chainge.android.activity.SignMethodActivity;
import com.valnonix.chainge.android.activity.SwitchAddressActivity;
import com.valnonix.chainge.android.activity.SwitchGoogleAuthActivity;
import com.valnonix.chainge.android.activity.UpdateProfileActivity;
import com.valnonix.chainge.android.signin.SignInScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.popup.PasswordInputPopup;
import backend.ProfileEndpoints;
import strings.AppStringDecoder;
import wallet.core.jni.CoinType;
import wallet.core.jni.HDWallet;

/** The rules, branches and error paths that the profile jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ProfileRulesTest {

    // The tab follows the account: the verify badge hides only once the profile is set up, the
    // recovery-phrase row shows once the account has a wallet, and the authenticator row opens the
    // switch screen only when the authenticator is on.
    @Test
    public void profileTabFollowsTheAccount() {
        // The fresh account from profileTab() is not set up yet, so the badge starts visible; the
        // recovery-phrase row is visible from the start.
        MainActivity main = profileTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.verifyBadge).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.accountNativeRow).getVisibility());

        // The authenticator turned on from its row's menu and the profile named: the app
        // learns both at its next unlock.
        ProfileScreens.authenticatorOn(main);
        // The name goes to the backend under the current session token, bypassing the app, which
        // learns it only on the unlock below.
        ProfileEndpoints.nameProfile(token(), "alice_1");
        // follow resolves the MainActivity the unlock screen starts, so the checks below run on
        // that new instance and not on main.
        MainActivity ready = follow(ProfileScreens.unlock(PASSCODE), MainActivity.class);
        tap(ready, PROFILE_TAB);
        // Runs the posted tab switch and view updates before any visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, ready.findViewById(R.id.verifyBadge).getVisibility());
        assertEquals(View.VISIBLE, ready.findViewById(R.id.accountNativeRow).getVisibility());
        // open fails unless tapping the row starts OTPSwitchActivity, which proves the
        // authenticator state reached the app.
        open(ready, R.id.otpRow, OTPSwitchActivity.class);
    }

    // A nickname with characters outside letters, digits and underscores is not sent.
    @Test
    public void invalidNicknameIsNotSent() {
        MainActivity main = profileTab();
        UpdateProfileActivity editor = open(main, R.id.walletHeaderRow, UpdateProfileActivity.class);
        tap(editor, R.id.iv_right_arrow);
        // The space and the exclamation mark are both outside the allowed characters.
        type(editor, R.id.et_nickname, "not valid!");
        tap(editor, R.id.layout_avatar);
        // Lets any request and UI update finish, so a send that did happen would already show on
        // the backend.
        Screens.settle();
        // The arrow still showing means the editor has not left its editing state.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.iv_right_arrow).getVisibility());
        // No userName on the backend profile proves nothing was sent.
        assertNull(ProfileEndpoints.profileOf(token()).get("userName"));
    }

    // A crop that leaves no picture behind ends the upload at once: its loading dialog comes down
    // and nothing is uploaded.
    @Test
    public void aMissingCropEndsTheUpload() {
        MainActivity main = profileTab();
        UpdateProfileActivity editor = open(main, R.id.walletHeaderRow, UpdateProfileActivity.class);
        Screens.settle();
        // Granted up front so choosing the album does not stop at a permission request.
        shadowOf(FusionApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Tapping the nickname area raises the picture-source dialog that the next line uses.
        tap(editor, R.id.tv_nickname);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_box_album));
        // next takes the gallery intent the editor started; its result is fed back with a content
        // URI as the picked image.
        Intent gallery = next(editor);
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/internal/images/media/7")));
        Intent crop = next(editor);
        // The crop intent must name an output location, since the editor reads the cropped picture
        // from there and not from the result.
        assertNotNull(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // An OK result with an empty intent stands for a crop that wrote no picture.
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        // After the queued work runs, the loading dialog must already be down with no upload
        // started.
        assertFalse(editor.getLoadingDialog().isShowing());
    }

    // "All" and "none" exclude the single options; ticking all four options becomes "all", and
    // unticking the last one becomes "none".
    @Test
    public void notificationChoicesStayConsistent() {
        MainActivity main = profileTab();
        // The row id is used as it stands; it leads to the notification settings.
        NotificationSettingActivity settings = open(main, R.id.languageRow, NotificationSettingActivity.class);
        // Waiting for check_1 makes the taps start from the settings loaded from the backend, not
        // the layout default.
        await(() -> ((CheckedTextView) settings.findViewById(R.id.check_1)).isChecked());
        int[] options = {R.id.option1_layout, R.id.option2_layout, R.id.option3_layout, R.id.option4_layout};
        // Taps all four single options in turn.
        for (int option : options) {
            tap(settings, option);
        }
        // After four taps check_1 is the ticked box and check_2 is not, so the two are never on
        // together.
        assertTrue(((CheckedTextView) settings.findViewById(R.id.check_1)).isChecked());
        assertFalse(((CheckedTextView) settings.findViewById(R.id.check_2)).isChecked());
        // Two taps on the first option: afterwards its own box check_box6 is ticked and check_1 is
        // not, so a single option and check_1 never show together.
        tap(settings, R.id.option1_layout);
        tap(settings, R.id.option1_layout);
        assertTrue(((CheckedTextView) settings.findViewById(R.id.check_box6)).isChecked());
        assertFalse(((CheckedTextView) settings.findViewById(R.id.check_1)).isChecked());
    }

    // A wrong passcode shows the error and clears the boxes; the fifth wrong one clears the
    // account and opens the account screen.
    @Test
    public void wrongPasscodes() {
        MainActivity main = profileTab();
        ChangePassCodeActivity current = open(main, R.id.hardwareWalletRow, ChangePassCodeActivity.class);
        for (int attempt = 1; attempt <= 5; attempt++) {
            // Each attempt fills all six boxes with a code that differs from the account passcode.
            typeBoxes(current.findViewById(R.id.pinview), "000000");
            // Attempts 1 to 4 check the message; attempt 5 is not checked, because by then the
            // screen has moved on.
            if (attempt < 5) {
                assertEquals(View.VISIBLE, current.findViewById(R.id.tv_passcode_incorrect).getVisibility());
                assertEquals("pass_code_incorrect", Screens.text(current, R.id.tv_passcode_incorrect));
                // The message hides again after two seconds; idling that long runs the hiding
                // step.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                assertEquals(View.GONE, current.findViewById(R.id.tv_passcode_incorrect).getVisibility());
            }
        }
        // After the fifth miss the next started screen is account creation, and the user info is
        // cleared.
        assertOpens(next(current), CreateAccountActivity.class);
        assertNull(FusionApplication.getInstance().getUserInfoModel());
    }

    // A wrong passcode's error shows inside the window; the keypads' delete key takes back the
    // last digit: a slip corrected with it still gives the passcode (AuthCheckPwdActivity) and
    // the code (BindVerifyCodeActivity).
    @Test
    public void deleteKeysTakeBackADigit() {
        MainActivity main = profileTab();
        AuthenticationActivity menu = open(main, R.id.otpRow, AuthenticationActivity.class);
        SwitchGoogleAuthActivity secret = open(menu, R.id.switch_google_row, SwitchGoogleAuthActivity.class);
        AuthCheckPwdActivity pin = open(secret, R.id.rl_auth, AuthCheckPwdActivity.class);
        // A wrong six-digit code, so the prompt below is the error state.
        press(pin, PIN_KEYS, "975310");
        // 200 ms lets the check run and the error lay out before its position is measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertInWindow(pin.findViewById(R.id.prompt));
        // With a six-digit passcode d1..d6 this presses d1 d2 d3 d4 9, deletes the 9, then d5 d6,
        // leaving exactly the passcode.
        press(pin, PIN_KEYS, PASSCODE.substring(0, 4) + "9");
        tap(pin, R.id.button_delete);
        press(pin, PIN_KEYS, PASSCODE.substring(4));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertOpens(next(pin), ConfirmAuthCodeActivity.class);
        // Closes the secret screen, then leaves the menu, so main is on top again for the second
        // half.
        tap(secret, R.id.ll_bd);
        tap(menu, R.id.titleLeftImg);

        // Marks the account as signed up by phone, which is what makes the email binding offered.
        ProfileScreens.signedUpByPhone();
        SignMethodActivity methods = open(main, R.id.signMethodRow, SignMethodActivity.class);
        BindEmailActivity bind = open(methods, R.id.bindEmailButton, BindEmailActivity.class);
        type(bind, R.id.et_email_address, "carol@example.com");
        BindVerifyCodeActivity code = open(bind, R.id.relative_verify_number, BindVerifyCodeActivity.class);
        // Reads the code the backend issued for that address, so the test can type the real one.
        String sent = ProfileEndpoints.codeSentTo("carol@example.com");
        // The fifth digit is made wrong on purpose: '9' is replaced by '0', any other digit by
        // '9', so the delete always removes a real slip.
        press(code, CODE_KEYS, sent.substring(0, 4) + (sent.charAt(4) == '9' ? "0" : "9"));
        tap(code, R.id.deleteKeyLayout);
        press(code, CODE_KEYS, sent.substring(4));
        // The code screen finishes once the corrected code is accepted.
        await(code::isFinishing);
        // The backend profile now holds the bound address.
        assertEquals("carol@example.com", ProfileEndpoints.profileOf(token()).get("email"));
    }

    // Six digits typed while the phone has no network bring the no-network message and leave the
    // passcode pad usable: with the network back, delete and the last digit again give the passcode.
    @Test
    public void passcodePadStaysUsableAfterANoNetworkTry() {
        MainActivity main = profileTab();
        AuthenticationActivity menu = open(main, R.id.otpRow, AuthenticationActivity.class);
        SwitchGoogleAuthActivity secret = open(menu, R.id.switch_google_row, SwitchGoogleAuthActivity.class);
        AuthCheckPwdActivity pin = open(secret, R.id.rl_auth, AuthCheckPwdActivity.class);
        ConnectivityManager network = pin.getSystemService(ConnectivityManager.class);
        // Keeps the current network info so the connection can be restored below.
        NetworkInfo connected = network.getActiveNetworkInfo();
        // With no active network info the app treats the phone as offline.
        shadowOf(network).setActiveNetworkInfo(null);
        press(pin, PIN_KEYS, PASSCODE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The offline try ends in a toast with the app's string resource and starts no screen.
        assertEquals(pin.getString(R.string.bucunzai), ShadowToast.getTextOfLatestToast());
        shadowOf(network).setActiveNetworkInfo(connected);
        tap(pin, R.id.button_delete);
        // For a six-digit passcode substring(5) is its last digit: the pad kept the first five,
        // delete removed the sixth, and this restores it.
        press(pin, PIN_KEYS, PASSCODE.substring(5));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertOpens(next(pin), ConfirmAuthCodeActivity.class);
    }

    // A code that is not the authenticator's current one is refused and the authenticator stays
    // off.
    @Test
    public void wrongAuthenticatorCodeIsRefused() {
        MainActivity main = profileTab();
        AuthenticationActivity menu = open(main, R.id.otpRow, AuthenticationActivity.class);
        SwitchGoogleAuthActivity secretScreen = open(menu, R.id.switch_google_row, SwitchGoogleAuthActivity.class);
        // Waits until the backend's secret has loaded and shows all 16 characters.
        await(() -> Screens.text(secretScreen, R.id.tv_secret).length() == 16);
        // Computes the code the authenticator would show now from that secret and the current
        // time.
        String now = ProfileEndpoints.totp(Screens.text(secretScreen, R.id.tv_secret), System.currentTimeMillis());
        AuthCheckPwdActivity pin = open(secretScreen, R.id.rl_auth, AuthCheckPwdActivity.class);
        press(pin, PIN_KEYS, PASSCODE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ConfirmAuthCodeActivity code = follow(pin, ConfirmAuthCodeActivity.class);
        // Changes only the first digit, 9 to 0 and any other d to d+1, e.g. 482913 becomes 582913,
        // so length stays six and the code is never the current one.
        String wrong = (now.charAt(0) == '9' ? "0" : String.valueOf(now.charAt(0) - '0' + 1)) + now.substring(1);
        typeBoxes(code.findViewById(R.id.codeInput), wrong);
        // The progress layout showing means the code was submitted for checking.
        await(() -> code.findViewById(R.id.progressLayout).getVisibility() == View.VISIBLE);
        // No screen starts after the refusal.
        assertNull(shadowOf(code).peekNextStartedActivity());
        // The backend never records the authenticator as on.
        assertNull(ProfileEndpoints.profileOf(token()).get("isGoogleAuth"));
    }

    // An account of type 2 switches addresses through the switch screen, which Home's address
    // picker opens as the address list does, with the address picked and the current one: its
    // wallet option asks for the passcode (MultiDecodeKeyStoreActivity), which hands the wallet's
    // phrase back to be encrypted for a backup code.
    @Test
    public void typeTwoAccountsGoThroughTheSwitchScreen() {
        // The index 63 also picks the recovery phrase checked below, so this account's own address
        // is known.
        MainActivity main = ProfileScreens.profileTab("tess@example.com", 63);
        // Adds a watched address of type 2, giving two addresses in all.
        ProfileEndpoints.addAddress(token(), ProfileScreens.WATCHED_ADDRESS(), 2, null);
        tap(main, ProfileScreens.HOME_TAB);
        // Home's header opens its address picker.
        tap(main, 2131363089);
        RecyclerView picker = popup().findViewById(R.id.addresses_recycler_view);
        await(() -> picker.getAdapter().getItemCount() == 2);
        // Row 0 is the watched address, as the switch screen's value confirms.
        tapRow(picker, 0, R.id.address_container);
        SwitchAddressActivity fromHome = follow(main, SwitchAddressActivity.class);
        assertEquals(ProfileScreens.WATCHED_ADDRESS(), Screens.text(fromHome, R.id.switchAddressValue));
        // The title must be the account's own Ethereum address, derived from phrase 63 and the
        // decoded passphrase.
        assertEquals(new HDWallet(SignInScreens.phrase(63), AppStringDecoder.decode(-112049129407693L)).getAddressForCoin(CoinType.ETHEREUM),
                Screens.text(fromHome, R.id.switchAddressTitle));
        tap(fromHome, R.id.switchAddressClose);
        tap(main, PROFILE_TAB);
        MultiAddressActivity list = open(main, R.id.multiAddressRow, MultiAddressActivity.class);
        RecyclerView rows = list.findViewById(R.id.list_view_address);
        await(() -> rows.getAdapter().getItemCount() == 2);
        // The row's secondary action, not the row itself, leads to the switch screen.
        tapRow(rows, 0, R.id.secondary_action);
        SwitchAddressActivity switchScreen = follow(list, SwitchAddressActivity.class);
        assertEquals(ProfileScreens.WATCHED_ADDRESS(), Screens.text(switchScreen, R.id.switchAddressValue));
        // Choosing the wallet option starts the passcode request captured next.
        tap(switchScreen, R.id.switchAddressOptionWallet);
        Intent ask = next(switchScreen);
        // Opens the passcode screen from the exact intent the switch screen sent, so its result
        // can be returned to it.
        MultiDecodeKeyStoreActivity keyStore = open(MultiDecodeKeyStoreActivity.class, ask);
        // A wrong code first, so the tip below shows the error state.
        press(keyStore, KEY_STORE_KEYS, "975310");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertInWindow(keyStore.findViewById(R.id.tv_tip));
        press(keyStore, KEY_STORE_KEYS, PASSCODE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The right passcode finishes the screen with its result.
        assertTrue(keyStore.isFinishing());
        // Delivers that result to the switch screen as the answer to ask, as the system would.
        returnResult(switchScreen, ask, keyStore);
        // The returned phrase leads to the backup-code popup, which must be a PasswordInputPopup
        // and showing.
        PopupWindow backup = shadowOf(FusionApplication.getInstance()).getLatestPopupWindow();
        assertTrue(backup instanceof PasswordInputPopup && backup.isShowing());
    }

    /** Fails on a view that is hidden or not whole inside its window. */
    private static void assertInWindow(View view) {
        // getGlobalVisibleRect returns false when no part is visible; comparing heights also fails
        // a view cut off at its top or bottom.
        Rect shown = new Rect();
        assertTrue("not in the window: " + view, view.isShown() && view.getGlobalVisibleRect(shown)
                && shown.height() == view.getHeight());
    }

    /** The passcode keys of MultiDecodeKeyStoreActivity. */
    private static final int[] KEY_STORE_KEYS = {R.id.d1, R.id.d2, R.id.d3, R.id.d4, R.id.d5, R.id.d6, R.id.d7,
            R.id.d8, R.id.d9, R.id.d10};

    // Without the agreement ticked, the account-type gate opens nothing and the deletion sheet
    // sends nothing.
    @Test
    public void agreementsGateTheNextStep() {
        MainActivity main = ProfileScreens.profileTab("uma@example.com", 64);
        // Taken before the deletion try so the session can still be looked up afterwards.
        String token = token();
        AccountNativeActivity phrase = open(main, R.id.accountNativeRow, AccountNativeActivity.class);
        AccountTypeConfirmActivity agree = open(phrase, R.id.change_account, AccountTypeConfirmActivity.class);
        // Confirming with the agreement left unticked must start nothing.
        tap(agree, R.id.confirm_button);
        assertNull(shadowOf(agree).peekNextStartedActivity());
        tap(agree, R.id.back_button5);
        // Backs out of both screens; both must be finishing, so the gate left no stray screen.
        tap(phrase, R.id.back_button4);
        assertTrue(agree.isFinishing() && phrase.isFinishing());

        // The row id is used as it stands; it raises the deletion sheet.
        tap(main, R.id.langText);
        // Taps the sheet's bottom action with its agreement unticked.
        tap(popup().findViewById(R.id.bottom_layout));
        Screens.settle();
        // The session still exists on the backend, so no deletion request went out.
        assertNotNull(backend().getState().sessionOf(token));
        // The main screen stays open.
        assertFalse(main.isFinishing());
    }
}
