package com.valnonix.chainge.android.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.InputPasscodeActivity;

import org.robolectric.Robolectric;

import java.util.UUID;
import java.util.function.BooleanSupplier;

import app.wallet.WalletUtils;
import backend.BackendServer;
import backend.BackendStandIn;
import backend.PaymentEndpoints;
import wallet.core.jni.CoinType;
import wallet.core.jni.HDWallet;

/**
 * Drives the card screens as a user does, against the backend stand-in: each step builds the next
 * screen from the intent the app itself started.
 */
final class CardScreens {

    static final String PASSCODE = "123456";

    private CardScreens() {
    }

    /** A signed-in device holding the given ETH (for gas); returns its header token. */
    static String signedIn(String eth) {
        try {
            BackendStandIn.ensureRunning();
            String token = UUID.randomUUID().toString();
            BackendServer.start().getState().openSession(token);
            FusionApplication.getInstance().setHeaderToken(token);
            PaymentEndpoints.credit(token, "ETH", eth);
            return token;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Another signed-in device, not the one the app runs as. */
    static String otherDevice() {
        try {
            String token = UUID.randomUUID().toString();
            BackendServer.start().getState().openSession(token);
            return token;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (the backend answers on its own threads). */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the answers of the requests already sent arrive. */
    static void settle() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static Intent next(Activity activity) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpens(Class<?> expected, Intent intent) {
        assertNotNull(intent.getComponent());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    /** Waits for the next screen, checks that it is the expected one, and opens it. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = next(from);
        assertOpens(expected, intent);
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The screen as a plain intent opens it (as the home and profile tabs do). */
    static <T extends Activity> T open(Class<T> screen) {
        Intent intent = new Intent(FusionApplication.getInstance(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A wallet whose keystore the passcode opens, as the app keeps it once the user set one up. */
    static void walletWithPasscode() {
        HDWallet wallet = new HDWallet(128, "");
        String keystore = WalletUtils.exportKeystoreJson(wallet.mnemonic(), "wallet", PASSCODE, CoinType.ETHEREUM);
        WalletUtils.saveSignKeystore(HDWallet.encryptKeystore(keystore), FusionApplication.getInstance());
    }

    /** The passcode screen the activity opened, built from its intent. */
    static InputPasscodeActivity passcodeScreen(Activity from) {
        Intent ask = next(from);
        assertOpens(InputPasscodeActivity.class, ask);
        return Robolectric.buildActivity(InputPasscodeActivity.class, ask).setup().get();
    }

    /** Types the passcode into the passcode screen's boxes. */
    static void typePasscode(InputPasscodeActivity passcode) {
        LinearLayout pin = passcode.findViewById(R.id.pinview);
        for (int i = 0; i < PASSCODE.length(); i++) {
            ((EditText) pin.getChildAt(i)).setText(String.valueOf(PASSCODE.charAt(i)));
        }
    }

    /** Hands the activity the result that the screen it started finished with. */
    static void returnResult(Activity from, Intent started, Activity finished) {
        shadowOf(from).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Pulls the list down: the layout hands the gesture to the listener the screen set. */
    static void pullToRefresh(SwipeRefreshLayout layout) {
        try {
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the row at the position of the list, once the row exists. */
    static void tapRow(RecyclerView list, int position) {
        await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        View clickable = row.hasOnClickListeners() ? row : firstClickable(row);
        clickable.performClick();
    }

    private static View firstClickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = firstClickable(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
