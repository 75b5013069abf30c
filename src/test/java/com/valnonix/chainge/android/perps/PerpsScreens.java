package com.valnonix.chainge.android.perps;

import static com.valnonix.chainge.android.Screens.PASSCODE;
import static com.valnonix.chainge.android.Screens.assertOpens;
import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.Screens.open;
import static com.valnonix.chainge.android.Screens.returnResult;
import static com.valnonix.chainge.android.Screens.tapRow;
import static com.valnonix.chainge.android.Screens.text;
import static com.valnonix.chainge.android.Screens.type;
import static com.valnonix.chainge.android.Screens.typeBoxes;
import static com.valnonix.chainge.android.Screens.tap;
import static com.valnonix.chainge.android.Screens.tapItem;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.Screens;
import com.valnonix.chainge.android.activity.ConfirmTpSlOrderActivity;
import com.valnonix.chainge.android.activity.InputPasscodeActivity;
import com.valnonix.chainge.android.activity.MainActivity;
import com.valnonix.chainge.android.activity.OrderActivity;
import com.valnonix.chainge.android.activity.OrderDetailsActivity;
import com.valnonix.chainge.android.activity.PerpetualsActivity;
import com.valnonix.chainge.android.activity.SetTpSlActivity;
import com.valnonix.chainge.android.api.ApiService;
import com.valnonix.chainge.android.entity.CLPRewardsModel;
import com.valnonix.chainge.android.entity.FundingRatesModel;

import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import app.callback2.ApiClient;
import app.util.JsonUtils;
import backend.PaymentEndpoints;
import backend.PerpsEndpoints;

/** The perpetuals screens as a user reaches them, and what the backend keeps of the user's trading. */
final class PerpsScreens {

    /** Home's Perpetuals shortcut. */
    static final int PERPETUALS = 2131362681;

    private PerpsScreens() {
    }

    /** The header token of the user whom Screens.main() unlocked. */
    static String token() {
        return FusionApplication.getInstance().getHeaderToken();
    }

    /**
     * MainActivity as the user unlocks it, holding the USDT given and ETH for gas, a pool with as
     * many dollars free, then Home's Perpetuals shortcut: the trade tab once its collateral, pair
     * and price are loaded.
     */
    static PerpetualsActivity perpetuals(String usdt) {
        MainActivity main = Screens.main();
        PaymentEndpoints.credit(token(), "USDT", usdt);
        PaymentEndpoints.credit(token(), "ETH", "0.1");
        pool(usdt);
        return perpetuals(main);
    }

    /**
     * Another device buys whole CLP with USDT until the pool's ETH and its USDT, less what open
     * positions hold back, are each worth the dollars given (the pool splits CLP's worth evenly
     * over its four tokens).
     */
    static void pool(String usd) {
        BigDecimal missing = BigDecimal.ZERO;
        for (String symbol : new String[]{"ETH", "USDT"}) {
            FundingRatesModel entry = liquidity(symbol);
            BigDecimal free = new BigDecimal(entry.getPoolAmounts()).subtract(new BigDecimal(entry.getReservedAmounts()))
                    .movePointLeft(18).multiply(new BigDecimal(entry.getPrice()));
            missing = missing.max(new BigDecimal(usd).subtract(free));
        }
        BigDecimal clp = missing.multiply(BigDecimal.valueOf(4)).divide(new BigDecimal("1.05"), 0, RoundingMode.UP);
        if (clp.signum() <= 0) return;
        BigDecimal paid = clp.multiply(new BigDecimal("1.05"));
        PaymentEndpoints.credit("liquidity provider", "USDT", paid.toPlainString());
        PerpsEndpoints.buy("liquidity provider", "USDT", paid);
    }

    /** The Home that the user last opened the perpetuals from. */
    private static MainActivity home;

    /** Home's Perpetuals shortcut, from the Home the user is on. */
    static PerpetualsActivity perpetuals(MainActivity main) {
        home = main;
        tap(main.findViewById(PERPETUALS));
        PerpetualsActivity perps = follow(main, PerpetualsActivity.class);
        await(() -> !text(perps, R.id.tv_collateral_asset_amount).isEmpty() && !text(perps, R.id.tv_position_entry_price).isEmpty());
        return perps;
    }

    /** Answers the passcode screen that the screen opened by typing the passcode on it. */
    static void enterPasscode(Activity screen) {
        Intent asked = next(screen);
        assertOpens(asked, InputPasscodeActivity.class);
        InputPasscodeActivity passcode = open(InputPasscodeActivity.class, asked);
        typeBoxes(passcode.findViewById(R.id.pinview), PASSCODE);
        returnResult(screen, asked, passcode);
    }

    /** Opens a long market position paying in the USDT amount at the tab's leverage; waits for its row. */
    static void openPosition(PerpetualsActivity perps, String usdt) {
        int before = rows(perps, R.id.recycle_positions);
        type(perps, R.id.et_position_size, usdt);
        tap(perps.findViewById(R.id.relative_confirm));
        enterPasscode(perps);
        await(() -> rows(perps, R.id.recycle_positions) > before);
    }

    /**
     * The take-profit (tag_text) or stop-loss (side_text) action of the first position row, for
     * 100 USD of the position at the trigger price, confirmed with the passcode; the screen's back
     * control then leaves it for the trade tab.
     */
    static void setTrigger(PerpetualsActivity perps, int action, String price) {
        SetTpSlActivity trigger = open(SetTpSlActivity.class, positionAction(perps, action));
        type(trigger, 2131362187, price);
        type(trigger, 2131362186, "100");
        tap(trigger.findViewById(2131363324));
        ConfirmTpSlOrderActivity confirm = follow(trigger, ConfirmTpSlOrderActivity.class);
        tap(confirm.findViewById(R.id.confirmButton_07));
        enterPasscode(confirm);
        await(confirm::isFinishing);
        tap(trigger.findViewById(R.id.img_asset_close));
        assertTrue(trigger.isFinishing());
    }

    /** Taps the action view of the first position row; returns the screen it opened, as started. */
    static Intent positionAction(PerpetualsActivity perps, int action) {
        tapRow(perps.findViewById(R.id.recycle_positions), 0, action);
        return next(perps);
    }

    /** The position that a row action's screen gets, as the row bound it. */
    static FundingRatesModel handed(Intent intent, String key) {
        return JsonUtils.fromJsonClass(intent.getStringExtra(key), FundingRatesModel.class);
    }

    /** The view of the screen's page of that class, once it is on screen. */
    static View page(FragmentActivity screen, Class<? extends Fragment> page) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError(page + " is not shown");
    }

    /**
     * Opens an order: a result's order row (row 0), or from the trade tab, which its back control
     * leaves, Home's order history's row (1 the newest); the order page's texts of the ids (its two
     * amounts by default), once they all arrive, and closes the page and the history.
     */
    static List<String> orderAmounts(Activity from, int row, int... ids) {
        Activity opener = from;
        if (from instanceof PerpetualsActivity) {
            if (!from.isFinishing()) tap(from.findViewById(R.id.button_Scanner21));
            tap(home.findViewById(R.id.tv_activity));
            opener = follow(home, OrderActivity.class);
            ListView history = opener.findViewById(R.id.order_list);
            await(() -> history.getCount() > row);
            tapItem(history, row);
        } else {
            tap(from.findViewById(R.id.details_container));
        }
        OrderDetailsActivity order = follow(opener, OrderDetailsActivity.class);
        int[] shown = ids.length > 0 ? ids : new int[]{R.id.tv_tokenA_amount, R.id.tv_tokenB_amount};
        await(() -> java.util.Arrays.stream(shown).noneMatch(id -> text(order, id).isEmpty()));
        List<String> texts = new java.util.ArrayList<>();
        for (int id : shown) texts.add(text(order, id));
        tap(order.findViewById(R.id.lay_close));
        if (opener != from) tap(opener.findViewById(R.id.back_layout));
        return texts;
    }

    static String pageText(View page, int id) {
        CharSequence text = ((TextView) page.findViewById(id)).getText();
        return text == null ? "" : text.toString();
    }

    static int rows(Activity screen, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static ApiService api() {
        return ApiClient.getInstance(RuntimeEnvironment.getApplication()).create(ApiService.class);
    }

    /** The user's positions as the backend answers them. */
    static List<FundingRatesModel> positions() {
        return api().getPositions().toBlocking().first().getData().getList();
    }

    /** The user's CLP and its rewards as the backend answers them. */
    static CLPRewardsModel rewards() {
        return api().getRewards().toBlocking().first().getData();
    }

    /** The pool's entry for the token as the backend answers it to the liquidity tab. */
    static FundingRatesModel liquidity(String symbol) {
        return api().getGlobalData().toBlocking().first().getData().getGmxAvailableLiquidityList().get(symbol);
    }

    /** Waits until an answer waits on the main looper, without handling it. */
    static void answerWaits() {
        long end = System.currentTimeMillis() + 20000;
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The user's open orders as the backend answers them. */
    static List<FundingRatesModel> orders() {
        return api().getOrders().toBlocking().first().getData().getList();
    }

    static String usdt() {
        return PaymentEndpoints.balanceOf(token(), "USDT").stripTrailingZeros().toPlainString();
    }

    /** A USD amount with 30 decimals as the backend gives it, in dollars. */
    static double usd(String value) {
        return new java.math.BigDecimal(value).movePointLeft(30).doubleValue();
    }
}
