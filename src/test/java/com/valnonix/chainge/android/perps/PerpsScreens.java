package com.valnonix.chainge.android.perps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.InputPasscodeActivity;
import com.valnonix.chainge.android.adapter.PositionsAdapter;
import com.valnonix.chainge.android.api.ApiService;
import com.valnonix.chainge.android.entity.FundingRatesModel;
import com.valnonix.chainge.android.entity.GmxPositionsModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import app.callback2.ApiClient;
import app.util.JsonUtils;
import app.wallet.WalletUtils;
import backend.BackendServer;
import backend.BackendStandIn;
import wallet.core.jni.CoinType;
import wallet.core.jni.HDWallet;

/**
 * Drives the perpetuals screens as a user does, against the backend stand-in: each screen is built
 * from the intent that the app's own code builds for it.
 */
final class PerpsScreens {

    static final String PASSCODE = "123456";

    private PerpsScreens() {
    }

    /** A signed-in device with a wallet that the passcode opens; returns its header token. */
    static String signedIn() {
        try {
            BackendStandIn.ensureRunning();
            String token = UUID.randomUUID().toString();
            BackendServer.start().getState().openSession(token);
            FusionApplication.getInstance().setHeaderToken(token);
            HDWallet wallet = new HDWallet(128, "");
            String keystore = WalletUtils.exportKeystoreJson(wallet.mnemonic(), "wallet", PASSCODE, CoinType.ETHEREUM);
            WalletUtils.saveSignKeystore(HDWallet.encryptKeystore(keystore), FusionApplication.getInstance());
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

    /** Lets the backend's answers arrive for a while. */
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

    static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent next(Activity activity) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpens(Intent intent, Class<? extends Activity> expected) {
        assertNotNull(intent.getComponent());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    static String text(Activity activity, int id) {
        CharSequence text = ((TextView) activity.findViewById(id)).getText();
        return text == null ? "" : text.toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The passcode screen that the screen opened, typed in and handed back as it answers. */
    static void enterPasscode(Activity screen) {
        Intent ask = next(screen);
        assertOpens(ask, InputPasscodeActivity.class);
        InputPasscodeActivity passcode = Robolectric.buildActivity(InputPasscodeActivity.class, ask).setup().get();
        LinearLayout pin = passcode.findViewById(R.id.pinview);
        for (int i = 0; i < PASSCODE.length(); i++) {
            ((EditText) pin.getChildAt(i)).setText(String.valueOf(PASSCODE.charAt(i)));
        }
        shadowOf(screen).receiveResult(ask, shadowOf(passcode).getResultCode(), shadowOf(passcode).getResultIntent());
    }

    /** The global data and positions as the trade tab reads them, through the app's API. */
    static GmxPositionsModel globalData() {
        return ApiClient.getInstance(RuntimeEnvironment.getApplication()).create(ApiService.class)
                .getGlobalData().toBlocking().first().getData();
    }

    /**
     * The device's first position as its row in the trade tab shows it: PositionsAdapter binds it
     * with the market and funding data, which fills the figures that the row's actions hand on.
     */
    static FundingRatesModel positionRow() {
        GmxPositionsModel global = globalData();
        List<FundingRatesModel> positions = ApiClient.getInstance(RuntimeEnvironment.getApplication())
                .create(ApiService.class).getPositions().toBlocking().first().getData().getList();
        PositionsAdapter adapter = new PositionsAdapter(RuntimeEnvironment.getApplication());
        adapter.updateData(positions, global.getGmxMarketPriceList(), global.getGmxFundingRatesList());
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return positions.get(0);
    }

    /** The edit-collateral intent of a position row's action 8 (PositionActionListener). */
    static Intent collateralIntent(Class<? extends Activity> screen, FundingRatesModel position) {
        Bundle bundle = new Bundle();
        bundle.putString("cumulativeRate", globalData().getGmxFundingRatesList().get(position.getOpenSymbol()).getCumulativeFundingRates());
        bundle.putString("positionsGmx", JsonUtils.toJsonString(position));
        return intent(screen).putExtra("intent_bundle", bundle);
    }
}
