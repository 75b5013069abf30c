package com.valnonix.chainge.android.signin;

import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.Screens.open;
import static com.valnonix.chainge.android.Screens.row;
import static com.valnonix.chainge.android.Screens.tapRow;
import static com.valnonix.chainge.android.Screens.tap;
import static com.valnonix.chainge.android.Screens.type;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.Screens;
import com.valnonix.chainge.android.activity.CheckPhraseActivity;
import com.valnonix.chainge.android.activity.CreateAccountActivity;
import com.valnonix.chainge.android.activity.ExpertReadyActivity;
import com.valnonix.chainge.android.activity.HardwareReadyActivity;
import com.valnonix.chainge.android.activity.InputPhraseActivity;
import com.valnonix.chainge.android.activity.MainActivity;
import com.valnonix.chainge.android.activity.MobileInputActivity;
import com.valnonix.chainge.android.activity.NFCActivity;
import com.valnonix.chainge.android.activity.NewUserWalletMainActivity;
import com.valnonix.chainge.android.activity.PasswordConfirmActivity;
import com.valnonix.chainge.android.activity.PasswordSetActivity;
import com.valnonix.chainge.android.activity.PhraseSeeActivity;
import com.valnonix.chainge.android.activity.RecoverSplashActivity;
import com.valnonix.chainge.android.activity.ReferralCodeActivity;
import com.valnonix.chainge.android.activity.SplashActivity;
import com.valnonix.chainge.android.activity.SupportedChainsActivity;
import com.valnonix.chainge.android.activity.UserCheckSplashActivity;
import com.valnonix.chainge.android.activity.UserLoginActivity;
import com.valnonix.chainge.android.activity.VerifyNumberActivity;
import com.valnonix.chainge.android.countrypicker.PickActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.web3j.crypto.MnemonicUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.PrefsHelper;
import app.util.SecurePrefsHelper;
import app.wallet.WalletUtils;
import backend.SignInEndpoints;
import strings.AppStringDecoder;
import wallet.core.jni.HDWallet;

/** The steps of getting in that several sign-in tests take, each from the app's start. */
public final class SignInScreens {

    private SignInScreens() {
    }

    /** A newly installed app: nothing that an earlier test's app kept (the preference helpers are singletons). */
    static void newInstall() {
        Screens.settle(0);
        try {
            for (Class<?> helper : new Class<?>[]{PrefsHelper.class, SecurePrefsHelper.class}) {
                Field instance = helper.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        FusionApplication app = FusionApplication.getInstance();
        app.setUserInfoModel(null);
        app.setHeaderToken(null);
        app.setAuthToken(null);
    }

    /**
     * A 12-word phrase of the test's own (the backend stand-in keeps every wallet's addresses for
     * the whole run, and an address belongs to one account only).
     */
    public static String phrase(int seed) {
        byte[] entropy = new byte[16];
        Arrays.fill(entropy, (byte) seed);
        return MnemonicUtils.generateMnemonic(entropy);
    }

    /** The phrase's wallet kept under the passcode, as the app keeps it (Screens.keystore for MNEMONIC). */
    static String keystore(String phrase, String passcode) {
        return HDWallet.encryptKeystore(WalletUtils.exportEthereumKeystoreJson(phrase, "wallet", passcode));
    }

    /** Starts the app and lets the splash screen's version check answer. */
    static SplashActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    /** The sign-up screen, as the app opens it on a start after the first-run guide was walked. */
    static CreateAccountActivity signUp() {
        newInstall();
        PrefsHelper.getInstance(FusionApplication.getInstance()).putBoolean(AppStringDecoder.decode(-152868498588877L), true);
        CreateAccountActivity signUp = follow(start(), CreateAccountActivity.class);
        closePermissionDialog(signUp);
        return signUp;
    }

    /** The system's permission dialog that the screen opened closes (the screen hears the answer, if any, apart). */
    static void closePermissionDialog(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent asked = shadowOf(screen).peekNextStartedActivity();
        if (asked != null && asked.getComponent() == null) {
            shadowOf(screen).getNextStartedActivity();
        }
    }

    /** Continue on the sign-up screen (no number from a SIM): the phone and email sign-in screen. */
    static MobileInputActivity signInScreen() {
        CreateAccountActivity signUp = signUp();
        tap(signUp.findViewById(R.id.ll_continue));
        MobileInputActivity input = follow(signUp, MobileInputActivity.class);
        closePermissionDialog(input);
        return input;
    }

    /** Email tab, the address, the terms ticked, then Next: the app asks for the emailed code. */
    static void requestEmailCode(MobileInputActivity input, String email) {
        tap(input.findViewById(R.id.emailTab));
        type(input.findViewById(R.id.emailAddressEditText), email);
        tap(input.findViewById(R.id.agreementRow));
        tap(input.findViewById(R.id.nextButton));
    }

    /** Picks the country on the country picker, by the name its row shows. */
    static void pickCountry(MobileInputActivity input, String name) {
        tap(input.findViewById(R.id.countryPickerButton));
        Intent started = next(input);
        PickActivity picker = open(PickActivity.class, started);
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View country = row(list, i);
            if (name.equals(((TextView) country.findViewById(R.id.text_name)).getText().toString())) {
                tap(country.findViewById(R.id.item_container));
                shadowOf(input).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no country " + name);
    }

    private static final int[] CODE_KEYS = {R.id.keypadButton0, R.id.keypadButton1, R.id.keypadButton2,
            R.id.keypadButton3, R.id.keypadButton4, R.id.keypadButton5, R.id.keypadButton6,
            R.id.keypadButton7, R.id.keypadButton8, R.id.keypadButton9};

    /** Types the code on the code screen's keypad and opens the screen the app goes on to. */
    static <T extends Activity> T typeCode(VerifyNumberActivity screen, String code, Class<T> next) {
        for (char c : code.toCharArray()) {
            tap(screen.findViewById(CODE_KEYS[c - '0']));
        }
        return follow(screen, next);
    }

    private static final int[] REFERRAL_KEYS = {R.id.cl_input_button_0, R.id.cl_input_button_1, R.id.cl_input_button_2,
            R.id.cl_input_button_3, R.id.cl_input_button_4, R.id.cl_input_button_5, R.id.cl_input_button_6,
            R.id.cl_input_button_7, R.id.cl_input_button_8, R.id.cl_input_button_9};

    /** Types the code on the referral screen's number pad. */
    static void typeReferralCode(Activity screen, String code) {
        View pad = screen.findViewById(R.id.referral_edit_text);
        for (char c : code.toCharArray()) {
            tap(pad.findViewById(REFERRAL_KEYS[c - '0']));
        }
    }

    /** A new user, past the referral code, at the expert wallet's start: make a new one or type one's phrase. */
    static ExpertReadyActivity expertReady(String email) {
        ReferralCodeActivity referral = SignInJobsTest.signInNewUser(email);
        tap(referral.findViewById(R.id.btn_skip));
        NewUserWalletMainActivity choice = follow(referral, NewUserWalletMainActivity.class);
        tap(choice.findViewById(R.id.linear_lay1_2));
        return follow(choice, ExpertReadyActivity.class);
    }

    /**
     * A new user (by email) who restores the wallet of phrase(seed) by typing its words and locks
     * it under PASSCODE: MainActivity, which the restore opens. The app makes
     * the account one of type 2 (a restored wallet).
     */
    public static MainActivity restoredUser(String email, int seed) {
        Screens.backend();
        ExpertReadyActivity ready = expertReady(email);
        tap(ready.findViewById(R.id.input_button));
        InputPhraseActivity input = follow(ready, InputPhraseActivity.class);
        return follow(restore(input, Arrays.asList(phrase(seed).split(" "))), MainActivity.class);
    }

    /** Types the words on the phrase screen and locks their wallet under PASSCODE: the confirm screen, whose answer follows. */
    static PasswordConfirmActivity restore(InputPhraseActivity input, List<String> words) {
        enterWords(input.findViewById(R.id.et_input_phrase), input.findViewById(R.id.listView_words), words);
        tap(input.findViewById(R.id.btn_validate));
        RecoverSplashActivity recover = follow(input, RecoverSplashActivity.class);
        tap(recover.findViewById(R.id.layout_next));
        PasswordSetActivity set = follow(recover, PasswordSetActivity.class);
        typePasscode(set, SET_KEYS, Screens.PASSCODE);
        PasswordConfirmActivity confirm = follow(set, PasswordConfirmActivity.class);
        typePasscode(confirm, CONFIRM_KEYS, Screens.PASSCODE);
        return confirm;
    }

    /** The digit keys 0-9 of the passcode set screen. */
    static final int[] SET_KEYS = {R.id.digit_button_0, R.id.digit_button_1, R.id.digit_button_2, R.id.digit_button_3,
            R.id.digit_button_4, R.id.digit_button_5, R.id.digit_button_6, R.id.digit_button_7, R.id.digit_button_8,
            R.id.digit_button_9};
    /** The digit keys 0-9 of the passcode confirm screen. */
    static final int[] CONFIRM_KEYS = {R.id.button_digit_10, R.id.button_digit_1, R.id.button_digit_2, R.id.button_digit_3,
            R.id.button_digit_4, R.id.button_digit_5, R.id.button_digit_6, R.id.button_digit_7, R.id.button_digit_8,
            R.id.button_digit_9};
    /** The digit keys 0-9 of the unlock screen. */
    static final int[] UNLOCK_KEYS = {R.id.btn_digit_10, R.id.btn_digit_1, R.id.btn_digit_2, R.id.btn_digit_3,
            R.id.btn_digit_4, R.id.btn_digit_5, R.id.btn_digit_6, R.id.btn_digit_7, R.id.btn_digit_8, R.id.btn_digit_9};

    /** Types the passcode on a keypad and lets the screen's delayed check run. */
    static void typePasscode(Activity screen, int[] keys, String passcode) {
        for (char c : passcode.toCharArray()) {
            tap(screen.findViewById(keys[c - '0']));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * The user holds the NFC card to the phone on the card screen: the tag is dispatched to it and
     * the card (the stand-in behind the card SDK) answers. Waits until the screen has finished with
     * its answer. The test runs with CardLink in place of the radio link.
     */
    static void tapCard(ActivityController<? extends Activity> cardScreen) {
        Tag tag = new Tag(new byte[]{1, 2, 3, 4}, new int[]{TagTechnology.ISO_DEP}, new Bundle[]{new Bundle()}, 1, 1L, null);
        cardScreen.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        await(() -> cardScreen.get().isFinishing());
    }

    /** The card screen that the screen opened: the user taps the card, and the screen gets the card's answer. */
    public static void signOnCard(Activity screen) {
        Intent card = next(screen);
        Screens.assertOpens(card, NFCActivity.class);
        ActivityController<NFCActivity> nfc = Robolectric.buildActivity(NFCActivity.class, card).setup();
        tapCard(nfc);
        Screens.returnResult(screen, card, nfc.get());
    }

    /**
     * The radio link to the NFC card: every command APDU reaches the card stand-in through the card
     * SDK stand-in, which carries it out once the card answers status 90 00.
     */
    @Implements(IsoDep.class)
    public static class CardLink extends ShadowIsoDep {
        @Override
        @Implementation
        protected void __constructor__(Tag tag) {
            super.__constructor__(tag);
            setTransceiveResponse(new byte[]{(byte) 0x90, 0});
        }
    }

    /** The words a list of words shows (the phrase screen), in order. */
    static List<String> shownWords(RecyclerView list) {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            words.add(((TextView) row(list, i).findViewById(R.id.address_value)).getText().toString());
        }
        return words;
    }

    /** Enters the words one by one: types each and taps the first suggestion. */
    static void enterWords(EditText field, RecyclerView suggestions, List<String> words) {
        for (String word : words) {
            type(field, word);
            shadowOf(Looper.getMainLooper()).idle();
            tapRow(suggestions, 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A new user (by email) whose wallet the NFC card makes under the PIN, on a
     * phone with NFC on: MainActivity, which the card wallet opens. The test runs with CardLink.
     */
    public static MainActivity cardUser(String email, String pin) {
        return cardUser(email, pin, new ArrayList<>());
    }

    /** The same, adding the words the card made to words. */
    static MainActivity cardUser(String email, String pin, List<String> words) {
        Screens.backend();
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        ReferralCodeActivity referral = SignInJobsTest.signInNewUser(email);
        tap(referral.findViewById(R.id.btn_skip));
        NewUserWalletMainActivity choice = follow(referral, NewUserWalletMainActivity.class);
        tap(choice.findViewById(R.id.linear_lay2_2));
        HardwareReadyActivity ready = follow(choice, HardwareReadyActivity.class);
        tap(ready.findViewById(R.id.nfc_layout));
        tap(Screens.popup().findViewById(R.id.btn_action));
        return cardWallet(follow(ready, PasswordSetActivity.class), pin, words);
    }

    /** From the PIN screen of the card path: the card makes the wallet, whose words (added to words) are typed back. */
    static MainActivity cardWallet(PasswordSetActivity set, String pin, List<String> words) {
        typePasscode(set, SET_KEYS, pin);
        PasswordConfirmActivity confirm = follow(set, PasswordConfirmActivity.class);
        typePasscode(confirm, CONFIRM_KEYS, pin);
        signOnCard(confirm);
        PhraseSeeActivity phrase = follow(confirm, PhraseSeeActivity.class);
        words.addAll(shownWords(phrase.findViewById(R.id.phrase_list)));
        tap(phrase.findViewById(R.id.copy_button));
        CheckPhraseActivity check = follow(phrase, CheckPhraseActivity.class);
        enterWords(check.findViewById(R.id.word_input), check.findViewById(R.id.word_recycler), words);
        tap(check.findViewById(R.id.confirm_button));
        SupportedChainsActivity chains = follow(check, SupportedChainsActivity.class);
        tap(chains.findViewById(R.id.supportedChainsConfirm));
        return follow(chains, MainActivity.class);
    }

    /**
     * The owner of a phone number, whose account (named "+", calling code, number) made its wallet
     * of phrase(seed) under PASSCODE on an earlier phone, signs in on this one by the number in
     * the country picked and unlocks the wallet: MainActivity.
     */
    public static MainActivity phoneUser(String country, String number, String account, int seed) {
        String keystore = keystore(phrase(seed), Screens.PASSCODE);
        String address = WalletUtils.getAddressForCoinType(WalletUtils.restoreWallet(keystore, Screens.PASSCODE), 60);
        SignInEndpoints.signedInEarlier(Screens.otherDevice(), account, keystore, address);
        MobileInputActivity input = signInScreen();
        pickCountry(input, country);
        type(input.findViewById(R.id.phoneNumberEditText), number);
        tap(input.findViewById(R.id.agreementRow));
        tap(input.findViewById(R.id.nextButton));
        VerifyNumberActivity verify = follow(input, VerifyNumberActivity.class);
        UserCheckSplashActivity check = typeCode(verify, SignInEndpoints.codeSentTo(account), UserCheckSplashActivity.class);
        tap(check.findViewById(R.id.user_check_layout_restore));
        UserLoginActivity unlock = follow(check, UserLoginActivity.class);
        typePasscode(unlock, UNLOCK_KEYS, Screens.PASSCODE);
        return follow(unlock, MainActivity.class);
    }

    /**
     * The user whom the app signed out asks, on the account screen it opened, to sign in again by
     * email (Continue, then the email tab): the input screen, from which the app opens the code
     * screen, or the second factor's once the account's authenticator is on.
     */
    static MobileInputActivity emailAgain(CreateAccountActivity signUp, String email) {
        closePermissionDialog(signUp);
        tap(signUp.findViewById(R.id.ll_continue));
        MobileInputActivity input = follow(signUp, MobileInputActivity.class);
        closePermissionDialog(input);
        requestEmailCode(input, email);
        return input;
    }

    /**
     * The same user, of an account without an authenticator whose wallet is under PASSCODE, goes on
     * with the emailed code and unlocks the wallet: MainActivity.
     */
    public static MainActivity signInAgain(CreateAccountActivity signUp, String email) {
        UserLoginActivity unlock = walletAgain(signUp, email, UserLoginActivity.class);
        typePasscode(unlock, UNLOCK_KEYS, Screens.PASSCODE);
        return follow(unlock, MainActivity.class);
    }

    /** The same user goes on with the emailed code to the account's wallet on the check screen: the screen its type opens. */
    static <T extends Activity> T walletAgain(CreateAccountActivity signUp, String email, Class<T> next) {
        VerifyNumberActivity verify = follow(emailAgain(signUp, email), VerifyNumberActivity.class);
        UserCheckSplashActivity check = typeCode(verify, SignInEndpoints.codeSentTo(email), UserCheckSplashActivity.class);
        tap(check.findViewById(R.id.user_check_layout_restore));
        return follow(check, next);
    }
}
