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
import static com.valnonix.chainge.android.Screens.row;
import static com.valnonix.chainge.android.Screens.tap;
import static com.valnonix.chainge.android.Screens.tapRow;
import static com.valnonix.chainge.android.Screens.text;
import static com.valnonix.chainge.android.Screens.type;
import static com.valnonix.chainge.android.Screens.typeBoxes;
import static com.valnonix.chainge.android.profile.ProfileScreens.CODE_KEYS;
import static com.valnonix.chainge.android.profile.ProfileScreens.PIN_KEYS;
import static com.valnonix.chainge.android.profile.ProfileScreens.PROFILE_TAB;
import static com.valnonix.chainge.android.profile.ProfileScreens.objectStore;
import static com.valnonix.chainge.android.profile.ProfileScreens.open;
import static com.valnonix.chainge.android.profile.ProfileScreens.press;
import static com.valnonix.chainge.android.profile.ProfileScreens.profileTab;
import static com.valnonix.chainge.android.profile.ProfileScreens.returnTo;
import static com.valnonix.chainge.android.profile.ProfileScreens.setPasscode;
import static com.valnonix.chainge.android.profile.ProfileScreens.showAgain;
import static com.valnonix.chainge.android.profile.ProfileScreens.token;
import static com.valnonix.chainge.android.profile.ProfileScreens.typePhrase;
import static com.valnonix.chainge.android.profile.ProfileScreens.unlock;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.Screens;
import com.valnonix.chainge.android.activity.AboutActivity;
import com.valnonix.chainge.android.activity.AccountNativeActivity;
import com.valnonix.chainge.android.activity.AccountNativeChangeActivity;
import com.valnonix.chainge.android.activity.AccountNativeConfirmActivity;
import com.valnonix.chainge.android.activity.AccountTypeChooseWalletActivity;
import com.valnonix.chainge.android.activity.AccountTypeConfirmActivity;
import com.valnonix.chainge.android.activity.AuthCheckPwdActivity;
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
import com.valnonix.chainge.android.activity.FriendActivity;
import com.valnonix.chainge.android.activity.LanguageSettingActivity;
import com.valnonix.chainge.android.activity.MainActivity;
import com.valnonix.chainge.android.activity.MultiAddressActivity;
import com.valnonix.chainge.android.activity.MyFavoriteActivity;
import com.valnonix.chainge.android.activity.NotificationSettingActivity;
import com.valnonix.chainge.android.activity.OPTResultActivity;
import com.valnonix.chainge.android.activity.OTPSwitchActivity;
import com.valnonix.chainge.android.activity.PassCodeChangedActivity;
import com.valnonix.chainge.android.activity.PasswordSetActivity;
import com.valnonix.chainge.android.activity.RePassCodeActivity;
import com.valnonix.chainge.android.activity.RecoverSplashActivity;
import com.valnonix.chainge.android.activity.SignMethodActivity;
import com.valnonix.chainge.android.activity.SwitchAddressInputPhraseActivity;
import com.valnonix.chainge.android.activity.TransakWebActivity;
import com.valnonix.chainge.android.activity.UpdateProfileActivity;
import com.valnonix.chainge.android.countrypicker.PickActivity;
import com.valnonix.chainge.android.home.HomeScreens;
import com.valnonix.chainge.android.signin.SignInScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import app.util.DateUtils;
import app.wallet.WalletUtils;
import backend.PaymentEndpoints;
import backend.ProfileEndpoints;
import backend.SignInEndpoints;
import objectstore.ObjectStoreServer;
import strings.AppStringDecoder;
import wallet.core.jni.CoinType;
import wallet.core.jni.HDWallet;

/**
 * One test a job, each started from MainActivity's Profile tab and going on through the screens
 * the app itself starts, to the job's result on screen and in the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    // The nickname typed and the picture picked (gallery, then crop) are saved, and the tab
    // shows both once the user is back on it (the tab refreshes when it is shown again, not on a
    // plain return: FusionFragment.onResume). The picture goes to the object store stand-in, whose
    // host the app's hidden endpoint names (reached as on Android: ProfileScreens.objectStore), and
    // user/updateUserInfo carries the key it went under. The nickname is the account's: logged out
    // and signed in again by e-mail, the new session's tab shows it.
    @Test
    @Config(shadows = ProfileScreens.NumericAddresses.class)
    public void nicknameAndAvatarAreSavedAndShown() throws Exception {
        ObjectStoreServer store = objectStore();
        MainActivity main = profileTab();
        UpdateProfileActivity editor = open(main, R.id.walletHeaderRow, UpdateProfileActivity.class);
        Screens.settle();
        assertEquals(0, editor.findViewById(R.id.layout_avatar).getHeight());
        tap(editor, R.id.iv_right_arrow);
        assertEquals("confirm", text(editor, R.id.tv_save_profile));
        type(editor, R.id.et_nickname, "alice_1");
        tap(editor, R.id.layout_avatar);
        await(() -> editor.findViewById(R.id.iv_right_arrow).getVisibility() == View.GONE);
        assertEquals("alice_1", ProfileEndpoints.profileOf(token()).get("userName"));

        shadowOf(FusionApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(editor, R.id.tv_nickname);
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.layout_box_album));
        Intent gallery = next(editor);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/internal/images/media/7")));
        Intent crop = next(editor);
        byte[] picture = png();
        Files.write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), picture);
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, new Intent());
        await(() -> !editor.getLoadingDialog().isShowing());
        String avatar = (String) ProfileEndpoints.profileOf(token()).get("imageUrl");
        assertArrayEquals(picture, store.object(Uri.parse(avatar).getPath().substring(1)));

        tap(editor, R.id.back_layout);
        returnTo(main);
        showAgain(main);
        assertEquals("@alice_1", text(main, R.id.nicknameText));
        ImageView shown = main.findViewById(R.id.avatarImage);
        await(() -> pictureColour(shown) == 0xff3366cc);

        MainActivity again = SignInScreens.signInAgain(ProfileScreens.logOut(main), Screens.ACCOUNT);
        tap(again, PROFILE_TAB);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("@alice_1", text(again, R.id.nicknameText));
        assertEquals("alice_1", ProfileEndpoints.profileOf(token()).get("userName"));
    }

    // An email address is bound with the code the stand-in sent to it; the sign-in
    // methods then show it.
    @Test
    public void bindEmail() {
        MainActivity main = profileTab();
        ProfileScreens.signedUpByPhone();
        SignMethodActivity methods = open(main, R.id.signMethodRow, SignMethodActivity.class);
        await(() -> methods.findViewById(R.id.bindPhoneButton).getVisibility() == View.GONE);
        assertEquals("bindEmailAddress", text(methods, R.id.bindEmailButton));
        BindEmailActivity bind = open(methods, R.id.bindEmailButton, BindEmailActivity.class);
        type(bind, R.id.et_email_address, "bob@example.com");
        Intent codeScreen = tapAndNext(bind, R.id.relative_verify_number);
        BindVerifyCodeActivity code = open(BindVerifyCodeActivity.class, codeScreen);
        press(code, CODE_KEYS, ProfileEndpoints.codeSentTo("bob@example.com"));
        await(code::isFinishing);
        assertEquals("bob@example.com", ProfileEndpoints.profileOf(token()).get("email"));
        returnResult(bind, codeScreen, code);
        assertTrue(bind.isFinishing());
        tap(methods, R.id.backLayout);

        SignMethodActivity again = open(main, R.id.signMethodRow, SignMethodActivity.class);
        await(() -> again.findViewById(R.id.bindEmailButton).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, again.findViewById(R.id.emailRow).getVisibility());
    }

    // A phone number is bound in the country picked, with the code the stand-in sent to it.
    @Test
    public void bindPhone() {
        MainActivity main = profileTab();
        SignMethodActivity methods = open(main, R.id.signMethodRow, SignMethodActivity.class);
        await(() -> methods.findViewById(R.id.bindEmailButton).getVisibility() == View.GONE);
        assertEquals("bindPhoneNumber", text(methods, R.id.bindPhoneButton));
        BindPhoneActivity bind = open(methods, R.id.bindPhoneButton, BindPhoneActivity.class);
        Intent pick = tapAndNext(bind, R.id.countryPickerLayout);
        PickActivity picker = open(PickActivity.class, pick);
        RecyclerView countries = picker.findViewById(R.id.recyclerView);
        await(() -> countries.getAdapter().getItemCount() > 0);
        type(picker, R.id.searchEditText, "China");
        tapRow(countries, 0);
        returnResult(bind, pick, picker);
        type(bind, R.id.phoneInput, "13800138000");
        Intent codeScreen = tapAndNext(bind, R.id.submitButton);
        BindVerifyCodeActivity code = open(BindVerifyCodeActivity.class, codeScreen);
        press(code, CODE_KEYS, ProfileEndpoints.codeSentTo("13800138000"));
        await(code::isFinishing);
        assertEquals("13800138000", ProfileEndpoints.profileOf(token()).get("phone"));
        assertEquals("86", ProfileEndpoints.profileOf(token()).get("phoneCode"));
    }

    // Twitter is connected through the Twitter stand-in and disconnected from its popup.
    @Test
    public void connectAndDisconnectTwitter() {
        MainActivity main = profileTab();
        ConnectSocialActivity social = open(main, R.id.notificationRow, ConnectSocialActivity.class);
        ConnectTwitterActivity connect = open(social, R.id.twitterRow, ConnectTwitterActivity.class);
        tap(connect, R.id.loginRow);
        await(connect::isFinishing);
        assertEquals(1, ProfileEndpoints.profileOf(token()).get("isBindTwitter"));
        tap(social, R.id.backButton24);

        ConnectSocialActivity again = open(main, R.id.notificationRow, ConnectSocialActivity.class);
        // Cancel tapped as soon as the popup shows, before its 200 ms dim, leaves the screen undimmed.
        tap(again, R.id.twitterRow);
        tap(popup().findViewById(R.id.rl_cancel));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1f, again.getWindow().getAttributes().alpha, 0f);
        tap(again, R.id.twitterRow);
        tap(popup().findViewById(R.id.rl_confirm));
        await(() -> Integer.valueOf(0).equals(ProfileEndpoints.profileOf(token()).get("isBindTwitter")));
        await(() -> again.findViewById(R.id.twitterIcon).getVisibility() == View.VISIBLE);
    }

    // The authenticator is turned on: its secret is shown, the passcode checked, and the
    // code the authenticator app makes from the secret accepted.
    @Test
    public void authenticatorOn() {
        ProfileScreens.authenticatorOn(profileTab());
        assertEquals(1, ProfileEndpoints.profileOf(token()).get("isGoogleAuth"));
        assertEquals(1, FusionApplication.getInstance().getUserInfoModel().getUserInfo().getIsGoogleAuth());
    }

    // With the authenticator turned on (the app started again learns it at unlock),
    // the tab opens its switch, which turns it off once the passcode is checked.
    @Test
    public void authenticatorOff() {
        ProfileScreens.authenticatorOn(profileTab());
        MainActivity main = follow(unlock(PASSCODE), MainActivity.class);
        tap(main, PROFILE_TAB);
        OTPSwitchActivity otp = open(main, R.id.otpRow, OTPSwitchActivity.class);
        assertEquals("switch_to_otp", ((TextView) ((ViewGroup) otp.findViewById(R.id.switch_layout)).getChildAt(0)).getText().toString());
        AuthCheckPwdActivity pin = open(otp, R.id.switch_layout, AuthCheckPwdActivity.class);
        press(pin, PIN_KEYS, PASSCODE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        follow(pin, OPTResultActivity.class);
        assertNull(ProfileEndpoints.profileOf(token()).get("isGoogleAuth"));
        assertEquals(0, FusionApplication.getInstance().getUserInfoModel().getUserInfo().getIsGoogleAuth());
    }

    // The passcode is changed (current one, new one twice); the account's keystore is
    // replaced and the new passcode unlocks the app.
    @Test
    public void changePasscode() {
        MainActivity main = profileTab();
        ChangePassCodeActivity current = open(main, R.id.hardwareWalletRow, ChangePassCodeActivity.class);
        typeBoxes(current.findViewById(R.id.pinview), PASSCODE);
        DefineNewPassCodeActivity fresh = follow(current, DefineNewPassCodeActivity.class);
        typeBoxes(fresh.findViewById(R.id.passcode_input_container), "246802");
        RePassCodeActivity confirm = follow(fresh, RePassCodeActivity.class);
        typeBoxes(confirm.findViewById(R.id.edt_vertification_code), "246802");
        follow(confirm, PassCodeChangedActivity.class);
        String keyStore = (String) ProfileEndpoints.profileOf(token()).get("keyStore");
        assertEquals(keyStore, FusionApplication.getInstance().getKeystore());

        assertOpens(next(unlock("246802")), MainActivity.class);
    }

    // The recovery phrase is shown once the passcode is given back; the confirm step it
    // unlocks changes the account type: a new wallet under a new passcode, kept by the service
    // (type 1).
    @Test
    public void recoveryPhraseAndAccountType() {
        MainActivity main = profileTab("rita@example.com", 61);
        AccountNativeActivity phrase = open(main, R.id.accountNativeRow, AccountNativeActivity.class);
        Intent ask = tapAndNext(phrase, R.id._pass_code);
        EnterPassCodeActivity passcode = open(EnterPassCodeActivity.class, ask);
        typeBoxes(passcode.findViewById(R.id.passcode_pinview), "000000");
        assertTrue(passcode.findViewById(R.id.fusion_enter_pass_code_error_txt).isShown());
        assertEquals("pass_code_incorrect", text(passcode, R.id.fusion_enter_pass_code_error_txt));
        typeBoxes(passcode.findViewById(R.id.passcode_pinview), PASSCODE);
        returnResult(phrase, ask, passcode);
        RecyclerView words = phrase.findViewById(R.id.words_container);
        assertEquals(View.VISIBLE, words.getVisibility());
        assertEquals(12, words.getAdapter().getItemCount());
        assertEquals(SignInScreens.phrase(61).split(" ")[11], ((TextView) row(words, 11).findViewById(R.id.address_value)).getText().toString());

        AccountNativeConfirmActivity agree = open(phrase, R.id.confirm_button, AccountNativeConfirmActivity.class);
        tap(agree, R.id.agree_check);
        AccountNativeChangeActivity change = open(agree, R.id.confirm_button, AccountNativeChangeActivity.class);
        PasswordSetActivity set = open(change, R.id.password_button, PasswordSetActivity.class);
        follow(setPasscode(set, "864200"), MainActivity.class);
        assertEquals(1, FusionApplication.getInstance().getUserType());
        assertEquals(1, SignInEndpoints.typeOf("rita@example.com"));
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletKeystore(), "864200");
        assertNotEquals(SignInScreens.phrase(61), wallet.mnemonic());
        assertEquals(WalletUtils.getAddressForCoinType(wallet, 60), SignInEndpoints.addressesOf("rita@example.com").get(0).get("address"));
    }

    // Changing the account type from its own row: once agreed to, the phrase of a new
    // wallet is typed and its passcode set; the account's wallet is the new one.
    @Test
    public void changeAccountTypeToANewWallet() {
        MainActivity main = profileTab("sara@example.com", 62);
        AccountNativeActivity phrase = open(main, R.id.accountNativeRow, AccountNativeActivity.class);
        AccountTypeConfirmActivity agree = open(phrase, R.id.change_account, AccountTypeConfirmActivity.class);
        tap(agree, R.id.agree_check);
        AccountTypeChooseWalletActivity choose = open(agree, R.id.confirm_button, AccountTypeChooseWalletActivity.class);
        CheckPhraseActivity check = open(choose, R.id.create_wallet, CheckPhraseActivity.class);
        String words = new HDWallet(128, AppStringDecoder.decode(-112049129407693L)).mnemonic();
        typePhrase(check, R.id.word_input, R.id.word_recycler, words);
        PasswordSetActivity set = open(check, R.id.confirm_button, PasswordSetActivity.class);
        follow(setPasscode(set, "864200"), MainActivity.class);
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletKeystore(), "864200");
        assertEquals(words, wallet.mnemonic());
        assertEquals(WalletUtils.getAddressForCoinType(wallet, 60), SignInEndpoints.addressesOf("sara@example.com").get(0).get("address"));
    }

    // Home shows the first address's balances; the account's addresses are listed (with
    // the day each was added; a watched one added meanwhile shows once the list reloads), one is
    // renamed, and the account switches to the watched address once its phrase is typed; Home,
    // which the switch opens, loads that address's own balances, and the stand-in keeps each one's.
    @Test
    public void manageAddresses() {
        MainActivity main = Screens.main();
        await(() -> "0.00".equals(FusionApplication.getInstance().getTotalBalance()));
        PaymentEndpoints.credit(token(), "ETH", "0.4137");
        HomeScreens.pull(HomeScreens.home(main));
        await(() -> "827.40".equals(FusionApplication.getInstance().getTotalBalance()));
        assertEquals("0.4137", ((TextView) row(HomeScreens.assets(HomeScreens.home(main)), 0).findViewById(R.id.amount_txt)).getText().toString());
        tap(main, PROFILE_TAB);
        MultiAddressActivity list = open(main, R.id.multiAddressRow, MultiAddressActivity.class);
        RecyclerView rows = list.findViewById(R.id.list_view_address);
        await(() -> rows.getAdapter().getItemCount() == 1);
        String added = ((TextView) row(rows, 0).findViewById(R.id.create_time)).getText().toString();
        assertTrue(added, added.startsWith(DateUtils.formatDateWithOffset(System.currentTimeMillis())));
        List<Map<String, Object>> addresses = ProfileEndpoints.addAddress(token(), ProfileScreens.WATCHED_ADDRESS(), 2, null);
        tapRow(rows, 0, R.id.primary_action);
        View namePopup = popup();
        type(namePopup.findViewById(R.id.et_walletName_nameInput), "savings");
        tap(namePopup.findViewById(R.id.rl_walletName_confirm_button));
        await(() -> "savings".equals(addresses.get(0).get("walletName")));
        await(() -> rows.getAdapter().getItemCount() == 2);

        tapRow(rows, 1, R.id.secondary_action);
        SwitchAddressInputPhraseActivity phrase = follow(list, SwitchAddressInputPhraseActivity.class);
        assertEquals(ProfileScreens.WATCHED_ADDRESS(), text(phrase, R.id.tv_address));
        assertEquals("words_displayed_here", text(phrase, R.id.tv_empty_hint));
        // Another wallet's words (the last differs) are refused with the error; the last taken back
        // and the watched one's typed, the phrase goes on.
        typePhrase(phrase, R.id.et_input, R.id.rv_suggestions, ProfileScreens.WATCHED_PHRASE.replace("yellow", "about"));
        tap(phrase, R.id.rl_button);
        assertTrue(phrase.findViewById(R.id.tv_error).isShown());
        assertEquals("phrase_incorrect", text(phrase, R.id.tv_error));
        assertNull(shadowOf(phrase).peekNextStartedActivity());
        tapRow(phrase.findViewById(R.id.rv_words), 11, R.id.iv_del_warning);
        typePhrase(phrase, R.id.et_input, R.id.rv_suggestions, "yellow");
        RecoverSplashActivity splash = open(phrase, R.id.rl_button, RecoverSplashActivity.class);
        Activity confirm = setPasscode(open(splash, R.id.layout_next, PasswordSetActivity.class), "864200");
        await(() -> Integer.valueOf(1).equals(addresses.get(1).get("status")));
        // The watched address, now the current one, receives its own ETH before Home asks.
        PaymentEndpoints.credit(token(), "ETH", "1.0962");
        MainActivity switched = follow(confirm, MainActivity.class);
        assertEquals(0, addresses.get(0).get("status"));
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletKeystore(), "864200");
        assertEquals(ProfileScreens.WATCHED_ADDRESS(), wallet.getAddressForCoin(CoinType.ETHEREUM));
        RecyclerView assets = HomeScreens.assets(HomeScreens.home(switched));
        await(() -> HomeScreens.count(assets) > 0);
        assertEquals("1.0962", ((TextView) row(assets, 0).findViewById(R.id.amount_txt)).getText().toString());
        assertEquals("$2,192.4", ((TextView) row(assets, 0).findViewById(R.id.usd_amount_text)).getText().toString());
        assertEquals(new BigDecimal("0.4137"), PaymentEndpoints.balanceOf(token(), (String) addresses.get(0).get("address"), "ETH"));
        assertEquals(new BigDecimal("1.0962"), PaymentEndpoints.balanceOf(token(), ProfileScreens.WATCHED_ADDRESS(), "ETH"));
    }

    // An address with no name renamed: the popup shows its prompt as the field's hint, so
    // the field starts empty and the prompt is never taken for the name.
    @Test
    public void renameAnUnnamedAddressStartsEmpty() {
        MainActivity main = profileTab();
        MultiAddressActivity list = open(main, R.id.multiAddressRow, MultiAddressActivity.class);
        RecyclerView rows = list.findViewById(R.id.list_view_address);
        await(() -> rows.getAdapter().getItemCount() == 1);
        tapRow(rows, 0, R.id.primary_action);
        EditText name = popup().findViewById(R.id.et_walletName_nameInput);
        assertEquals("", name.getText().toString());
        assertEquals("str_inputWalletName", name.getHint().toString());
    }

    // From an encrypted backup: the watched address's phrase, scanned from its encrypted
    // code and decrypted, switches the account to that address.
    @Test
    public void switchToAnAddressByItsEncryptedPhraseCode() {
        MainActivity main = profileTab();
        MultiAddressActivity first = open(main, R.id.multiAddressRow, MultiAddressActivity.class);
        RecyclerView rows = first.findViewById(R.id.list_view_address);
        await(() -> rows.getAdapter().getItemCount() == 1);
        ProfileEndpoints.addAddress(token(), ProfileScreens.WATCHED_ADDRESS(), 2, null);
        tap(first, R.id.header_left_text);
        MultiAddressActivity list = open(main, R.id.multiAddressRow, MultiAddressActivity.class);
        RecyclerView both = list.findViewById(R.id.list_view_address);
        await(() -> both.getAdapter().getItemCount() == 2);
        tapRow(both, 1, R.id.secondary_action);
        SwitchAddressInputPhraseActivity phrase = follow(list, SwitchAddressInputPhraseActivity.class);
        shadowOf(FusionApplication.getInstance()).grantPermissions(AppStringDecoder.decode(-155754716611789L));
        Screens.scanEncryptedPhrase(phrase, R.id.iv_scan, Screens.encryptedPhraseCode(ProfileScreens.WATCHED_PHRASE, "Secret#123"), "Secret#123");
        RecoverSplashActivity splash = open(phrase, R.id.rl_button, RecoverSplashActivity.class);
        follow(setPasscode(open(splash, R.id.layout_next, PasswordSetActivity.class), "864200"), MainActivity.class);
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletKeystore(), "864200");
        assertEquals(ProfileScreens.WATCHED_ADDRESS(), wallet.getAddressForCoin(CoinType.ETHEREUM));
    }

    // The language chosen restarts the app in it on the Profile tab, and stays chosen.
    @Test
    public void languageChoiceStays() {
        MainActivity main = profileTab();
        LanguageSettingActivity languages = open(main, R.id.qrCodeRow, LanguageSettingActivity.class);
        tap(languages, R.id.rlvRussian);
        MainActivity restarted = open(languages, R.id.confirm_button, MainActivity.class);
        assertTrue(main.isFinishing());
        assertEquals("ru", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(View.VISIBLE, restarted.findViewById(R.id.multiAddressRow).getVisibility());

        LanguageSettingActivity again = open(restarted, R.id.qrCodeRow, LanguageSettingActivity.class);
        assertTrue(((CheckedTextView) again.findViewById(R.id.ctvRussian)).isChecked());
    }

    // The notification choice is saved when the screen is left and shown the next time.
    @Test
    public void notificationChoiceStays() {
        MainActivity main = profileTab();
        NotificationSettingActivity settings = open(main, R.id.languageRow, NotificationSettingActivity.class);
        await(() -> ((CheckedTextView) settings.findViewById(R.id.check_1)).isChecked());
        tap(settings, R.id.option2_layout);
        tap(settings, R.id.back_layout5);
        await(() -> AppStringDecoder.decode(-106946708260045L).equals(ProfileEndpoints.profileOf(token()).get("inboxConfig")));

        NotificationSettingActivity again = open(main, R.id.languageRow, NotificationSettingActivity.class);
        await(() -> ((CheckedTextView) again.findViewById(R.id.check_3)).isChecked());
        assertFalse(((CheckedTextView) again.findViewById(R.id.check_1)).isChecked());
        assertFalse(((CheckedTextView) again.findViewById(R.id.check_2)).isChecked());
    }

    // Each link on the About screen opens its page.
    @Test
    public void aboutLinksOpenTheirPages() {
        MainActivity main = profileTab();
        AboutActivity about = open(main, R.id.aboutRow, AboutActivity.class);
        assertEquals(Intent.ACTION_VIEW, tapAndNext(about, R.id.link_icon_a).getAction());
    }

    // Logging out clears the local user, opens the account screen and closes the session
    // in the stand-in.
    @Test
    public void logOut() {
        MainActivity main = profileTab();
        String token = token();
        ProfileScreens.logOut(main);
        assertTrue(main.isFinishing());
        assertNull(FusionApplication.getInstance().getUserInfoModel());
        assertNull(FusionApplication.getInstance().getHeaderToken());
        await(() -> backend().getState().sessionOf(token) == null);
    }

    // Once the agreement is ticked, confirming deletes the account, ends its session and
    // leaves the app signed out on the account screen.
    @Test
    public void deleteAccount() {
        MainActivity main = profileTab();
        // The tab's own requests are answered first: an answer arriving after the deletion would
        // bring the user back.
        Screens.settle();
        String token = token();
        tap(main, R.id.langText);
        View sheet = popup();
        tap(sheet.findViewById(R.id.imgcode));
        tap(sheet.findViewById(R.id.bottom_layout));
        assertOpens(next(main), CreateAccountActivity.class);
        assertTrue(main.isFinishing());
        assertNull(backend().getState().sessionOf(token));
        assertNull(FusionApplication.getInstance().getUserInfoModel());
    }

    // Screens that nothing in the app opens, started as the app would: the Transak
    // page loads its (hidden) address; the favourites list shows the account's favourites and
    // hands the one picked on; the friend screen lists the pending friend requests.
    @Test
    public void screensWithoutALauncher() {
        profileTab();
        TransakWebActivity transak = Robolectric.buildActivity(TransakWebActivity.class).setup().get();
        assertEquals(AppStringDecoder.decode(-160122698351821L),
                shadowOf((WebView) transak.findViewById(R.id.transak_web_view)).getLastLoadedUrl());

        ProfileEndpoints.addFavorite(token(), "rent", "0x6fac4d18c912343bf86fa7049364dd4e424ab9c0", "ETH", "USDT");
        MyFavoriteActivity favorites = Robolectric.buildActivity(MyFavoriteActivity.class).setup().get();
        RecyclerView rows = favorites.findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter().getItemCount() == 1);
        tapRow(rows, 0);
        Intent picked = shadowOf(FusionApplication.getInstance()).getBroadcastIntents().get(0);
        assertEquals(AppStringDecoder.decode(-105808541926605L), picked.getAction());
        assertTrue(picked.getStringExtra(AppStringDecoder.decode(-105928801010893L)).contains("0x6fac4d18c912343bf86fa7049364dd4e424ab9c0"));
        assertTrue(favorites.isFinishing());

        PaymentEndpoints.askFriendship(PaymentEndpoints.addUser("dave"), token());
        FriendActivity friends = Robolectric.buildActivity(FriendActivity.class).setup().get();
        RecyclerView requests = friends.findViewById(R.id.recycler_view_friend);
        await(() -> requests.getVisibility() == View.VISIBLE && requests.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, friends.findViewById(R.id.empty_friend_layout).getVisibility());
    }

    /** Taps the view and returns the screen that the tap starts. */
    private static Intent tapAndNext(Activity activity, int id) {
        tap(activity, id);
        return next(activity);
    }

    /**
     * The colour at the centre of the picture the image view shows, as decoded before it was scaled
     * to the view (Robolectric's graphics keep no pixels through a scaling), or 0 before it shows a
     * scaled one. Picasso hands its results on in batches, after a delay: the clock moves on.
     */
    private static int pictureColour(ImageView image) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        if (!(image.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap picture = shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getCreatedFromBitmap();
        return picture == null ? 0 : picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }

    /** A picture as the crop app writes it: a small PNG. */
    private static byte[] png() {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
