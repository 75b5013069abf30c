package com.valnonix.chainge.android.profile;

import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.Screens.returnResult;
import static com.valnonix.chainge.android.Screens.tapRow;
import static com.valnonix.chainge.android.Screens.tap;
import static com.valnonix.chainge.android.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.common.net.InetAddresses;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.Screens;
import com.valnonix.chainge.android.activity.AuthCheckPwdActivity;
import com.valnonix.chainge.android.activity.AuthResultActivity;
import com.valnonix.chainge.android.activity.AuthenticationActivity;
import com.valnonix.chainge.android.activity.BindPhoneActivity;
import com.valnonix.chainge.android.activity.BindVerifyCodeActivity;
import com.valnonix.chainge.android.activity.ConfirmAuthCodeActivity;
import com.valnonix.chainge.android.activity.ConnectSocialActivity;
import com.valnonix.chainge.android.activity.ConnectTwitterActivity;
import com.valnonix.chainge.android.activity.CreateAccountActivity;
import com.valnonix.chainge.android.activity.MainActivity;
import com.valnonix.chainge.android.activity.PasswordConfirmActivity;
import com.valnonix.chainge.android.activity.PasswordSetActivity;
import com.valnonix.chainge.android.activity.SplashActivity;
import com.valnonix.chainge.android.activity.SignMethodActivity;
import com.valnonix.chainge.android.activity.SwitchGoogleAuthActivity;
import com.valnonix.chainge.android.activity.UserLoginActivity;
import com.valnonix.chainge.android.countrypicker.PickActivity;
import com.valnonix.chainge.android.signin.SignInScreens;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.net.InetAddress;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.time.Duration;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import app.wallet.WalletUtils;
import backend.ProfileEndpoints;
import backend.SignInEndpoints;
import objectstore.ObjectStoreServer;
import strings.AppStringDecoder;
import wallet.core.jni.CoinType;
import wallet.core.jni.HDWallet;

/** The Profile tab of MainActivity and what the profile tests share. */
public final class ProfileScreens {

    private ProfileScreens() {
    }

    /** MainActivity's Profile and Home tabs. */
    static final int PROFILE_TAB = 2131364111;
    static final int HOME_TAB = 2131364110;

    /** The passcode screens' keys 0 to 9 (AuthCheckPwdActivity). */
    static final int[] PIN_KEYS = {R.id.button_0, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4,
            R.id.button_5, R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9};

    /** The code screen's keys (BindVerifyCodeActivity). */
    static final int[] CODE_KEYS = {R.id.digitButton1, R.id.digitButton2, R.id.digitButton3, R.id.digitButton4,
            R.id.digitButton5, R.id.digitButton6, R.id.digitButton7, R.id.digitButton8, R.id.digitButton9,
            R.id.digitButton10};

    /** The keys 0 to 9 of the passcode set and confirm screens (PasswordSetActivity, PasswordConfirmActivity). */
    static final int[] SET_KEYS = {R.id.digit_button_0, R.id.digit_button_1, R.id.digit_button_2, R.id.digit_button_3,
            R.id.digit_button_4, R.id.digit_button_5, R.id.digit_button_6, R.id.digit_button_7, R.id.digit_button_8,
            R.id.digit_button_9};
    static final int[] CONFIRM_KEYS = {R.id.button_digit_10, R.id.button_digit_1, R.id.button_digit_2,
            R.id.button_digit_3, R.id.button_digit_4, R.id.button_digit_5, R.id.button_digit_6, R.id.button_digit_7,
            R.id.button_digit_8, R.id.button_digit_9};

    /** The unlock screen's keys 0 to 9. */
    private static final int[] UNLOCK_KEYS = {R.id.btn_digit_10, R.id.btn_digit_1, R.id.btn_digit_2, R.id.btn_digit_3,
            R.id.btn_digit_4, R.id.btn_digit_5, R.id.btn_digit_6, R.id.btn_digit_7, R.id.btn_digit_8, R.id.btn_digit_9};

    /** The phrase of a second wallet, whose address the account watches. */
    static final String WATCHED_PHRASE = "legal winner thank year wave sausage worth useful legal winner thank yellow";

    static String WATCHED_ADDRESS() {
        return new HDWallet(WATCHED_PHRASE, AppStringDecoder.decode(-112049129407693L)).getAddressForCoin(CoinType.ETHEREUM);
    }

    /** MainActivity as Screens.main() unlocks it, with its Profile tab shown. */
    public static MainActivity profileTab() {
        MainActivity main = Screens.main();
        tap(main, PROFILE_TAB);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * The Profile tab of an account of type 2 (a wallet restored from its phrase), as the app makes
     * one: a new user (by email) who restored SignInScreens.phrase(seed) under PASSCODE.
     */
    static MainActivity profileTab(String email, int seed) {
        MainActivity main = SignInScreens.restoredUser(email, seed);
        tap(main, PROFILE_TAB);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * The session's account becomes one that signed up with a phone number (no email address),
     * with the same wallet.
     */
    static void signedUpByPhone() {
        String keystore = Screens.keystore(Screens.PASSCODE);
        String address = WalletUtils.getAddressForCoinType(WalletUtils.restoreWallet(keystore, Screens.PASSCODE), 60);
        SignInEndpoints.signedInEarlier(token(), "8613900139000", keystore, address);
    }

    /** The user goes to the Home tab and back to the Profile tab, which shows it afresh. */
    static void showAgain(MainActivity main) {
        tap(main, HOME_TAB);
        tap(main, PROFILE_TAB);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The header token of the session the app runs in. */
    static String token() {
        return FusionApplication.getInstance().getHeaderToken();
    }

    /** Taps the row of the activity's screen and opens the screen it starts. */
    static <T extends Activity> T open(Activity activity, int row, Class<T> expected) {
        tap(activity, row);
        return follow(activity, expected);
    }

    /** The app started afresh: the passcode typed on the unlock screen that SplashActivity opens. */
    static UserLoginActivity unlock(String passcode) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        UserLoginActivity unlock = follow(splash, UserLoginActivity.class);
        for (char digit : passcode.toCharArray()) {
            tap(unlock, UNLOCK_KEYS[digit - '0']);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return unlock;
    }

    /**
     * The user comes back to the activity once the screens opened over it have closed: it is
     * paused and stopped, then restarted and resumed (as ActivityController does).
     */
    static void returnTo(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performStop",
                ClassParameter.from(boolean.class, true), ClassParameter.from(String.class, "stop()"));
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performRestart",
                ClassParameter.from(boolean.class, true));
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "resume()"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the keypad's buttons whose text is each digit of the code. */
    static void press(Activity activity, int[] keys, String code) {
        for (char c : code.toCharArray()) {
            for (int key : keys) {
                Button button = activity.findViewById(key);
                if (button.getText().toString().equals(String.valueOf(c))) {
                    tap(button);
                    break;
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types each word of the phrase into the field and picks it from the suggestions below. */
    static void typePhrase(Activity activity, int field, int suggestionList, String phrase) {
        RecyclerView suggestions = activity.findViewById(suggestionList);
        for (String word : phrase.split(" ")) {
            type(activity, field, word);
            tapRow(suggestions, 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Types the new passcode on the set screen and again on the confirm screen; returns the screen opened next. */
    static Activity setPasscode(PasswordSetActivity set, String passcode) {
        typeDigits(set, passcode, SET_KEYS);
        PasswordConfirmActivity confirm = follow(set, PasswordConfirmActivity.class);
        typeDigits(confirm, passcode, CONFIRM_KEYS);
        return confirm;
    }

    /** Taps the keys of the digits in order (keys[d] types d) and lets the screen's delayed check run. */
    static void typeDigits(Activity activity, String digits, int[] keys) {
        for (char c : digits.toCharArray()) {
            tap(activity, keys[c - '0']);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * The object store stand-in, running, and the JVM's TLS host check made Android's: there,
     * HttpsURLConnection's default host-name verifier (which the OSS SDK asks) checks the names the
     * certificate gives; a plain JVM's refuses every host. The test runs with NumericAddresses.
     */
    static ObjectStoreServer objectStore() {
        HttpsURLConnection.setDefaultHostnameVerifier(ProfileScreens::namedInCertificate);
        try {
            return ObjectStoreServer.start();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Android's check of a host name (not a numeric address by Android's rule: NumericAddresses)
     * against the server's certificate: it is one of the DNS names the certificate gives. (OkHttp's
     * OkHostnameVerifier takes any host of digits and dots for an address and looks for it among the
     * certificate's addresses, so the object store's host, digits as the decoder stand-in gives
     * it, would never pass.)
     */
    static boolean namedInCertificate(String host, SSLSession session) {
        try {
            X509Certificate certificate = (X509Certificate) session.getPeerCertificates()[0];
            return certificate.getSubjectAlternativeNames().stream()
                    .anyMatch(name -> Integer.valueOf(2).equals(name.get(0)) && host.equalsIgnoreCase((String) name.get(1)));
        } catch (SSLPeerUnverifiedException | CertificateParsingException e) {
            return false;
        }
    }

    /**
     * Android's check whether a host is a numeric address (libcore's InetAddressUtils, which the OSS
     * SDK asks through InetAddresses.isNumericAddress): a literal address only, as getaddrinfo
     * parses it with AI_NUMERICHOST, never a name looked up, as Robolectric's own does.
     */
    @Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
    public static class NumericAddresses {
        @Implementation
        protected static InetAddress parseNumericAddressNoThrow(String address) {
            return InetAddresses.isInetAddress(address) ? InetAddresses.forString(address) : null;
        }
    }

    /**
     * On the Profile tab, the user binds the phone number in the country picked, with the
     * code the stand-in sent to it, and goes back to the Home tab.
     */
    public static void bindPhone(MainActivity main, String country, String number) {
        tap(main, PROFILE_TAB);
        SignMethodActivity methods = open(main, R.id.signMethodRow, SignMethodActivity.class);
        await(() -> methods.findViewById(R.id.bindEmailButton).getVisibility() == View.GONE);
        bindPhone(open(methods, R.id.bindPhoneButton, BindPhoneActivity.class), country, number);
        tap(methods, R.id.backLayout);
        tap(main, HOME_TAB);
    }

    /** On the phone screen, the user binds the number in the country picked, with the code the stand-in sent to it. */
    public static void bindPhone(BindPhoneActivity bind, String country, String number) {
        tap(bind, R.id.countryPickerLayout);
        Intent pick = next(bind);
        PickActivity picker = Screens.open(PickActivity.class, pick);
        RecyclerView countries = picker.findViewById(R.id.recyclerView);
        await(() -> countries.getAdapter().getItemCount() > 0);
        type(picker, R.id.searchEditText, country);
        tapRow(countries, 0);
        returnResult(bind, pick, picker);
        type(bind, R.id.phoneInput, number);
        tap(bind, R.id.submitButton);
        Intent codeScreen = next(bind);
        BindVerifyCodeActivity code = Screens.open(BindVerifyCodeActivity.class, codeScreen);
        press(code, CODE_KEYS, ProfileEndpoints.codeSentTo(number));
        await(code::isFinishing);
        returnResult(bind, codeScreen, code);
    }

    /**
     * On the Profile tab, the user connects Twitter: the Twitter stand-in signs in the
     * account it names, and the user goes back to the Home tab.
     */
    public static void connectTwitter(MainActivity main) {
        tap(main, PROFILE_TAB);
        ConnectSocialActivity social = open(main, R.id.notificationRow, ConnectSocialActivity.class);
        ConnectTwitterActivity connect = open(social, R.id.twitterRow, ConnectTwitterActivity.class);
        tap(connect, R.id.loginRow);
        await(connect::isFinishing);
        tap(social, R.id.backButton24);
        tap(main, HOME_TAB);
    }

    /**
     * On the Profile tab, the user turns the authenticator on: its secret is shown, the
     * passcode checked and the code the authenticator app makes from the secret accepted; the
     * result's confirm leads back to the tab. Returns the secret.
     */
    public static String authenticatorOn(MainActivity main) {
        AuthenticationActivity menu = open(main, R.id.otpRow, AuthenticationActivity.class);
        SwitchGoogleAuthActivity secretScreen = open(menu, R.id.switch_google_row, SwitchGoogleAuthActivity.class);
        await(() -> Screens.text(secretScreen, R.id.tv_secret).length() == 16);
        String secret = Screens.text(secretScreen, R.id.tv_secret);
        AuthCheckPwdActivity pin = open(secretScreen, R.id.rl_auth, AuthCheckPwdActivity.class);
        press(pin, PIN_KEYS, Screens.PASSCODE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ConfirmAuthCodeActivity code = follow(pin, ConfirmAuthCodeActivity.class);
        Screens.typeBoxes(code.findViewById(R.id.codeInput), ProfileEndpoints.totp(secret, System.currentTimeMillis()));
        AuthResultActivity result = follow(code, AuthResultActivity.class);
        assertEquals(result.getString(R.string.renz_amdn_0903), Screens.text(result, R.id.jieguo_amdno_0902));
        tap(result, R.id.confirm_layout);
        return secret;
    }

    /** On the Profile tab, the user logs out: the account screen the app opens. */
    public static CreateAccountActivity logOut(MainActivity main) {
        tap(main, R.id.createAccountText);
        return follow(main, CreateAccountActivity.class);
    }
}
