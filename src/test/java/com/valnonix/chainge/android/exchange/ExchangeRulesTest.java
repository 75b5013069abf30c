package com.valnonix.chainge.android.exchange;

import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.Screens.open;
import static com.valnonix.chainge.android.Screens.popup;
import static com.valnonix.chainge.android.Screens.returnResult;
import static com.valnonix.chainge.android.Screens.tapRow;
import static com.valnonix.chainge.android.Screens.text;
import static com.valnonix.chainge.android.Screens.tap;
import static com.valnonix.chainge.android.Screens.type;
import static com.valnonix.chainge.android.exchange.ExchangeScreens.device;
import static com.valnonix.chainge.android.exchange.ExchangeScreens.enterPasscode;
import static com.valnonix.chainge.android.exchange.ExchangeScreens.exchange;
import static com.valnonix.chainge.android.exchange.ExchangeScreens.page;
import static com.valnonix.chainge.android.exchange.ExchangeScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.Screens;
import com.valnonix.chainge.android.activity.DexResultActivity;
import com.valnonix.chainge.android.activity.ExchangeActivity;
import com.valnonix.chainge.android.activity.MainActivity;
import com.valnonix.chainge.android.activity.SearchDexAssetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import app.trade.ExchangeFragment;
import app.trade.PoolsFragment;
import backend.ExchangeEndpoints;
import chainnode.ChainNode;

/**
 * The rules the exchange's jobs rest on: how the swap tab routes a swap, what it takes as an
 * amount, and how the pools list filters.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeRulesTest {

    /**
     * Two tokens on one chain that no pool trades go through the aggregator the quote names: the
     * token picker takes CHNG, the swap is a same-chain order and pays at the USD prices less the
     * aggregator's 0.3%.
     */
    @Test
    public void swapWithoutAPoolGoesThroughTheAggregator() {
        MainActivity main = Screens.main();
        ExchangeEndpoints.credit(device(), "USDT", "200");
        ExchangeEndpoints.credit(device(), "ETH", "1");
        ExchangeActivity exchange = exchange(main);
        ExchangeFragment swap = page(exchange, ExchangeFragment.class);
        TextView to = swap.getView().findViewById(R.id.tv_input_asset_b_symbol);
        await(() -> "ETH".equals(to.getText().toString()));
        // the to side's balance, which sets its chain, arrives before another token is picked
        Screens.settle();
        tap(swap, R.id.lay_to_token);
        Intent pick = next(exchange);
        SearchDexAssetActivity tokens = open(SearchDexAssetActivity.class, pick);
        RecyclerView list = tokens.findViewById(R.id.recycler_assets_view);
        // ETH, CHNG, FSN (the from token, USDT, left out): CHNG.
        tapRow(list, 1);
        returnResult(exchange, pick, tokens);
        await(() -> "CHNG".equals(to.getText().toString()) && "ETH".equals(text(exchange, R.id.tv_to_chain)));
        // what the pick asks for (the pair's route) arrives before the amount is typed
        Screens.settle();

        type(swap.getView().findViewById(R.id.tv_dex_from_amount), "200");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        TextView out = swap.getView().findViewById(R.id.tv_dex_into_amount);
        // 200 USDT at 1 USD in CHNG at 0.1 USD, less 0.3%: 1994.
        await(() -> out.getText().toString().replace(",", "").startsWith("1994"));
        tap(swap, R.id.btn_exchange);
        enterPasscode(exchange);
        follow(exchange, DexResultActivity.class);
        List<Map<String, Object>> orders = ExchangeEndpoints.ordersOf(device());
        assertEquals("order/submitSameChain", orders.get(orders.size() - 1).get("path"));
        assertEquals(0, new BigDecimal("1994").compareTo(ExchangeEndpoints.balanceOf(device(), "CHNG")));
    }

    /** An amount above the from token's balance is taken as the whole balance, and quoted so. */
    @Test
    public void anAmountAboveTheBalanceIsCappedAtIt() {
        MainActivity main = Screens.main();
        ExchangeEndpoints.credit(device(), "USDT", "200");
        ExchangeActivity exchange = exchange(main);
        ExchangeFragment swap = page(exchange, ExchangeFragment.class);
        await(() -> "ETH".equals(text(exchange, R.id.tv_from_chain)) && "ETH".equals(text(exchange, R.id.tv_to_chain)));
        EditText amount = swap.getView().findViewById(R.id.tv_dex_from_amount);
        type(amount, "500");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("200", amount.getText().toString());
        ChainNode.Pair pool = ChainNode.pair("ETH", "USDT");
        String expected = ChainNode.amountOut(new BigDecimal("200"), pool.reserveB(), pool.reserveA(), 995)
                .setScale(4, java.math.RoundingMode.DOWN).toPlainString();
        TextView out = swap.getView().findViewById(R.id.tv_dex_into_amount);
        await(() -> out.getText().toString().replace(",", "").startsWith(expected));
    }

    /** The pools filter keeps the pools of one type and its first row shows every pool again. */
    @Test
    public void thePoolsFilterNarrowsAndRestoresTheList() {
        MainActivity main = Screens.main();
        tap(main.findViewById(ExchangeScreens.BANK_TAB));
        await(() -> main.findViewById(R.id.ll_pool) != null && main.findViewById(R.id.ll_pool).isShown());
        tap(main.findViewById(R.id.ll_pool));
        ExchangeActivity exchange = follow(main, ExchangeActivity.class);
        RecyclerView list = page(exchange, PoolsFragment.class).getView().findViewById(R.id.pools_recycler_view);
        int all = ChainNode.pairs().size();
        await(() -> list.getAdapter().getItemCount() == all);
        tap(exchange.findViewById(RANK));
        // The fourth row: the option pools, calls and puts alike.
        tap(popup().findViewById(R.id.row5));
        assertEquals(2, list.getAdapter().getItemCount());
        tap(exchange.findViewById(RANK));
        tap(popup().findViewById(R.id.row3));
        assertEquals(all, list.getAdapter().getItemCount());
        assertTrue(list.isShown());
    }

    /** The pools list's filter row. */
    private static final int RANK = 2131363502;
}
