package com.valnonix.chainge.android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.activity.FusionBaseActivity;
import com.valnonix.chainge.android.entity.UserInfo;
import com.valnonix.chainge.android.entity.UserInfoModel;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import app.trade.ProfileFragment;
import app.wallet.WalletUtils;
import backend.BackendServer;
import backend.BackendStandIn;
import wallet.core.jni.HDWallet;

/**
 * Drives the Profile tab and the screens it opens as a user does, against the backend stand-in:
 * each step builds the next screen from the intent the app itself started.
 */
final class ProfileScreens {

    private ProfileScreens() {
    }

    static final String MNEMONIC = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    static final String PIN = "135790";

    /**
     * The Profile tab as MainActivity holds it. MainActivity itself can't be created here (its
     * font asset is a hidden path), so this plain screen hosts the same fragment.
     */
    public static class ProfileTab extends FusionBaseActivity {
        ProfileFragment fragment;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(android.R.id.content + 1);
            setContentView(frame);
            fragment = new ProfileFragment();
            getSupportFragmentManager().beginTransaction().add(frame.getId(), fragment).commitNow();
        }
    }

    /** A signed-in device of the given account type; returns its header token. */
    static String signedIn(int type) {
        try {
            BackendStandIn.ensureRunning();
            String token = UUID.randomUUID().toString();
            BackendServer.start().getState().openSession(token);
            FusionApplication.getInstance().setHeaderToken(token);
            UserInfo user = new UserInfo();
            user.setUserName("carol");
            UserInfoModel model = new UserInfoModel();
            model.setType(type);
            model.setUserInfo(user);
            FusionApplication.getInstance().setUserInfoModel(model);
            return token;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static UserInfo user() {
        return FusionApplication.getInstance().getUserInfoModel().getUserInfo();
    }

    /** The wallet of MNEMONIC, kept under PIN as the app keeps it after setting a passcode. */
    static void withWallet() {
        String keystore = HDWallet.encryptKeystore(WalletUtils.exportEthereumKeystoreJson(MNEMONIC, "wallet", PIN));
        WalletUtils.saveSignKeystore(keystore, FusionApplication.getInstance());
    }

    static ProfileTab profileTab() {
        return Robolectric.buildActivity(ProfileTab.class).setup().get();
    }

    /** Taps the Profile tab's row and opens the screen it starts. */
    static <T extends Activity> T open(int row, Class<T> expected) {
        ProfileTab tab = profileTab();
        tab.findViewById(row).performClick();
        return follow(tab, expected);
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

    static Intent next(Activity activity) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the next screen, checks that it is the expected one, and opens it. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = next(from);
        assertNotNull(intent.getComponent());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Every value the intent's bundle carries, whatever its keys. */
    static List<Object> bundleValues(Intent intent) {
        Bundle bundle = intent.getBundleExtra("intent_bundle");
        List<Object> values = new ArrayList<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                values.add(bundle.get(key));
            }
        }
        return values;
    }

    /** Every value the intent's extras carry, looking into each bundle among them. */
    static List<Object> extrasValues(Intent intent) {
        List<Object> values = new ArrayList<>();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof Bundle) {
                    for (String inner : ((Bundle) value).keySet()) {
                        values.add(((Bundle) value).get(inner));
                    }
                } else {
                    values.add(value);
                }
            }
        }
        return values;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types into a row of one-character boxes (PasscodePinview) box by box. */
    static void typeBoxes(ViewGroup boxes, String code) {
        for (int i = 0; i < code.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps the view with the id inside the list's row at the position, once the row exists. */
    static void tapRow(RecyclerView list, int position, int id) {
        await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /** Presses the keypad's buttons whose text is each digit of the code. */
    static void press(Activity activity, int[] keys, String code) {
        for (char c : code.toCharArray()) {
            for (int key : keys) {
                android.widget.Button button = activity.findViewById(key);
                if (button.getText().toString().equals(String.valueOf(c))) {
                    button.performClick();
                    break;
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
