package com.valnonix.chainge.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnonix.chainge.android.activity.DecryptPhraseActivity;
import com.valnonix.chainge.android.activity.MainActivity;
import com.valnonix.chainge.android.activity.ScanActivity;
import com.valnonix.chainge.android.activity.SplashActivity;
import com.valnonix.chainge.android.activity.UserLoginActivity;
import com.valnonix.chainge.android.entity.UserInfoModel;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import app.callback2.ApiClient;
import app.util.AppUtils;
import app.util.PrefsHelper;
import app.util.SecurePrefsHelper;
import app.wallet.WalletUtils;
import backend.BackendServer;
import backend.SignInEndpoints;
import strings.AppStringDecoder;
import wallet.core.jni.HDWallet;

/**
 * Drives the app's screens as a user does, against the backend stand-in, for the tests of every
 * area: each step builds the next screen from the intent the app itself started.
 */
public final class Screens {

    public static final String MNEMONIC = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    public static final String PASSCODE = "123456";

    private Screens() {
    }

    public static BackendServer backend() {
        try {
            return BackendServer.start();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A device signed in to the backend, not the one the app runs as; returns its header token. */
    public static String otherDevice() {
        String token = UUID.randomUUID().toString();
        backend().getState().openSession(token);
        return token;
    }

    /**
     * The app runs as a newly signed-in device; returns its header token. What an earlier test's
     * app kept is left behind: PrefsHelper's and SecurePrefsHelper's static instances would hand on
     * that test's preferences.
     */
    public static String signedIn() {
        settle(0);
        try {
            Field prefs = PrefsHelper.class.getDeclaredField("instance");
            prefs.setAccessible(true);
            prefs.set(null, null);
            Field secretPrefs = SecurePrefsHelper.class.getDeclaredField("instance");
            secretPrefs.setAccessible(true);
            secretPrefs.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        FusionApplication.getInstance().setUserInfoModel(null);
        String token = otherDevice();
        FusionApplication.getInstance().setHeaderToken(token);
        return token;
    }

    /** The keystore of MNEMONIC's wallet, as the app keeps it under the passcode. */
    public static String keystore(String passcode) {
        return HDWallet.encryptKeystore(WalletUtils.exportEthereumKeystoreJson(MNEMONIC, "wallet", passcode));
    }

    /** The wallet of MNEMONIC, kept under the passcode as the app keeps it once the user set one up. */
    public static void walletWithPasscode(String passcode) {
        WalletUtils.saveSignKeystore(keystore(passcode), FusionApplication.getInstance());
    }

    /** The account of the user whom main() unlocks. */
    public static final String ACCOUNT = "main@example.com";

    /**
     * MainActivity as a returning user reaches it, signed in (header token returned by
     * signedIn()) with MNEMONIC's wallet under PASSCODE: the app starts at SplashActivity, which
     * opens the unlock screen; the passcode typed on its keypad opens MainActivity.
     */
    public static MainActivity main() {
        String token = signedIn();
        String keystore = keystore(PASSCODE);
        walletWithPasscode(PASSCODE);
        HDWallet wallet = WalletUtils.restoreWallet(keystore, PASSCODE);
        SignInEndpoints.signedInEarlier(token, ACCOUNT, keystore, WalletUtils.getAddressForCoinType(wallet, 60));
        UserInfoModel user = new UserInfoModel();
        user.setType(1);
        FusionApplication.getInstance().setUserInfoModel(user);
        // The first-run guide was walked on an earlier start (GuidePageFragment keeps that).
        PrefsHelper.getInstance(FusionApplication.getInstance()).putBoolean(AppStringDecoder.decode(-152868498588877L), true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        UserLoginActivity unlock = follow(splash, UserLoginActivity.class);
        for (char digit : PASSCODE.toCharArray()) {
            tap(unlock, DIGITS[digit - '0']);
        }
        // The check starts 100 ms after the sixth digit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return follow(unlock, MainActivity.class);
    }

    /** The unlock screen's keys 0 to 9. */
    private static final int[] DIGITS = {R.id.btn_digit_10, R.id.btn_digit_1, R.id.btn_digit_2, R.id.btn_digit_3,
            R.id.btn_digit_4, R.id.btn_digit_5, R.id.btn_digit_6, R.id.btn_digit_7, R.id.btn_digit_8, R.id.btn_digit_9};

    /** Runs the main looper until the condition holds (the backend answers on its own threads). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            sleep(10);
        }
    }

    /**
     * Lets the answers of the requests already sent arrive, where the test expects nothing to follow:
     * 1.5 s, and longer while the app's client still waits for an answer (a loaded machine), until
     * the last answer has had 300 ms to reach the main thread.
     */
    public static void settle() {
        settle(1500);
    }

    /**
     * The same for at least the given milliseconds; with none, only while answers are still on
     * their way (a test starts so once an earlier test's app is done with what it asked for).
     */
    public static void settle(long least) {
        long end = System.currentTimeMillis() + least;
        long busy = 0;
        Dispatcher calls = ((OkHttpClient) ReflectionHelpers.getField(ApiClient.getInstance(FusionApplication.getInstance()), "httpClient")).dispatcher();
        do {
            if (calls.runningCallsCount() > 0) busy = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        } while (System.currentTimeMillis() < end || System.currentTimeMillis() < Math.min(busy + 300, end + 20_000));
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the activity started, once it has started one. */
    public static Intent next(Activity activity) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Hands the activity the result that the screen it started finished with. */
    public static void returnResult(Activity from, Intent started, Activity finished) {
        shadowOf(from).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        // the screen lays out what the result showed before the user taps on
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The code that the phrase backup popup (PasswordInputPopup) shows for the phrase under the password. */
    public static String encryptedPhraseCode(String phrase, String password) {
        return AppStringDecoder.decode(-106109189637325L) + AppStringDecoder.decode(-97235787203789L)
                + AppStringDecoder.decode(-96557182371021L) + HDWallet.encryptString(phrase, AppUtils.padWithFiller(password));
    }

    /**
     * Taps the screen's scan button; the scanner reads the code and the decrypt screen it leads to
     * takes the password, and the screen gets each answer back.
     */
    public static void scanEncryptedPhrase(Activity screen, int scanButton, String code, String password) {
        tap(screen, scanButton);
        Intent scan = next(screen);
        ScanActivity scanner = open(ScanActivity.class, scan);
        scanner.onScanResult(code);
        returnResult(screen, scan, scanner);
        Intent ask = next(screen);
        assertOpens(ask, DecryptPhraseActivity.class);
        DecryptPhraseActivity decrypt = open(DecryptPhraseActivity.class, ask);
        type(decrypt, R.id.input_password, password);
        tap(decrypt, R.id.button4);
        returnResult(screen, ask, decrypt);
    }

    public static void assertOpens(Intent intent, Class<? extends Activity> expected) {
        assertNotNull(intent.getComponent());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    /** Waits for the next screen, checks that it is the expected one, and opens it. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = next(from);
        assertOpens(intent, expected);
        return open(expected, intent);
    }

    /** The intent that openActivityWithBundle and the tabs build: the bundle, if any, under the launch bundle key. */
    public static Intent intent(Class<? extends Activity> screen, Bundle bundle) {
        Intent intent = new Intent(FusionApplication.getInstance(), screen);
        if (bundle != null) {
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
        }
        return intent;
    }

    public static Intent intent(Class<? extends Activity> screen) {
        return intent(screen, null);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        opened.add(activity);
        return activity;
    }

    /** The screens the tests opened, in the order opened. */
    private static final List<Activity> opened = new ArrayList<>();

    public static <T extends Activity> T open(Class<T> screen, Bundle bundle) {
        return open(screen, intent(screen, bundle));
    }

    /** The screen as a plain intent opens it. */
    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, intent(screen));
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /**
     * Taps the view as a user does: a view that is hidden, unclickable or disabled, that a
     * disabled or hidden parent holds, or that has no width or height, takes no tap, so the test
     * fails there.
     */
    public static void tap(View view) {
        assertTrue("not clickable: " + view, view.isClickable());
        assertTappable(view);
        // A finger's tap focuses a view that takes focus by touch (a text field), as View.onTouchEvent does.
        if (view.isFocusableInTouchMode() && !view.isFocused()) view.requestFocus();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the list's row at the position (headers count) as a user does, once the list shows it. */
    public static void tapItem(ListView list, int position) {
        View row = listRow(list, position);
        assertTappable(list);
        assertTrue("row not shown: " + position, row.isShown());
        assertTrue("row has no width or height: " + position, row.getWidth() > 0 && row.getHeight() > 0);
        assertTrue("row disabled: " + position, list.getAdapter().isEnabled(position));
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long-presses the view as a user does; it refuses what {@link #tap(View)} refuses. */
    public static void longPress(View view) {
        assertTrue("not long-clickable: " + view, view.isLongClickable());
        assertTappable(view);
        view.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pulls the layout (or list) down with a finger, as a user does to refresh it, and lets what
     * the pull starts settle.
     */
    public static void pull(View layout) {
        assertTappable(layout);
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 0, 0));
        for (int y = 50; y <= 900; y += 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 900, 0));
        List<View> animated = animated(layout, new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric runs a view's animation to its end but draws no frame, and the frame that draws
        // the end is what tells the view (View.onAnimationEnd; a refresh spinner refreshes then).
        for (View view : animated) {
            if (view.getAnimation() != null) continue;
            try {
                Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(view);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views in the layout with an animation running. */
    private static List<View> animated(View view, List<View> found) {
        if (view.getAnimation() != null) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) animated(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /**
     * Fails on a view that is hidden or disabled, that has no width or height once its screen is
     * laid out (a finger can't touch it), or whose screen lies under one still open.
     */
    private static void assertTappable(View view) {
        assertTrue("not shown: " + view, view.isShown());
        // A screen is laid out as its looper runs; a change still waiting for it is laid out first.
        if (view.getRootView().isLayoutRequested()) shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no width or height: " + view, view.getWidth() > 0 && view.getHeight() > 0);
        Context context = view.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
        int at = opened.indexOf(context);
        for (int i = at + 1; at >= 0 && i < opened.size(); i++) {
            assertTrue("under " + opened.get(i) + ": " + view, opened.get(i).isFinishing() || opened.get(i).isDestroyed());
        }
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            // a disabled refresh container only turns its pull off; what it holds still takes a tap
            assertTrue("disabled: " + v, v.isEnabled() || v != view && v instanceof SwipeRefreshLayout);
        }
    }

    /** Types into the field as a user does: a field tap would refuse (hidden, no size, disabled) fails the test. */
    public static void type(Activity activity, int id, String text) {
        type(activity.findViewById(id), text);
    }

    /** Types into the field as a user does; it refuses what {@link #tap(View)} refuses. */
    public static void type(View field, String text) {
        assertTappable(field);
        ((EditText) field).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into a row of one-character boxes (PasscodePinview) box by box. */
    public static void typeBoxes(ViewGroup boxes, String code) {
        for (int i = 0; i < code.length(); i++) {
            type(boxes.getChildAt(i), code.substring(i, i + 1));
        }
    }

    public static String text(Activity activity, int id) {
        CharSequence text = ((TextView) activity.findViewById(id)).getText();
        return text == null ? "" : text.toString();
    }

    /** The content of the popup shown last. */
    public static View popup() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(FusionApplication.getInstance()).getLatestPopupWindow().getContentView();
    }

    /** Lays the list out and returns the row at the position, once it exists. */
    public static View row(RecyclerView list, int position) {
        await(() -> {
            layOut(list);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays the list out and returns the row at the position as the list shows it, once it exists. */
    public static View listRow(ListView list, int position) {
        await(() -> {
            layOut(list);
            return list.getChildAt(position - list.getFirstVisiblePosition()) != null;
        });
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** Taps the view with the id inside the list's row at the position, once the row exists. */
    public static void tapRow(RecyclerView list, int position, int id) {
        tap(row(list, position).findViewById(id));
    }

    /** Taps the row at the position of the list (or the first view in it that takes taps), once the row exists. */
    public static void tapRow(RecyclerView list, int position) {
        View row = row(list, position);
        tap(row.hasOnClickListeners() ? row : firstClickable(row));
    }

    private static View firstClickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = firstClickable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every value the intent's bundle (the launch bundle) carries, whatever its keys. */
    public static List<Object> bundleValues(Intent intent) {
        Bundle bundle = intent.getBundleExtra(AppStringDecoder.decode(-116996931732685L));
        List<Object> values = new ArrayList<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                values.add(bundle.get(key));
            }
        }
        return values;
    }

    /** Every value the intent carries, those in nested bundles included, whatever the keys. */
    public static List<Object> valuesOf(Intent intent) {
        List<Object> values = new ArrayList<>();
        if (intent.getExtras() != null) {
            collect(intent.getExtras(), values);
        }
        return values;
    }

    private static void collect(Bundle bundle, List<Object> values) {
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof Bundle) {
                collect((Bundle) value, values);
            } else {
                values.add(value);
            }
        }
    }
}
