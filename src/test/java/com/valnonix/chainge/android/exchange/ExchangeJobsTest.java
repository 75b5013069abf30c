package com.valnonix.chainge.android.exchange;

import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.Screens.open;
import static com.valnonix.chainge.android.Screens.popup;
import static com.valnonix.chainge.android.Screens.returnResult;
import static com.valnonix.chainge.android.Screens.row;
import static com.valnonix.chainge.android.Screens.tapRow;
import static com.valnonix.chainge.android.Screens.text;
import static com.valnonix.chainge.android.Screens.tap;
import static com.valnonix.chainge.android.Screens.type;
import static com.valnonix.chainge.android.exchange.ExchangeScreens.device;
import static com.valnonix.chainge.android.exchange.ExchangeScreens.enterPasscode;
import static com.valnonix.chainge.android.exchange.ExchangeScreens.ethDetail;
import static com.valnonix.chainge.android.exchange.ExchangeScreens.menu;
import static com.valnonix.chainge.android.exchange.ExchangeScreens.exchange;
import static com.valnonix.chainge.android.exchange.ExchangeScreens.page;
import static com.valnonix.chainge.android.exchange.ExchangeScreens.refreshHome;
import static com.valnonix.chainge.android.exchange.ExchangeScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ListView;
import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.Screens;
import com.valnonix.chainge.android.activity.DexLiquidityResultActivity;
import com.valnonix.chainge.android.activity.DexResultActivity;
import com.valnonix.chainge.android.activity.ExchangeActivity;
import com.valnonix.chainge.android.activity.MainActivity;
import com.valnonix.chainge.android.activity.OrderActivity;
import com.valnonix.chainge.android.activity.OrderDetailsActivity;
import com.valnonix.chainge.android.activity.PaymentsMainActivityOld;
import com.valnonix.chainge.android.activity.PoolsDetailActivity;
import com.valnonix.chainge.android.activity.RemoveLiquidityActivity;
import com.valnonix.chainge.android.activity.DexRemoveLiquidityResultActivity;
import com.valnonix.chainge.android.widget.seekbar.IndicatorSeekBar;
import com.valnonix.chainge.android.activity.SearchChainActivity;
import com.valnonix.chainge.android.activity.SearchDexAssetActivity;
import com.valnonix.chainge.android.activity.SearchDexFuturesAssetActivity;
import com.valnonix.chainge.android.activity.SearchDexTLAssetActivity;
import com.valnonix.chainge.android.activity.DexFuturesAddLiquidityResultActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import app.trade.AddLiquidityFragment;
import app.trade.TokenPairLiquidityFragment;
import app.trade.DexAddLiquidityFragment;
import app.trade.DexOptionTradeFragment;
import app.trade.DexSwapFragment;
import app.trade.ExchangeFragment;
import app.trade.OptionSwapFragment;
import app.trade.OptionTradeFragment;
import app.trade.PoolsFragment;
import backend.ExchangeEndpoints;
import com.valnonix.chainge.android.home.HomeScreens;
import chainnode.ChainNode;
import com.google.android.material.tabs.TabLayout;
import com.valnonix.chainge.android.activity.AssetsDetailActivity;
import com.valnonix.chainge.android.activity.CancelOptionsActivity;
import com.valnonix.chainge.android.activity.ClaimRewardsActivity;
import com.valnonix.chainge.android.activity.ClaimRewardsResultActivity;
import com.valnonix.chainge.android.activity.DexOptionsResultActivity;
import com.valnonix.chainge.android.activity.ExerciseOptionsActivity;
import com.valnonix.chainge.android.activity.ExercisePutOptionsActivity;
import com.valnonix.chainge.android.activity.RedeemOptionsActivity;
import com.valnonix.chainge.android.activity.SearchDexOptionsAssetActivity;
import com.valnonix.chainge.android.activity.SearchWriteOptionsTLActivity;
import com.valnonix.chainge.android.activity.WriteCallOptionsActivity;
import com.valnonix.chainge.android.activity.WritePutOptionsActivity;
import com.valnonix.chainge.android.widget.seekbar.IndicatorSeekBar;
import java.math.RoundingMode;

/**
 * One test a job of the exchange, each from MainActivity through the screens the app
 * opens, to its result on screen and at the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeJobsTest {

    /**
     * Home's Exchange shortcut opens the swap tab on USDT to ETH; the to-token picker lists
     * the tokens by name with the caller's balances and takes ETH; a switch makes it ETH to USDT,
     * the from side with its own balance; the ETH typed is quoted through the ETH/USDT pool, signed
     * after the passcode and swapped: the result screen shows both sides and the pool and the
     * balances moved.
     */
    @Test
    public void swapThroughThePool() {
        MainActivity main = Screens.main();
        ExchangeEndpoints.credit(device(), "USDT", "625");
        ExchangeEndpoints.credit(device(), "ETH", "0.7366");
        ExchangeActivity exchange = exchange(main);
        ExchangeFragment swap = page(exchange, ExchangeFragment.class);
        TextView from = swap.getView().findViewById(R.id.tv_input_asset_a_symbol);
        TextView to = swap.getView().findViewById(R.id.tv_input_asset_b_symbol);
        TextView fromChain = swap.getView().findViewById(R.id.tv_from_chain);
        TextView toChain = swap.getView().findViewById(R.id.tv_to_chain);
        TextView balance = swap.getView().findViewById(R.id.tv_from_balance);
        await(() -> "USDT".equals(from.getText().toString()) && "ETH".equals(to.getText().toString())
                && "ETH".equals(fromChain.getText().toString()) && "ETH".equals(toChain.getText().toString()));
        tap(swap, R.id.lay_to_token);
        Intent pick = next(exchange);
        SearchDexAssetActivity tokens = open(SearchDexAssetActivity.class, pick);
        // The from token (USDT) left out, ETH first.
        View eth = row(tokens.findViewById(R.id.recycler_assets_view), 0);
        assertEquals("ETH", ((TextView) eth.findViewById(R.id.chain_name)).getText().toString());
        assertEquals("0.7366", ((TextView) eth.findViewById(R.id.coin_value_text)).getText().toString());
        tapRow(tokens.findViewById(R.id.recycler_assets_view), 0);
        returnResult(exchange, pick, tokens);
        Screens.settle();
        await(() -> "ETH".equals(to.getText().toString()) && "ETH".equals(toChain.getText().toString()));
        assertEquals("balance_msg 625 USDT", balance.getText().toString());
        // The sides change places: ETH to USDT, each with its own balance and chain.
        tap(swap, R.id.img_swap);
        assertEquals("ETH", from.getText().toString());
        assertEquals("USDT", to.getText().toString());
        assertEquals("ETH", fromChain.getText().toString());
        assertEquals("ETH", toChain.getText().toString());
        assertEquals("balance_msg 0.7366 ETH", balance.getText().toString());
        ChainNode.Pair pool = ChainNode.pair("ETH", "USDT");
        BigDecimal reserveUsdt = pool.reserveB();
        // 0.35 ETH into the pool at the constant product, 0.5% kept by the pool.
        BigDecimal expected = ChainNode.amountOut(new BigDecimal("0.35"), pool.reserveA(), reserveUsdt, 995)
                .setScale(6, RoundingMode.DOWN);
        String shown = expected.setScale(4, RoundingMode.DOWN).toPlainString();

        type(exchange, R.id.tv_dex_from_amount, "0.35");
        // The quote is asked for once typing rests for 1.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        TextView out = swap.getView().findViewById(R.id.tv_dex_into_amount);
        await(() -> out.getText().toString().replace(",", "").startsWith(shown));
        tap(swap, R.id.btn_exchange);
        enterPasscode(exchange);
        DexResultActivity result = follow(exchange, DexResultActivity.class);
        assertTrue(text(result, R.id.dex_result_subtitle_text_1).contains("0.35"));
        assertTrue(text(result, R.id.dex_result_subtitle_text_1).contains("ETH"));
        assertTrue(text(result, R.id.dex_result_subtitle_text_0).replace(",", "").contains(shown));
        assertTrue(text(result, R.id.dex_result_subtitle_text_0).contains("USDT"));
        // its order row opens the swap's order: both sides, as the result showed them
        String got = text(result, R.id.dex_result_subtitle_text_0).replace(" USDT", "");
        tap(result.findViewById(R.id.details_container));
        OrderDetailsActivity order = follow(result, OrderDetailsActivity.class);
        await(() -> "ETH".equals(text(order, R.id.tv_tokenA_symbol)) && "USDT".equals(text(order, R.id.tv_tokenB_symbol)));
        assertEquals("format_amount_out 0.35", text(order, R.id.tv_tokenA_amount));
        assertEquals("format_amount_in " + got, text(order, R.id.tv_tokenB_amount));

        assertEquals(0, new BigDecimal("0.3866").compareTo(ExchangeEndpoints.balanceOf(device(), "ETH")));
        assertEquals(0, expected.add(new BigDecimal("625")).compareTo(ExchangeEndpoints.balanceOf(device(), "USDT")));
        assertEquals(0, reserveUsdt.subtract(expected).compareTo(ChainNode.pair("ETH", "USDT").reserveB()));
        List<Map<String, Object>> orders = ExchangeEndpoints.ordersOf(device());
        assertEquals("dex/submitDexSwapToken", orders.get(orders.size() - 1).get("path"));
    }

    /**
     * On the swap tab, with the sides switched to ETH to USDT, the to-chain picker takes
     * USDT to BNB Chain; the ETH typed is quoted by
     * the bridge, the deposit to the vault is signed after the passcode, the receiving address is
     * checked and the cross-chain order submitted: the result screen shows both sides and the
     * stand-in took the ETH and paid the USDT.
     */
    @Test
    public void bridgeToAnotherChain() {
        MainActivity main = Screens.main();
        ExchangeEndpoints.credit(device(), "ETH", "2");
        // the user activates USDT's address on BNB Chain, so the bridge offers that chain
        HomeScreens.activateUsdtOnBnbChain(main);
        ExchangeActivity exchange = exchange(main);
        ExchangeFragment swap = page(exchange, ExchangeFragment.class);
        TextView toChain = swap.getView().findViewById(R.id.tv_to_chain);
        TextView to = swap.getView().findViewById(R.id.tv_input_asset_b_symbol);
        TextView fromChain = swap.getView().findViewById(R.id.tv_from_chain);
        await(() -> "ETH".equals(toChain.getText().toString()) && "ETH".equals(to.getText().toString())
                && "ETH".equals(fromChain.getText().toString()));
        // ETH to USDT: the sides change places.
        tap(swap, R.id.img_swap);
        assertEquals("USDT", to.getText().toString());

        tap(toChain);
        Intent pick = next(exchange);
        SearchChainActivity chains = open(SearchChainActivity.class, pick);
        RecyclerView list = chains.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        tapRow(list, 1);
        returnResult(exchange, pick, chains);
        assertEquals("BSC", toChain.getText().toString());

        type(swap.getView().findViewById(R.id.tv_dex_from_amount), "0.5");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        TextView out = swap.getView().findViewById(R.id.tv_dex_into_amount);
        // 0.5 ETH at 2000 USD, in USDT less the bridge's 0.1%: 999.
        await(() -> out.getText().toString().startsWith("999"));
        tap(swap, R.id.btn_exchange);
        enterPasscode(exchange);
        DexResultActivity result = follow(exchange, DexResultActivity.class);
        assertTrue(text(result, R.id.dex_result_subtitle_text_1).contains("0.5"));
        assertTrue(text(result, R.id.dex_result_subtitle_text_1).contains("ETH"));
        assertTrue(text(result, R.id.dex_result_subtitle_text_0).contains("999"));
        assertTrue(text(result, R.id.dex_result_subtitle_text_0).contains("USDT"));

        assertEquals(0, new BigDecimal("1.5").compareTo(ExchangeEndpoints.balanceOf(device(), "ETH")));
        assertEquals(0, new BigDecimal("999").compareTo(ExchangeEndpoints.balanceOf(device(), "USDT")));
        Map<String, Object> bridged = last(ExchangeEndpoints.ordersOf(device()));
        assertEquals("order/submitDifferentChain", bridged.get("path"));
        assertEquals("BSC", bridged.get("toChain"));
    }

    /**
     * The exchange's title menu opens the futures section on its buy tab, on the futures
     * of ETH; its asset picker, under the title it is handed, lists both futures and hands the
     * second, of FSN, back: the tab shows them and the FSN to pay with. The FSN typed is quoted in
     * futures through their pool, signed after the passcode, checked and swapped: the result
     * screen shows it and the caller holds the futures. The liquidate tab then sells part of them
     * back for FSN the same way, and the add-liquidity tab's futures picker takes them, priced by
     * their pool, into the pool with FSN.
     */
    @Test
    public void buyLiquidateAndAddFuturesLiquidity() {
        MainActivity main = Screens.main();
        ExchangeEndpoints.credit(device(), "ETH", "3.81");
        ExchangeEndpoints.credit(device(), "FSN", "412.63");
        refreshHome(main);
        ExchangeActivity exchange = exchange(main);
        DexOptionTradeFragment buy = section(exchange, 2, DexOptionTradeFragment.class);
        TextView balance = buy.getView().findViewById(R.id.atr);
        // The ETH to pay with arrives, then the pool's reserves.
        await(() -> balance.getText().toString().contains("3.81") && balance.getText().toString().endsWith("ETH"));
        Screens.settle();
        Screens.tap(buy.getView().findViewById(R.id.eec));
        Intent picking = next(exchange);
        SearchDexFuturesAssetActivity listed = open(SearchDexFuturesAssetActivity.class, picking);
        assertEquals(buy.getString(R.string.V1), text(listed, R.id.futures_title_text));
        assertEquals(buy.getString(R.string.V1), listed.getTitle().toString());
        RecyclerView offered = listed.findViewById(R.id.recycler_futures_view);
        assertEquals(2, offered.getAdapter().getItemCount());
        Screens.tap(row(offered, 1).findViewById(R.id.option_row));
        returnResult(exchange, picking, listed);
        Screens.settle();
        assertEquals(buy.getString(R.string.G4, "FSN"), ((TextView) buy.getView().findViewById(R.id.bfx)).getText().toString());
        assertEquals(buy.getString(R.string.X4, "412.63", "FSN"), balance.getText().toString());
        ChainNode.Pair pool = ChainNode.pair("F-FSN", "FSN");
        BigDecimal bought = ChainNode.amountOut(new BigDecimal("1.37"), pool.reserveB(), pool.reserveA(), 995).setScale(18, RoundingMode.DOWN);
        String shown = bought.setScale(4, RoundingMode.DOWN).toPlainString();

        type(buy.getView().findViewById(R.id.a7g), "1.37");
        TextView summary = buy.getView().findViewById(R.id.cp4);
        await(() -> summary.getText().toString().contains(shown));
        tap(buy, R.id.a2u);
        enterPasscode(exchange);
        DexOptionsResultActivity result = follow(exchange, DexOptionsResultActivity.class);
        assertEquals("1.37", text(result, R.id.token_a_val_textview));
        assertTrue(text(result, R.id.status_textview).contains(shown));
        assertEquals(bought, ExchangeEndpoints.balanceOf(device(), "F-FSN").setScale(18, RoundingMode.DOWN));
        assertEquals(0, new BigDecimal("411.26").compareTo(ExchangeEndpoints.balanceOf(device(), "FSN")));
        assertEquals(0, new BigDecimal("3.81").compareTo(ExchangeEndpoints.balanceOf(device(), "ETH")));
        tap(result.findViewById(R.id.back_layout));
        assertTrue(result.isFinishing());

        tap(((TabLayout) exchange.findViewById(FUTURES_TABS)).getTabAt(1).view);
        DexSwapFragment sell = page(exchange, DexSwapFragment.class);
        TextView held = sell.getView().findViewById(R.id.balance_text);
        // The futures held arrive, then the pool's reserves.
        await(() -> held.getText().toString().equals(shown));
        Screens.settle();
        BigDecimal back = ChainNode.amountOut(new BigDecimal("0.52"), pool.reserveA(), pool.reserveB(), 995).setScale(18, RoundingMode.DOWN);
        type(sell.getView().findViewById(R.id.amount_input), "0.52");
        TextView receive = sell.getView().findViewById(R.id.receive_amount);
        await(() -> receive.getText().toString().contains(back.setScale(4, RoundingMode.DOWN).toPlainString()));
        tap(sell, R.id.submit_button);
        enterPasscode(exchange);
        DexOptionsResultActivity sold = follow(exchange, DexOptionsResultActivity.class);
        assertTrue(text(sold, R.id.token_a_val_textview).startsWith(back.setScale(4, RoundingMode.DOWN).toPlainString()));

        assertEquals(bought.subtract(new BigDecimal("0.52")), ExchangeEndpoints.balanceOf(device(), "F-FSN").setScale(18, RoundingMode.DOWN));
        assertEquals(0, back.add(new BigDecimal("411.26")).compareTo(ExchangeEndpoints.balanceOf(device(), "FSN")));
        tap(sold.findViewById(R.id.back_layout));
        assertTrue(sold.isFinishing());

        tap(((TabLayout) exchange.findViewById(FUTURES_TABS)).getTabAt(2).view);
        DexAddLiquidityFragment add = page(exchange, DexAddLiquidityFragment.class);
        Screens.settle();
        tap(add, R.id.dex_layout);
        Intent pick = next(exchange);
        SearchDexTLAssetActivity futures = open(SearchDexTLAssetActivity.class, pick);
        tapRow(futures.findViewById(R.id.asset_list), 0);
        returnResult(exchange, pick, futures);
        TextView reserve = add.getView().findViewById(R.id.BaseUtils);
        // The pool's reserves arrive: its futures reserve shows.
        await(() -> reserve.getText().toString().replace(",", "").contains(pool.reserveA().setScale(2, RoundingMode.DOWN).toPlainString()));
        type(add.getView().findViewById(R.id.receive_amount), "0.31");
        type(add.getView().findViewById(R.id.create_hd_wallet), "0.33");
        tap(add, R.id.load_coin_types);
        enterPasscode(exchange);
        DexFuturesAddLiquidityResultActivity added = follow(exchange, DexFuturesAddLiquidityResultActivity.class);
        assertTrue(text(added, R.id.token_one_amount_text).startsWith("0.31") && text(added, R.id.token_one_amount_text).endsWith("FSN"));
        assertTrue(text(added, R.id.token_two_amount_text).startsWith("0.3231") && text(added, R.id.token_two_amount_text).endsWith("FSN"));
        assertTrue(pool.liquidityOf(ExchangeEndpoints.holderOf(device())).signum() > 0);
    }

    /** The futures section's tabs: buy, liquidate, add liquidity. */
    private static final int FUTURES_TABS = 2131363498;

    /**
     * The Bank tab's pools card opens the pools list; its filter keeps the spot pools and
     * a pool's row opens its detail with the pool's pair and the caller's share.
     */
    @Test
    public void poolsListFiltersAndOpensAPool() {
        MainActivity main = Screens.main();
        ExchangeActivity exchange = pools(main);
        PoolsFragment pools = page(exchange, PoolsFragment.class);
        RecyclerView list = pools.getView().findViewById(R.id.pools_recycler_view);
        await(() -> list.getAdapter().getItemCount() == ChainNode.pairs().size());

        tap(exchange.findViewById(RANK));
        // The popup's second row: the spot pools (pair type 1).
        tap(popup().findViewById(R.id.like_row));
        assertEquals(ChainNode.pairs().stream().filter(pair -> pair.pairType == 1).count(), list.getAdapter().getItemCount());
        tapRow(list, 0, R.id.pair_layout);
        PoolsDetailActivity detail = follow(exchange, PoolsDetailActivity.class);
        await(() -> text(detail, R.id.pair_name).startsWith("FSN") && text(detail, R.id.pair_name).endsWith("USDT"));
    }

    /** A pool's detail names each side's token on its total and expected rows. */
    @Test
    public void aPoolsDetailNamesItsTokens() {
        ExchangeActivity exchange = pools(Screens.main());
        tapRow(page(exchange, PoolsFragment.class).getView().findViewById(R.id.pools_recycler_view), 0, R.id.pair_layout);
        PoolsDetailActivity detail = follow(exchange, PoolsDetailActivity.class);
        await(() -> text(detail, R.id.pair_name).startsWith("FSN"));
        assertEquals("wq_total_amount FSN", text(detail, R.id.total_amount));
        assertEquals("wq_expected_amount USDT", text(detail, R.id.expected_amount_1));
    }

    /**
     * A pool's detail hands its pair to the spot add-liquidity tab; the first amount
     * is typed before the pair's price arrives, the second once it shows, and both are added after
     * the passcode: the result screen shows what
     * went in and the caller holds the pool's liquidity tokens. Then the pool's remove button takes
     * all of them out: the task the screen checks is signed after the passcode, the result screen
     * shows the assets back, the caller's share is gone and the two assets came back.
     */
    @Test
    public void addThenRemoveLiquidity() {
        MainActivity main = Screens.main();
        // ETH for the tasks' gas.
        ExchangeEndpoints.credit(device(), "ETH", "1");
        ExchangeEndpoints.credit(device(), "FSN", "1234.56789");
        ExchangeEndpoints.credit(device(), "USDT", "987.65432");
        refreshHome(main);
        ExchangeActivity exchange = pools(main);
        RecyclerView list = page(exchange, PoolsFragment.class).getView().findViewById(R.id.pools_recycler_view);
        tapRow(list, 0, R.id.pair_layout);
        Intent opened = next(exchange);
        PoolsDetailActivity detail = open(PoolsDetailActivity.class, opened);
        await(() -> text(detail, R.id.pair_name).startsWith("FSN"));
        tap(detail.findViewById(R.id.add_liquidity_button));
        returnResult(exchange, opened, detail);

        TokenPairLiquidityFragment add = page(exchange, TokenPairLiquidityFragment.class);
        TextView tokenA = add.getView().findViewById(R.id.token_name);
        TextView tokenB = add.getView().findViewById(R.id.token_symbol2);
        // The pair shows and the FSN is typed while its price is still on its way.
        await(() -> "USDT".equals(tokenB.getText().toString()));
        // Each balance shows to its token's four display decimals.
        assertTrue(((TextView) add.getView().findViewById(R.id.token_symbol)).getText().toString().endsWith("1,234.5678 FSN"));
        assertTrue(((TextView) add.getView().findViewById(R.id.extras)).getText().toString().endsWith("987.6543 USDT"));
        assertEquals("FSN", tokenA.getText().toString());
        type(exchange, R.id.amount_input, "123.47");
        // The pair's price arrives: the pool's FSN reserve shows beside FSN.
        String reserve = ChainNode.pair(1).reserveA().setScale(0, RoundingMode.DOWN).toPlainString();
        await(() -> tokenA.getText().toString().replace(",", "").contains(reserve) && tokenA.getText().toString().endsWith("FSN"));
        // Both amounts and their balances stay on screen with the price (type refuses a hidden field).
        assertTrue(exchange.findViewById(R.id.exchange_layout).isShown() && exchange.findViewById(R.id.token_display).isShown());
        assertTrue(text(exchange, R.id.exchange_layout).endsWith("1,234.5678 FSN") && text(exchange, R.id.token_display).endsWith("987.6543 USDT"));
        type(exchange, R.id.amount_input2, "61.74");
        assertEquals("123.47", text(exchange, R.id.amount_input));
        // FSN's picker leaves out the pair's other side, USDT, which heads the list otherwise.
        tap(add, R.id.digit_button_8);
        Intent pick = next(exchange);
        SearchDexAssetActivity tokens = open(SearchDexAssetActivity.class, pick);
        assertEquals("ETH", ((TextView) row(tokens.findViewById(R.id.recycler_assets_view), 0).findViewById(R.id.chain_name)).getText().toString());
        tap(tokens, R.id.back_layout);
        returnResult(exchange, pick, tokens);
        tap(add, R.id.submit_button);
        enterPasscode(exchange);
        DexLiquidityResultActivity result = follow(exchange, DexLiquidityResultActivity.class);
        // The pool takes the FSN that the liquidity minted is worth, a hair under the amount typed.
        assertTrue(text(result, R.id.txt_token_a_amount).contains("123.4699"));
        assertTrue(text(result, R.id.txt_token_a_amount).contains("FSN"));
        assertTrue(text(result, R.id.txt_token_b_amount).contains("61.73"));
        assertTrue(text(result, R.id.txt_token_b_amount).contains("USDT"));
        // The order's detail shows both sides the pool took.
        tap(result.findViewById(R.id.order_id_layout));
        OrderDetailsActivity order = follow(result, OrderDetailsActivity.class);
        await(() -> text(order, 2131364450).contains("123.4699") && "FSN".equals(text(order, 2131364452)));
        assertTrue(text(order, 2131364453).contains("61.73"));
        assertEquals("USDT", text(order, 2131364455));

        assertEquals(new BigDecimal("1111.09"), ExchangeEndpoints.balanceOf(device(), "FSN").setScale(2, RoundingMode.DOWN));
        BigDecimal held = ChainNode.pair(1).liquidityOf(ExchangeEndpoints.holderOf(device()));
        assertTrue(held.signum() > 0);
        // back from the order (the result closed itself when it opened it) and the exchange
        tap(order.findViewById(2131362579));
        tap(exchange.findViewById(2131361924));
        assertTrue(order.isFinishing() && result.isFinishing() && exchange.isFinishing());

        ExchangeActivity back = pools(main);
        tapRow(page(back, PoolsFragment.class).getView().findViewById(R.id.pools_recycler_view), 0, R.id.pair_layout);
        PoolsDetailActivity again = follow(back, PoolsDetailActivity.class);
        await(() -> text(again, R.id.pair_name).startsWith("FSN"));
        tap(again.findViewById(R.id.liquidity_button));
        RemoveLiquidityActivity remove = follow(again, RemoveLiquidityActivity.class);
        ((IndicatorSeekBar) remove.findViewById(R.id.percentSeekBar)).setProgress(100f);
        tap(remove, R.id.submitButtonLayout);
        enterPasscode(remove);
        DexRemoveLiquidityResultActivity removed = follow(remove, DexRemoveLiquidityResultActivity.class);
        assertTrue(text(removed, R.id.subtitle_text_0).contains("123.4699"));
        assertEquals(0, ChainNode.pair(1).liquidityOf(ExchangeEndpoints.holderOf(device())).signum());
        BigDecimal fsn = ExchangeEndpoints.balanceOf(device(), "FSN");
        assertTrue(fsn.compareTo(new BigDecimal("1234.55")) > 0 && fsn.compareTo(new BigDecimal("1234.56789")) <= 0);
    }

    /**
     * From the exchange's add tab, which opens on USDT/ETH, the ETH/USDT pool's other order:
     * each reserve shows beside its own token, the max rows fill each side's balance and the pool
     * takes them at its price. A pair without a pool (FSN/ETH) shows no reserves and takes both
     * amounts typed: that first add makes the pool, whose reserves the tab shows from then on.
     */
    @Test
    public void addInThePoolsOtherOrderAndStartAPool() {
        MainActivity main = Screens.main();
        ExchangeEndpoints.credit(device(), "ETH", "1.23456789");
        ExchangeEndpoints.credit(device(), "USDT", "987.65432");
        ExchangeEndpoints.credit(device(), "FSN", "345.67891");
        refreshHome(main);
        ChainNode.Pair pool = ChainNode.pair("ETH", "USDT");
        BigDecimal eth = pool.reserveOf("ETH");
        BigDecimal usdt = pool.reserveOf("USDT");
        ExchangeActivity exchange = exchange(main);
        TokenPairLiquidityFragment add = addTab(exchange);
        assertEquals(add.getString(R.string.app_price, shown(usdt), "USDT"), text(exchange, R.id.token_name));
        assertEquals(add.getString(R.string.app_price, shown(eth), "ETH"), text(exchange, R.id.token_price_text2));
        assertEquals(add.getString(R.string.label_max), text(exchange, R.id.call_option_balances));
        assertEquals(add.getString(R.string.label_max), text(exchange, R.id.max_receive_amount));
        tap(add, R.id.call_option_balances);
        tap(add, R.id.max_receive_amount);
        assertEquals("987.6543", text(exchange, R.id.amount_input));
        assertEquals("1.2345", text(exchange, R.id.amount_input2));
        tap(add, R.id.submit_button);
        enterPasscode(exchange);
        tap(follow(exchange, DexLiquidityResultActivity.class), R.id.back_button);
        // The USDT sets the share at the pool's price; the ETH it is worth goes in beside it.
        assertEquals(0, usdt.add(new BigDecimal("987.6543")).compareTo(pool.reserveOf("USDT")));
        assertEquals(new BigDecimal("987.6543").multiply(eth).divide(usdt, 8, RoundingMode.HALF_UP),
                pool.reserveOf("ETH").subtract(eth).setScale(8, RoundingMode.HALF_UP));

        ExchangeActivity again = exchange(main);
        TokenPairLiquidityFragment start = addTab(again);
        pickTokenA(again, start, "FSN");
        // FSN/ETH has no pool: no reserves and no slider, only the two amounts.
        await(() -> !again.findViewById(R.id.token_price_text2).isShown());
        assertTrue(!again.findViewById(R.id.ratio_seekbar).isShown() && "FSN".equals(text(again, R.id.token_name)));
        type(again, R.id.amount_input, "345.6789");
        type(again, R.id.amount_input2, "0.1729");
        tap(start, R.id.submit_button);
        enterPasscode(again);
        tap(follow(again, DexLiquidityResultActivity.class), R.id.back_button);
        ChainNode.Pair started = ChainNode.pair("FSN", "ETH");
        assertEquals(0, new BigDecimal("345.6789").compareTo(started.reserveOf("FSN")));
        assertEquals(0, new BigDecimal("0.1729").compareTo(started.reserveOf("ETH")));
        assertEquals(0, new BigDecimal("0.00001").compareTo(ExchangeEndpoints.balanceOf(device(), "FSN")));

        ExchangeActivity priced = exchange(main);
        pickTokenA(priced, addTab(priced), "FSN");
        await(() -> "app_price 345.6789 FSN".equals(text(priced, R.id.token_name)));
        assertEquals("app_price 0.1729 ETH", text(priced, R.id.token_price_text2));
    }

    /** The exchange's add tab, once the pair it opens on, USDT/ETH, shows its reserves. */
    private static TokenPairLiquidityFragment addTab(ExchangeActivity exchange) {
        tap(((TabLayout) exchange.findViewById(MAIN_TABS)).getTabAt(1).view);
        TokenPairLiquidityFragment add = page(exchange, TokenPairLiquidityFragment.class);
        await(() -> "ETH".equals(text(exchange, R.id.token_symbol2)) && text(exchange, R.id.token_name).endsWith(" USDT"));
        return add;
    }

    /** The exchange's swap and add-liquidity tabs. */
    private static final int MAIN_TABS = 2131363504;

    /** Token A's picker on the add tab takes the token of the name. */
    private static void pickTokenA(ExchangeActivity exchange, TokenPairLiquidityFragment add, String name) {
        tap(add, R.id.digit_button_8);
        Intent pick = next(exchange);
        SearchDexAssetActivity tokens = open(SearchDexAssetActivity.class, pick);
        RecyclerView list = tokens.findViewById(R.id.recycler_assets_view);
        int at = 0;
        while (!name.equals(((TextView) row(list, at).findViewById(R.id.chain_name)).getText().toString())) at++;
        tapRow(list, at);
        returnResult(exchange, pick, tokens);
    }

    /** A reserve as the add tab shows it: cut to four decimals. */
    private static String shown(BigDecimal reserve) {
        BigDecimal cut = reserve.setScale(4, RoundingMode.DOWN);
        return cut.signum() == 0 ? "0" : cut.stripTrailingZeros().toPlainString();
    }

    /**
     * A pool where the caller earned CHNG shows its claim row; the claim screen gets the
     * amount, and the claim signed after the passcode pays it: the result screen shows the amount
     * and token, and the stand-in moved the rewards to the caller's CHNG.
     */
    @Test
    public void claimAPoolsRewards() {
        MainActivity main = Screens.main();
        // ETH for the tasks' gas.
        ExchangeEndpoints.credit(device(), "ETH", "1");
        ChainNode.pair(1).reward(ExchangeEndpoints.holderOf(device()), new BigDecimal("12.5"));
        ExchangeActivity exchange = pools(main);
        RecyclerView list = page(exchange, PoolsFragment.class).getView().findViewById(R.id.pools_recycler_view);
        tapRow(list, 0, R.id.pair_layout);
        PoolsDetailActivity detail = follow(exchange, PoolsDetailActivity.class);
        await(() -> text(detail, R.id.pair_name).startsWith("FSN"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.claim_button).getVisibility());
        assertEquals("claim", ((TextView) ((ViewGroup) detail.findViewById(R.id.claim_button)).getChildAt(0)).getText().toString());
        tap(detail.findViewById(R.id.claim_button));
        ClaimRewardsActivity claim = follow(detail, ClaimRewardsActivity.class);
        assertTrue(text(claim, R.id.title).contains("12.5"));
        tap(claim.findViewById(R.id.button));
        enterPasscode(claim);
        ClaimRewardsResultActivity result = follow(claim, ClaimRewardsResultActivity.class);
        assertEquals("have_successfully_claim CHNG", text(result, 2131363764));
        assertEquals("12.5 CHNG", text(result, R.id.text_amount));
        // its order row opens the claim's order, with the amount claimed
        tap(result.findViewById(R.id.layout_order_details));
        OrderDetailsActivity order = follow(result, OrderDetailsActivity.class);
        await(() -> "format_amount_in 12.5".equals(text(order, R.id.tv_order_amount)));

        assertEquals(0, new BigDecimal("12.5").compareTo(ExchangeEndpoints.balanceOf(device(), "CHNG")));
        assertEquals(0, ChainNode.pair(1).rewardOf(ExchangeEndpoints.holderOf(device())).signum());
    }

    /**
     * The exchange's title menu opens the options section on its buy tab; the USDT typed
     * is quoted in call options through their pool, checked, signed after the passcode and
     * swapped: the result screen shows it and the caller holds the options.
     */
    @Test
    public void buyOptions() {
        MainActivity main = Screens.main();
        // ETH for the tasks' gas.
        ExchangeEndpoints.credit(device(), "ETH", "1");
        ExchangeEndpoints.credit(device(), "USDT", "10000");
        refreshHome(main);
        ExchangeActivity exchange = exchange(main);
        OptionSwapFragment buy = section(exchange, 3, OptionSwapFragment.class);
        TextView title = buy.getView().findViewById(R.id.option_title);
        TextView poolHolds = buy.getView().findViewById(R.id.primary_amount);
        // The pool's reserves arrive: it shows how many options it holds.
        await(() -> "ETH-C".equals(title.getText().toString()) && poolHolds.getText().toString().endsWith("ETH-C"));
        ChainNode.Pair pool = ChainNode.pair("ETH-C", "USDT");
        BigDecimal expected = ChainNode.amountOut(new BigDecimal("500"), pool.reserveB(), pool.reserveA(), 995);

        type(buy.getView().findViewById(R.id.amount_input), "500");
        TextView receive = buy.getView().findViewById(R.id.receive_amount);
        await(() -> receive.getText().toString().contains(expected.setScale(2, RoundingMode.DOWN).toPlainString()));
        tap(buy, R.id.submit_button);
        enterPasscode(exchange);
        DexOptionsResultActivity result = follow(exchange, DexOptionsResultActivity.class);
        assertEquals("ETH-C", text(result, R.id.token_b_val_textview));
        assertEquals("500", text(result, R.id.token_a_val_textview));

        assertEquals(0, new BigDecimal("9500").compareTo(ExchangeEndpoints.balanceOf(device(), "USDT")));
        assertEquals(expected.setScale(18, RoundingMode.DOWN), ExchangeEndpoints.balanceOf(device(), "ETH-C").setScale(18, RoundingMode.DOWN));

        // The sell tab's more menu: its second row opens the options' add-liquidity tab.
        tap(result.findViewById(R.id.back_layout));
        tap(((TabLayout) exchange.findViewById(OPTION_TABS)).getTabAt(1).view);
        Screens.settle();
        tap(page(exchange, OptionTradeFragment.class).getView().findViewById(R.id.help_button));
        android.view.ViewGroup second = popup().findViewById(R.id.layout_second_option);
        assertEquals("add_liquidity", ((TextView) second.getChildAt(0)).getText().toString());
        tap(second);
        page(exchange, AddLiquidityFragment.class);
    }

    /** The exchange's title menu, row position (1 spot to 5): the section's first page. */
    private static <T extends androidx.fragment.app.Fragment> T section(ExchangeActivity exchange, int position, Class<T> page) {
        tap(exchange.findViewById(TITLE));
        tap(popup().findViewById(OPTION_ROWS[position - 1]));
        return page(exchange, page);
    }

    /** The exchange's title, which opens its menu of sections, and the menu's rows. */
    private static final int TITLE = 2131364436;
    private static final int[] OPTION_ROWS = {R.id.ll_option1, R.id.ll_option2, R.id.ll_option3, R.id.ll_option4, R.id.ll_option5};

    /**
     * The options section's sell tab swaps call options back: the amount typed is quoted
     * in USDT through their pool, checked, signed after the passcode and swapped: the result
     * screen shows it and the caller's options went for USDT. The add-liquidity tab then puts
     * options and USDT into their pool: its result screen shows both amounts.
     */
    @Test
    public void swapOptionsBack() {
        MainActivity main = Screens.main();
        // ETH for the tasks' gas.
        ExchangeEndpoints.credit(device(), "ETH", "1");
        ExchangeEndpoints.credit(device(), "USDT", "100");
        ExchangeEndpoints.credit(device(), "ETH-C", "20");
        refreshHome(main);
        ExchangeActivity exchange = exchange(main);
        section(exchange, 3, OptionSwapFragment.class);
        tap(((TabLayout) exchange.findViewById(OPTION_TABS)).getTabAt(1).view);
        OptionTradeFragment sell = page(exchange, OptionTradeFragment.class);
        TextView total = sell.getView().findViewById(R.id.total_text);
        // The options the caller holds, and the pool's reserves, arrive.
        await(() -> total.getText().toString().startsWith("20"));
        Screens.settle();
        ChainNode.Pair pool = ChainNode.pair("ETH-C", "USDT");
        BigDecimal expected = ChainNode.amountOut(new BigDecimal("4"), pool.reserveA(), pool.reserveB(), 995);

        type(sell.getView().findViewById(R.id.send_nexa_amount_input), "4");
        TextView receive = sell.getView().findViewById(R.id.amount_usdt_text);
        await(() -> receive.getText().toString().replace(",", "").contains(expected.setScale(2, RoundingMode.DOWN).toPlainString()));
        tap(sell, R.id.sign_button);
        enterPasscode(exchange);
        DexOptionsResultActivity result = follow(exchange, DexOptionsResultActivity.class);
        assertEquals("ETH-C", text(result, R.id.token_b_val_textview));
        assertEquals("4", text(result, R.id.token_a_val_textview));

        assertEquals(0, new BigDecimal("16").compareTo(ExchangeEndpoints.balanceOf(device(), "ETH-C")));
        assertEquals(expected.setScale(6, RoundingMode.DOWN).add(new BigDecimal("100")), ExchangeEndpoints.balanceOf(device(), "USDT"));
        tap(result.findViewById(R.id.back_layout));
        assertTrue(result.isFinishing());

        // The add-liquidity tab puts 1.5 calls and the USDT they are worth into the pool.
        Screens.tap(((TabLayout) exchange.findViewById(OPTION_TABS)).getTabAt(2).view);
        AddLiquidityFragment add = page(exchange, AddLiquidityFragment.class);
        Screens.settle();
        String usdt = new BigDecimal("1.5").multiply(pool.reserveB()).divide(pool.reserveA(), 2, RoundingMode.DOWN).toPlainString();
        type(add.getView().findViewById(2131362170), "1.5");
        type(add.getView().findViewById(2131362171), "90");
        Screens.tap(add.getView().findViewById(2131361923));
        enterPasscode(exchange);
        DexFuturesAddLiquidityResultActivity added = follow(exchange, DexFuturesAddLiquidityResultActivity.class);
        assertTrue(text(added, R.id.token_one_amount_text).startsWith("1.5") && text(added, R.id.token_one_amount_text).endsWith("ETH-C"));
        assertTrue(text(added, R.id.token_two_amount_text).startsWith(usdt) && text(added, R.id.token_two_amount_text).endsWith("USDT"));
        assertEquals(0, new BigDecimal("14.5").compareTo(ExchangeEndpoints.balanceOf(device(), "ETH-C")));
    }

    /** The options section's tabs: buy, sell, add liquidity. */
    private static final int OPTION_TABS = 2131363499;

    /**
     * The options buy tab's write row opens the call-writing screen for its option; the
     * amount typed is written after the passcode: the result screen opens, the ETH is locked and
     * the written calls are the caller's, once: ETH's page shows them written, none bought, and
     * their send offers them as the most to send.
     */
    @Test
    public void writeCallOptions() {
        MainActivity main = Screens.main();
        ExchangeEndpoints.credit(device(), "ETH", "5.37");
        refreshHome(main);
        ExchangeActivity exchange = exchange(main);
        OptionSwapFragment buy = section(exchange, 3, OptionSwapFragment.class);
        await(() -> "ETH-C".equals(((TextView) buy.getView().findViewById(R.id.option_title)).getText().toString()));
        tap(buy, R.id.write_option_layout);
        WriteCallOptionsActivity write = follow(exchange, WriteCallOptionsActivity.class);
        Screens.settle();
        type(write, WRITE_CALL_AMOUNT, "1");
        tap(write, WRITE_CALL_SUBMIT);
        enterPasscode(write);
        DexOptionsResultActivity result = follow(write, DexOptionsResultActivity.class);

        // Back to Home: the result, the write screen and the exchange each close.
        tap(result.findViewById(R.id.back_layout));
        tap(write, BACK);
        tap(exchange, BACK);
        assertEquals(0, new BigDecimal("4.37").compareTo(ExchangeEndpoints.balanceOf(device(), "ETH")));
        assertEquals(0, BigDecimal.ONE.compareTo(ExchangeEndpoints.writtenOf(device(), "ETH-C")));
        assertEquals(0, ExchangeEndpoints.balanceOf(device(), "ETH-C").signum());
        AssetsDetailActivity detail = ethDetail(main);
        menu(detail, CALL_WRITTEN, 0);
        assertEquals("1", text(detail, CALL_WRITTEN_AMOUNT));
        assertEquals(View.GONE, detail.findViewById(CALL_BOUGHT_ROW).getVisibility());
        PaymentsMainActivityOld send = follow(detail, PaymentsMainActivityOld.class);
        await(() -> "options_asset_call ETH".equals(text(send, R.id.fullNameText)));
        assertEquals("amount_max_c 1 options_asset_call ETH", text(send, R.id.maxLabelEnd));
    }

    /** The asset detail's written-calls amount and its bought-calls row; the write screen's and the exchange's back. */
    private static final int CALL_WRITTEN_AMOUNT = 2131364264, CALL_BOUGHT_ROW = 2131362684, BACK = 2131361924;

    /** WriteCallOptionsActivity's amount field and its submit button. */
    private static final int WRITE_CALL_AMOUNT = 2131362178;
    private static final int WRITE_CALL_SUBMIT = 2131362739;

    /**
     * On the options buy tab the option picker takes the put; its write row opens the
     * put-writing screen, whose own picker lists the put series; the amount typed is written
     * after the passcode: the result screen opens, the USDT at the strike is locked and the
     * written puts are the caller's.
     */
    @Test
    public void writePutOptions() {
        MainActivity main = Screens.main();
        // ETH for the tasks' gas.
        ExchangeEndpoints.credit(device(), "ETH", "1");
        ExchangeEndpoints.credit(device(), "USDT", "10000");
        refreshHome(main);
        ExchangeActivity exchange = exchange(main);
        OptionSwapFragment buy = section(exchange, 3, OptionSwapFragment.class);
        TextView title = buy.getView().findViewById(R.id.option_title);
        await(() -> "ETH-C".equals(title.getText().toString()));
        tap(buy, R.id.asset_picker_layout);
        Intent pick = next(exchange);
        SearchDexOptionsAssetActivity options = open(SearchDexOptionsAssetActivity.class, pick);
        tap(options, R.id.secondary_tab);
        tapRow(options.findViewById(R.id.options_list), 0);
        returnResult(exchange, pick, options);
        await(() -> "ETH-P".equals(title.getText().toString()));

        tap(buy, R.id.write_option_layout);
        WritePutOptionsActivity write = follow(exchange, WritePutOptionsActivity.class);
        Screens.settle();
        pickFirstSeries(write, R.id.warningLayout);
        type(write, R.id.inputAmount, "2");
        tap(write, R.id.btnInactivate);
        enterPasscode(write);
        follow(write, DexOptionsResultActivity.class);

        assertEquals(0, new BigDecimal("6400").compareTo(ExchangeEndpoints.balanceOf(device(), "USDT")));
        assertEquals(0, new BigDecimal("2").compareTo(ExchangeEndpoints.writtenOf(device(), "ETH-P")));
    }

    /**
     * Home's ETH opens its detail, whose bought calls offer Exercise; the exercise screen's
     * picker takes the call series, half the calls are exercised after the passcode: the result
     * screen opens, the calls are burnt and the ETH bought at the strike.
     */
    @Test
    public void exerciseCallOptions() {
        MainActivity main = Screens.main();
        // ETH for the tasks' gas.
        ExchangeEndpoints.credit(device(), "ETH", "1");
        ExchangeEndpoints.credit(device(), "USDT", "10000");
        ExchangeEndpoints.credit(device(), "ETH-C", "4");
        AssetsDetailActivity detail = ethDetail(main);
        // The bought calls' menu: transfer, send, exercise.
        menu(detail, CALL_BOUGHT, 2);
        ExerciseOptionsActivity exercise = follow(detail, ExerciseOptionsActivity.class);
        Screens.settle();
        assertEquals(View.GONE, exercise.findViewById(R.id.rules_layout).getVisibility());
        pickFirstSeries(exercise, R.id.choose_option_layout);
        ((IndicatorSeekBar) exercise.findViewById(R.id.seek_indicator)).setProgress(50);
        tap(exercise, R.id.submit_button);
        enterPasscode(exercise);
        follow(exercise, DexOptionsResultActivity.class);

        assertEquals(0, new BigDecimal("2").compareTo(ExchangeEndpoints.balanceOf(device(), "ETH-C")));
        assertEquals(0, new BigDecimal("3").compareTo(ExchangeEndpoints.balanceOf(device(), "ETH")));
        assertEquals(0, new BigDecimal("5600").compareTo(ExchangeEndpoints.balanceOf(device(), "USDT")));
    }

    /** Taps the screen's series chooser and picks its first option series. */
    private static void pickFirstSeries(Activity screen, int chooser) {
        tap(screen, chooser);
        Intent series = next(screen);
        SearchWriteOptionsTLActivity options = open(SearchWriteOptionsTLActivity.class, series);
        tapRow(options.findViewById(R.id.optionList), 0);
        returnResult(screen, series, options);
    }

    /** The asset detail's bought-calls row. */
    private static final int CALL_BOUGHT = 2131362685;

    /**
     * A put: the detail's bought puts offer Exercise; the exercise screen's chooser takes
     * the put series, half the puts are exercised after the passcode: the result screen opens, the
     * puts are burnt and their ETH sold at the strike.
     */
    @Test
    public void exercisePutOptions() {
        MainActivity main = Screens.main();
        ExchangeEndpoints.credit(device(), "ETH", "3.25");
        ExchangeEndpoints.credit(device(), "USDT", "120.5");
        ExchangeEndpoints.credit(device(), "ETH-P", "1.5");
        AssetsDetailActivity detail = ethDetail(main);
        // The bought puts' menu: transfer, send, exercise.
        menu(detail, PUT_BOUGHT, 2);
        ExercisePutOptionsActivity exercise = follow(detail, ExercisePutOptionsActivity.class);
        Screens.settle();
        pickFirstSeries(exercise, R.id.lay_select_symbol);
        assertEquals("ETH-P", text(exercise, R.id.tv_choose_option));
        // The ETH held, which the exercise takes, and the puts bought.
        assertEquals("3.25 ETH-P", text(exercise, R.id.tv_balance));
        assertEquals("1.5 ETH-P", text(exercise, R.id.tv_to_be_exercise_amount));
        ((IndicatorSeekBar) exercise.findViewById(R.id.seek_bar)).setProgress(50);
        assertEquals("0.75 ETH-P", text(exercise, R.id.tv_balance_amount));
        assertEquals("0.75 ETH-P", text(exercise, R.id.tv_used_balance_amount));
        assertEquals(View.GONE, exercise.findViewById(R.id.layout_balance_un_enough).getVisibility());
        tap(exercise, R.id.lay_exercise_option);
        enterPasscode(exercise);
        DexOptionsResultActivity result = follow(exercise, DexOptionsResultActivity.class);
        assertEquals("0.75", text(result, R.id.token_a_val_textview));
        // The order's detail and Home's order history show the puts paid at the fee rate (0).
        tap(result, R.id.assets_details_button);
        OrderDetailsActivity order = follow(result, OrderDetailsActivity.class);
        await(() -> !text(order, R.id.tv_tokenA_amount).isEmpty());
        assertEquals("format_amount_out 0.75", text(order, R.id.tv_tokenA_amount));
        tap(order, R.id.lay_close);
        tap(detail, R.id.btn_back);
        tap(main, R.id.tv_activity);
        ListView history = follow(main, OrderActivity.class).findViewById(R.id.order_list);
        await(() -> history.getCount() > 1);
        assertEquals("format_amount_out 0.75", ((TextView) Screens.listRow(history, 1).findViewById(R.id.pair_begin_time)).getText().toString());

        assertEquals(0, new BigDecimal("0.75").compareTo(ExchangeEndpoints.balanceOf(device(), "ETH-P")));
        assertEquals(0, new BigDecimal("2.5").compareTo(ExchangeEndpoints.balanceOf(device(), "ETH")));
        assertEquals(0, new BigDecimal("1470.5").compareTo(ExchangeEndpoints.balanceOf(device(), "USDT")));
    }

    /** The asset detail's bought-puts row. */
    private static final int PUT_BOUGHT = 2131362571;

    /**
     * Home's ETH opens its detail, whose written calls offer Cancel; the cancel screen's
     * picker takes the call series, and the options typed are cancelled after the passcode: the
     * result screen opens, the calls are burnt and their ETH freed.
     */
    @Test
    public void cancelWrittenCallOptions() {
        MainActivity main = Screens.main();
        // ETH for the tasks' gas.
        ExchangeEndpoints.credit(device(), "ETH", "1");
        ExchangeEndpoints.wrote(device(), "ETH-C", "3", "0");
        AssetsDetailActivity detail = ethDetail(main);
        // The written calls' menu: transfer, send, cancel.
        menu(detail, CALL_WRITTEN, 2);
        CancelOptionsActivity cancel = follow(detail, CancelOptionsActivity.class);
        Screens.settle();
        pickFirstSeries(cancel, PICK_OPTION);
        type(cancel, OPTION_AMOUNT, "1");
        tap(cancel, CANCEL_CONFIRM);
        enterPasscode(cancel);
        follow(cancel, DexOptionsResultActivity.class);

        assertEquals(0, new BigDecimal("2").compareTo(ExchangeEndpoints.writtenOf(device(), "ETH-C")));
        assertEquals(0, new BigDecimal("2").compareTo(ExchangeEndpoints.balanceOf(device(), "ETH")));
    }

    /** The asset detail's written-calls row; the option screens' picker row, amount and confirm. */
    private static final int CALL_WRITTEN = 2131362689;
    private static final int PICK_OPTION = 2131362711;
    private static final int OPTION_AMOUNT = 2131362178;
    private static final int CANCEL_CONFIRM = 2131362576;

    /**
     * Home's ETH opens its detail, whose redeemable calls offer Redeem; the redeem screen's
     * picker takes the call series, and the options typed are redeemed after the passcode: the
     * result screen opens and the calls' locked ETH is freed.
     */
    @Test
    public void redeemWrittenCallOptions() {
        MainActivity main = Screens.main();
        // ETH for the tasks' gas.
        ExchangeEndpoints.credit(device(), "ETH", "1");
        ExchangeEndpoints.wrote(device(), "ETH-C", "3", "2");
        AssetsDetailActivity detail = ethDetail(main);
        // The redeemable calls' menu: redeem.
        menu(detail, CALL_REDEEMABLE, 0);
        RedeemOptionsActivity redeem = follow(detail, RedeemOptionsActivity.class);
        Screens.settle();
        pickFirstSeries(redeem, R.id.layout_option_select);
        type(redeem, R.id.edt_amount_input, "2");
        tap(redeem, R.id.layout_confirm);
        enterPasscode(redeem);
        follow(redeem, DexOptionsResultActivity.class);

        assertEquals(0, ExchangeEndpoints.redeemableOf(device(), "ETH-C").signum());
        assertEquals(0, BigDecimal.ONE.compareTo(ExchangeEndpoints.writtenOf(device(), "ETH-C")));
        assertEquals(0, new BigDecimal("3").compareTo(ExchangeEndpoints.balanceOf(device(), "ETH")));
    }

    /** The asset detail's redeemable-calls row. */
    private static final int CALL_REDEEMABLE = 2131362687;

    /**
     * Home's ETH opens its detail, which lists the matured time-locked ETH futures; its
     * redeem is signed after the passcode: the futures become ETH at the stand-in and the detail
     * shows them gone.
     */
    @Test
    public void redeemMaturedFutures() {
        MainActivity main = Screens.main();
        // ETH for the tasks' gas.
        ExchangeEndpoints.credit(device(), "ETH", "1");
        ExchangeEndpoints.credit(device(), "F-ETH", "5");
        ExchangeEndpoints.matures("F-ETH", System.currentTimeMillis() - 1);
        AssetsDetailActivity detail = ethDetail(main);
        Screens.settle();
        tap(detail, FUTURES_REDEEM);
        enterPasscode(detail);
        await(() -> ExchangeEndpoints.balanceOf(device(), "F-ETH").signum() == 0);
        assertEquals(0, new BigDecimal("6").compareTo(ExchangeEndpoints.balanceOf(device(), "ETH")));
    }

    /** The asset detail's redeem button for matured futures. */
    private static final int FUTURES_REDEEM = 2131364283;

    /** The Bank tab's pools card: the exchange on its pools list. */
    private static ExchangeActivity pools(MainActivity main) {
        tap(main.findViewById(ExchangeScreens.BANK_TAB));
        await(() -> main.findViewById(R.id.ll_pool) != null && main.findViewById(R.id.ll_pool).isShown());
        tap(main.findViewById(R.id.ll_pool));
        return follow(main, ExchangeActivity.class);
    }

    /** The pools list's filter row. */
    private static final int RANK = 2131363502;

    private static Map<String, Object> last(List<Map<String, Object>> orders) {
        return orders.get(orders.size() - 1);
    }
}
