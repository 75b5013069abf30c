package com.valnonix.chainge.android.perps;

import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.Screens.open;
import static com.valnonix.chainge.android.Screens.returnResult;
import static com.valnonix.chainge.android.Screens.settle;
import static com.valnonix.chainge.android.Screens.tapRow;
import static com.valnonix.chainge.android.Screens.text;
import static com.valnonix.chainge.android.Screens.type;
import static com.valnonix.chainge.android.Screens.tap;
import static com.valnonix.chainge.android.perps.PerpsScreens.enterPasscode;
import static com.valnonix.chainge.android.perps.PerpsScreens.handed;
import static com.valnonix.chainge.android.perps.PerpsScreens.orders;
import static com.valnonix.chainge.android.perps.PerpsScreens.page;
import static com.valnonix.chainge.android.perps.PerpsScreens.rewards;
import static com.valnonix.chainge.android.perps.PerpsScreens.perpetuals;
import static com.valnonix.chainge.android.perps.PerpsScreens.positionAction;
import static com.valnonix.chainge.android.perps.PerpsScreens.positions;
import static com.valnonix.chainge.android.perps.PerpsScreens.rows;
import static com.valnonix.chainge.android.perps.PerpsScreens.setTrigger;
import static com.valnonix.chainge.android.perps.PerpsScreens.usd;
import static com.valnonix.chainge.android.perps.PerpsScreens.usdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.Screens;
import com.google.android.material.tabs.TabLayout;
import com.valnonix.chainge.android.activity.AdjustLeverageActivity;
import com.valnonix.chainge.android.activity.ClaimRewardsResultActivity;
import com.valnonix.chainge.android.activity.DexResultActivity;
import com.valnonix.chainge.android.activity.GmxCloseActivity;
import com.valnonix.chainge.android.activity.GmxCollateralEditActivity;
import com.valnonix.chainge.android.activity.GmxLeaderboardActivity;
import com.valnonix.chainge.android.activity.MainActivity;
import com.valnonix.chainge.android.activity.PaymentsMainActivity;
import com.valnonix.chainge.android.activity.PaymentsMainBeforeActivity;
import com.valnonix.chainge.android.activity.PaymentsResultActivity;
import com.valnonix.chainge.android.activity.PerpetualsActivity;
import com.valnonix.chainge.android.activity.SelectAnAssetActivity;
import com.valnonix.chainge.android.activity.SelectLeverageActivity;
import com.valnonix.chainge.android.activity.TransferConfirmActivity;
import com.valnonix.chainge.android.entity.FundingRatesModel;
import com.valnonix.chainge.android.entity.GMXLeaderboardModel;
import com.valnonix.chainge.android.signin.SignInScreens;
import com.valnonix.chainge.android.widget.seekbar.IndicatorSeekBar;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.trade.LeaderboardFragment;
import app.trade.TraderLeaderboardFragment;
import app.trade.PositionDetailFragment;
import app.trade.RemoveCollateralFragment;
import app.trade.SolanaCreateFragment;
import backend.PaymentEndpoints;
import backend.PerpsEndpoints;
import strings.AppStringDecoder;

/**
 * One test a job of the perpetuals, each from MainActivity through Home's Perpetuals
 * shortcut and the screens the app opens, to what the screens show and the backend keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class PerpsJobsTest {

    /** The liquidity tab's amount, submit and sell buttons, rewards block and button, CLP balance. */
    private static final int CLP_AMOUNT = 2131362168, CLP_SUBMIT = 2131361943, CLP_SELL = 2131362082,
            CLP_REWARD_LAYOUT = 2131362985, CLP_REWARDS = 2131361932, CLP_BALANCE = 2131363779;
    /** The liquidity tab's buy button and available figure, and the dollar format it shows. */
    private static final int CLP_BUY = 2131362031, CLP_AVAILABLE = 2131363784, DOLLARS = 2131886854;

    /** The key under which a position row's close action hands the position on. */
    private static final String CLOSE_POSITION = AppStringDecoder.decode(-88031672288461L);

    /**
     * A market position: the leverage screen works the liquidation price out for the
     * amount typed and answers the leverage chosen; the user taps short while the price refresh's
     * answer, asked for on the long the tab opened on, is on its way, and the tab stays on short;
     * a short larger than the pool's free USDT is refused; a smaller one opens at that leverage, its row shows its liquidation price above the
     * entry of a short, and the collateral left the wallet; its order, the newest of Home's order
     * history, shows the short, what it paid, its size in ETH at its entry price, leverage and fee.
     */
    @Test
    public void openMarketPosition() {
        PerpetualsActivity perps = perpetuals("1000");
        type(perps, R.id.et_position_size, "100");
        String handed = text(perps, R.id.tv_liquidation_price);
        tap(perps.findViewById(R.id.tv_select_leverage));
        Intent asked = next(perps);
        SelectLeverageActivity leverage = open(SelectLeverageActivity.class, asked);
        ((IndicatorSeekBar) leverage.findViewById(R.id.seek_bar)).setProgress(5f);
        assertTrue(!text(leverage, R.id.tv_liquidation_price).equals(handed));
        tap(leverage.findViewById(R.id.relative_confirm));
        returnResult(perps, asked, leverage);
        assertEquals("5.0x", text(perps, R.id.tv_select_leverage));
        // The price refresh, 5 s on, asks on long; its answer waits while the user taps short.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        PerpsScreens.answerWaits();
        tap(perps.findViewById(R.id.ctv_short));
        assertEquals(perps.getString(R.string.short_position), text(perps, R.id.tv_confirm));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Screens.settle();
        assertEquals(perps.getString(R.string.short_position), text(perps, R.id.tv_confirm));

        // 900 at 5x holds back more USDT than the pool has free: refused with the tab's hint,
        // nothing paid, the pool as it was.
        FundingRatesModel pool = PerpsScreens.liquidity("USDT");
        type(perps, R.id.et_position_size, "900");
        PopupWindow shown = shadowOf(FusionApplication.getInstance()).getLatestPopupWindow();
        tap(perps.findViewById(R.id.relative_confirm));
        await(() -> shadowOf(FusionApplication.getInstance()).getLatestPopupWindow() != shown);
        View hint = Screens.popup();
        assertEquals(perps.getString(R.string.hint_successfully_copied, "insufficient"), PerpsScreens.pageText(hint, R.id.tv_title));
        assertEquals(pool.getReservedAmounts(), PerpsScreens.liquidity("USDT").getReservedAmounts());
        assertEquals(pool.getPoolAmounts(), PerpsScreens.liquidity("USDT").getPoolAmounts());
        assertTrue(positions().isEmpty());
        assertEquals("1000", usdt());
        tap(hint.findViewById(R.id.rl_close_area));

        PerpsScreens.openPosition(perps, "123.45");
        assertEquals("876.55", usdt());
        FundingRatesModel position = positions().get(0);
        assertTrue(position.getType().endsWith(AppStringDecoder.decode(-88246420653261L)));
        assertEquals(617.25, usd(position.getSize()), 0.001);
        FundingRatesModel row = handed(positionAction(perps, R.id.count_text), CLOSE_POSITION);
        double liquidation = Double.parseDouble(row.getLiquidationPrice());
        assertTrue(liquidation > usd(position.getAveragePrice()) && liquidation < 2400);
        assertEquals(1, rows(perps, R.id.recycle_positions));
        // 617.25 USD at the short's entry of 1998 is 0.3089 ETH
        assertEquals(Arrays.asList("format_two_slash market labelShort", "shorted", "format_amount_out 123.45", "format_amount_in 0.3089",
                "format_two_unspace 108862263674061 1998.00", "5108870853608653", "format_two_unspace 108879443543245 0.62"),
                PerpsScreens.orderAmounts(perps, 1, R.id.tv_order_type, R.id.tv_open_type, R.id.tv_gmx_paid_amount,
                        R.id.tv_gmx_open_type_amount, R.id.tv_entry_price, R.id.tv_leverage, R.id.tv_gmx_fee));
    }

    /** A position's details closed by a tap beside them as soon as they show leave the tab at full opacity. */
    @Test
    public void positionDetailsClosedAtOnce_leaveTheTabUndimmed() {
        PerpetualsActivity perps = perpetuals("1000");
        PerpsScreens.openPosition(perps, "100");
        tapRow(perps.findViewById(R.id.recycle_positions), 0, R.id.low_text);
        long now = SystemClock.uptimeMillis();
        Screens.popup().getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1f, perps.getWindow().getAttributes().alpha, 0f);
    }

    /**
     * The trade tab, left for the liquidity tab and shown again, goes on refreshing: a position
     * that the backend opens for the user meanwhile (as when an order of theirs is carried out)
     * shows in its list at the next 12 s refresh.
     */
    @Test
    public void tradeTabShownAgain_keepsRefreshingPositions() {
        PerpetualsActivity perps = perpetuals("1000");
        TabLayout tabs = perps.findViewById(R.id.tabLayout);
        tap(tabs.getTabAt(1).view);
        page(perps, SolanaCreateFragment.class);
        tap(tabs.getTabAt(0).view);
        PerpsEndpoints.increase(PerpsScreens.token(), "ETH", true, "123.45", "246.9");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        await(() -> rows(perps, R.id.recycle_positions) == 1);
        View row = Screens.row(perps.findViewById(R.id.recycle_positions), 0);
        // its size, and its collateral less the 0.1% fee on the size
        assertTrue(((TextView) row.findViewById(R.id.bid_text)).getText().toString().endsWith("$ 246.9"));
        assertTrue(((TextView) row.findViewById(R.id.bid_size_text)).getText().toString().endsWith("$ 123.2031"));
    }

    /**
     * A limit order: a long limit below the market waits in the orders list, its row
     * showing the price it opens at, with its collateral paid in, and its cancel button gives the
     * collateral back; Home's order history shows the cancel, then the limit order, each with its
     * size in ETH at the limit price.
     */
    @Test
    public void limitOrders_waitUntilCancelledOrOpen() {
        PerpetualsActivity perps = perpetuals("1000");
        tap(perps.findViewById(R.id.ctv_limit));
        type(perps, R.id.et_limit_price, "1537.25");
        type(perps, R.id.et_position_size, "100");
        tap(perps.findViewById(R.id.relative_confirm));
        enterPasscode(perps);
        tap(perps.findViewById(R.id.ctv_gmx_order));
        await(() -> rows(perps, R.id.recycle_orders) == 1);
        assertEquals(1537.25, usd(orders().get(0).getTriggerPrice()), 0.001);
        View order = com.valnonix.chainge.android.Screens.row(perps.findViewById(R.id.recycle_orders), 0);
        assertTrue(PerpsScreens.pageText(order, R.id.tv_trigger_price).contains("1,537.25"));
        assertEquals("900", usdt());

        tapRow(perps.findViewById(R.id.recycle_orders), 0, R.id.tv_action);
        enterPasscode(perps);
        await(() -> rows(perps, R.id.recycle_orders) == 0);
        assertEquals("1000", usdt());
        assertTrue(orders().isEmpty());
        // 100 USD at 1537.25 is 0.06505 ETH
        assertEquals(Arrays.asList("format_amount_in 0.06505", "markPriceBelowLabel", "format_two_unspace 108952457987277 1537.25"),
                PerpsScreens.orderAmounts(perps, 1, R.id.tv_gmx_cancel_tpsl_amount, R.id.tv_cancel_trigger, R.id.tv_cancel_trigger_price));
        assertEquals(Arrays.asList("format_two_slash limit labelLong", "longed", "format_amount_in 0.06505", "format_two_unspace 108862263674061 1537.25"),
                PerpsScreens.orderAmounts(perps, 2, R.id.tv_order_type, R.id.tv_open_type, R.id.tv_gmx_open_type_amount, R.id.tv_entry_price));
    }

    /**
     * A position row's close action closes half of it, then the rest with the 100% step;
     * each close pays the collateral's share back and the positions list shows what is left; the
     * first close's order in Home's order history shows its size in ETH at the exit price, the
     * share closed and the loss (the long entered at 2002).
     */
    @Test
    public void closePosition_inPartThenInFull() {
        PerpetualsActivity perps = perpetuals("1000");
        PerpsScreens.openPosition(perps, "200");
        GmxCloseActivity close = open(GmxCloseActivity.class, positionAction(perps, R.id.count_text));
        type(close, 2131362181, "100");
        tap(close.findViewById(2131363324));
        enterPasscode(close);
        await(close::isFinishing);
        assertEquals(100, usd(positions().get(0).getSize()), 0.001);
        assertTrue(Double.parseDouble(usdt()) > 890);

        tap(perps.findViewById(R.id.ctv_open_positions));
        settle();
        Intent closing = positionAction(perps, R.id.count_text);
        assertEquals(100, usd(handed(closing, CLOSE_POSITION).getSize()), 0.001);
        close = open(GmxCloseActivity.class, closing);
        tap(close.findViewById(2131362826));
        tap(close.findViewById(2131363324));
        enterPasscode(close);
        await(close::isFinishing);
        assertTrue(positions().isEmpty());
        assertTrue(Double.parseDouble(usdt()) > 990);
        tap(perps.findViewById(R.id.ctv_open_positions));
        await(() -> rows(perps, R.id.recycle_positions) == 0);
        // 100 USD at 1998 is 0.05005 ETH; 100 x (1998 - 2002) / 2002 is -0.1998
        assertEquals(Arrays.asList("format_amount_in 0.05005", "format_two_unspace 108888033477837 1998.00", "format_slippage 50.00",
                "format_two_unspace 108909508314317 -0.1998"), PerpsScreens.orderAmounts(perps, 2, R.id.tv_gmx_close_amount,
                R.id.tv_close_entry_price, R.id.tv_close_percentage, R.id.tv_close_gmx_fee));
    }

    /**
     * A position row's take-profit and stop-loss actions each set a trigger order for half
     * of the position, confirmed on the order screen; the orders list shows both, the take-profit
     * above the market and the stop-loss below it. The stop-loss cancelled, Home's order history
     * shows the cancel and the take-profit, each with its size in ETH at its trigger price.
     */
    @Test
    public void setTakeProfitAndStopLoss() {
        PerpetualsActivity perps = perpetuals("1000");
        PerpsScreens.openPosition(perps, "200");
        setTrigger(perps, R.id.tag_text, "2486.35");
        setTrigger(perps, R.id.side_text, "1812.4");
        List<FundingRatesModel> orders = orders();
        assertEquals(2, orders.size());
        assertEquals(2486.35, usd(orders.get(0).getTriggerPrice()), 0.001);
        assertEquals("1", orders.get(0).getTriggerAboveThreshold());
        assertEquals(1812.4, usd(orders.get(1).getTriggerPrice()), 0.001);
        assertEquals("0", orders.get(1).getTriggerAboveThreshold());
        assertEquals(100, usd(orders.get(1).getSizeDelta()), 0.001);
        tap(perps.findViewById(R.id.ctv_gmx_order));
        await(() -> rows(perps, R.id.recycle_orders) == 2);
        tapRow(perps.findViewById(R.id.recycle_orders), 1, R.id.tv_action);
        enterPasscode(perps);
        await(() -> rows(perps, R.id.recycle_orders) == 1);
        // 100 USD at 1812.4 is 0.05517 ETH, at 2486.35 0.04021 ETH
        assertEquals(Arrays.asList("cancelSL", "format_amount_in 0.05517", "markPriceBelowLabel", "format_two_unspace 108952457987277 1812.40"),
                PerpsScreens.orderAmounts(perps, 1, R.id.tv_order_type, R.id.tv_gmx_cancel_tpsl_amount, R.id.tv_cancel_trigger, R.id.tv_cancel_trigger_price));
        assertEquals(Arrays.asList("setTP", "format_amount_in 0.04021", "format_two_unspace 108935278118093 2486.35"),
                PerpsScreens.orderAmounts(perps, 3, R.id.tv_order_type, R.id.tv_gmx_tpsl_amount, R.id.tv_trigger_price));
    }

    private static String eth() {
        return PaymentEndpoints.balanceOf(PerpsScreens.token(), "ETH").stripTrailingZeros().toPlainString();
    }

    /**
     * Leverage: a position row's leverage action opens the leverage screen at the leverage
     * handed to it; the one chosen there comes back to the trade tab, and the next time the
     * screen opens at it.
     */
    @Test
    public void adjustLeverage() {
        PerpetualsActivity perps = perpetuals("1000");
        PerpsScreens.openPosition(perps, "100");
        Intent asked = positionAction(perps, R.id.status_text);
        AdjustLeverageActivity leverage = open(AdjustLeverageActivity.class, asked);
        assertTrue(text(leverage, R.id.tv_progress).startsWith("1.0"));
        ((IndicatorSeekBar) leverage.findViewById(R.id.sb_progress)).setProgress(4f);
        tap(leverage.findViewById(R.id.rl_confirm));
        returnResult(perps, asked, leverage);
        assertEquals("4.0x", text(perps, R.id.tv_select_leverage));
        leverage = open(AdjustLeverageActivity.class, positionAction(perps, R.id.status_text));
        assertTrue(text(leverage, R.id.tv_progress).startsWith("4.0"));
    }

    /**
     * Collateral: a position row's collateral action opens the editor; its deposit tab
     * pays in USDT chosen on the asset picker, its other tab takes collateral out; the position's
     * collateral and the wallet follow each step.
     */
    @Test
    public void addAndRemoveCollateral() {
        PerpetualsActivity perps = perpetuals("1000");
        PerpsScreens.openPosition(perps, "200");
        double collateral = usd(positions().get(0).getCollateral());
        GmxCollateralEditActivity edit = open(GmxCollateralEditActivity.class, positionAction(perps, R.id.level_text));
        View deposit = page(edit, PositionDetailFragment.class);
        tap(deposit.findViewById(R.id.ll_position_detail_asset_container));
        Intent picking = next(edit);
        SelectAnAssetActivity picker = open(SelectAnAssetActivity.class, picking);
        tapRow(picker.findViewById(R.id.result_list), 0, R.id.LayoutContainer);
        returnResult(edit, picking, picker);
        type(deposit.findViewById(R.id.etv_position_detail_amount_input), "50");
        tap(deposit.findViewById(R.id.rl_position_detail_submit_button));
        enterPasscode(edit);
        await(() -> usd(positions().get(0).getCollateral()) > collateral + 49);
        assertEquals("750", usdt());

        tap(((TabLayout) edit.findViewById(R.id.main_nav_tab)).getTabAt(1).view);
        View remove = page(edit, RemoveCollateralFragment.class);
        type(remove.findViewById(R.id.etValue), "30");
        tap(remove.findViewById(R.id.submitButton));
        enterPasscode(edit);
        await(() -> usd(positions().get(0).getCollateral()) < collateral + 21);
        assertEquals(200, usd(positions().get(0).getSize()), 0.001);
        assertEquals("780", usdt());
        tap(edit.findViewById(R.id.main_back));
        tap(perps.findViewById(R.id.ctv_open_positions));
        settle();
        FundingRatesModel row = handed(positionAction(perps, R.id.count_text), CLOSE_POSITION);
        assertEquals(collateral + 20, usd(row.getCollateral()), 0.001);
    }

    /**
     * Collateral out of a position of over a thousand dollars (its collateral shows with
     * a grouping comma): a lone decimal point typed first is no amount yet, so confirm stays off;
     * an amount typed then turns it on.
     */
    @Test
    public void removeCollateral_fromADecimalPoint() {
        PerpetualsActivity perps = perpetuals("3000");
        PerpsScreens.openPosition(perps, "1234.5");
        GmxCollateralEditActivity edit = open(GmxCollateralEditActivity.class, positionAction(perps, R.id.level_text));
        tap(((TabLayout) edit.findViewById(R.id.main_nav_tab)).getTabAt(1).view);
        View remove = page(edit, RemoveCollateralFragment.class);
        type(remove.findViewById(R.id.etValue), ".");
        assertEquals("0.", PerpsScreens.pageText(remove, R.id.etValue));
        assertFalse(remove.findViewById(R.id.submitButton).isClickable());
        type(remove.findViewById(R.id.etValue), "30");
        assertTrue(remove.findViewById(R.id.submitButton).isClickable());
    }

    /**
     * On the liquidity tab, ETH (the first token offered, its worth in dollars beside it)
     * buys CLP; a position opened on the trade tab pays its fee to the CLP holders, the tab pulled
     * shows it, and the rewards button claims it in USDT; selling CLP pays ETH back. Each result
     * screen shows what was paid and got.
     */
    @Test
    public void buyClp_claimItsRewards_sellIt() {
        MainActivity main = Screens.main();
        PaymentEndpoints.credit(PerpsScreens.token(), "USDT", "1000");
        PaymentEndpoints.credit(PerpsScreens.token(), "ETH", "1.0123");
        PerpetualsActivity perps = PerpsScreens.perpetuals(main);
        BigDecimal ethBefore = new BigDecimal(PerpsScreens.liquidity("ETH").getPoolAmounts());
        TabLayout tabs = perps.findViewById(R.id.tabLayout);
        tap(tabs.getTabAt(1).view);
        View clp = page(perps, SolanaCreateFragment.class);
        await(() -> !PerpsScreens.pageText(clp, CLP_BALANCE).isEmpty());
        await(() -> clp.findViewById(CLP_REWARD_LAYOUT).getVisibility() == View.GONE);
        // the pool's tokens arrived: the first one's USDG share is shown
        await(() -> !PerpsScreens.pageText(clp, 2131364230).isEmpty());
        tap(clp.findViewById(CLP_BUY));
        tap(clp.findViewById(R.id.lay_top));
        View eth = Screens.row(Screens.popup().findViewById(R.id.recycle_clp_tokens), 0);
        assertEquals("1.0123", PerpsScreens.pageText(eth, R.id.category_name_cn));
        assertEquals(perps.getString(R.string.total_assets_amount_tab, "$", "2024.6"), PerpsScreens.pageText(eth, R.id.total_amount_cn));
        tap(eth.findViewById(R.id.rl_root));
        type(clp.findViewById(CLP_AMOUNT), "0.0525");
        tap(clp.findViewById(CLP_SUBMIT));
        enterPasscode(perps);
        DexResultActivity bought = follow(perps, DexResultActivity.class);
        assertEquals("0.0525 ETH", text(bought, R.id.dex_result_subtitle_text_1));
        assertEquals("100 " + AppStringDecoder.decode(-57399965533389L), text(bought, R.id.dex_result_subtitle_text_0));
        assertEquals(100, Double.parseDouble(rewards().getClpBalance()), 0);
        assertEquals("0.9598", eth());
        // its order row opens the order, with what was paid and got (the result closes itself)
        assertEquals(Arrays.asList("format_amount_out 0.0525", "format_amount_in 100"), PerpsScreens.orderAmounts(bought, 0));

        tap(tabs.getTabAt(0).view);
        // a position that its own CLP's ETH covers, even after the sale below
        PerpsScreens.openPosition(perps, "12.34");
        BigDecimal reward = new BigDecimal(rewards().getAmount()).movePointLeft(6);
        assertTrue(reward.signum() > 0);
        // back on the liquidity tab the user pulls it: it loads the rewards the trade earned
        tap(tabs.getTabAt(1).view);
        Screens.pull(clp.findViewById(R.id.refresh_layout));
        await(() -> clp.findViewById(CLP_REWARDS).isClickable() && clp.findViewById(CLP_REWARD_LAYOUT).getVisibility() == View.VISIBLE);
        assertEquals(perps.getString(R.string.format_two, reward.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(), "USDT"),
                PerpsScreens.pageText(clp, R.id.tv_clp_pend));
        tap(clp.findViewById(CLP_REWARDS));
        enterPasscode(perps);
        ClaimRewardsResultActivity claimed = follow(perps, ClaimRewardsResultActivity.class);
        assertEquals(reward.setScale(4, java.math.RoundingMode.DOWN).stripTrailingZeros().toPlainString() + " USDT", text(claimed, R.id.text_amount));
        assertEquals(0, Double.parseDouble(rewards().getAmount()), 0);
        assertEquals(0, new BigDecimal("987.66").add(reward).compareTo(new BigDecimal(usdt())));
        tap(claimed.findViewById(R.id.layout_close));
        // the user goes back to Home and opens the page again: it loads the CLP held and the pool
        tap(perps.findViewById(R.id.button_Scanner21));
        PerpetualsActivity again = PerpsScreens.perpetuals(main);
        tap(((TabLayout) again.findViewById(R.id.tabLayout)).getTabAt(1).view);
        View page = page(again, SolanaCreateFragment.class);
        settle();

        // Available on sell: the pool's ETH (grown by a quarter of the 100 CLP's $105) and what
        // positions keep of it, at its min price; on buy: what the ETH's USDG cap leaves.
        tap(page.findViewById(CLP_SELL));
        await(() -> PerpsScreens.pageText(page, CLP_BALANCE).startsWith("100"));
        FundingRatesModel pool = PerpsScreens.liquidity("ETH");
        assertEquals(new BigDecimal("13125000000000000"), new BigDecimal(pool.getPoolAmounts()).subtract(ethBefore));
        BigDecimal sellable = new BigDecimal(pool.getPoolAmounts()).add(new BigDecimal(pool.getReservedAmounts()))
                .movePointLeft(18).multiply(new BigDecimal("1998"));
        assertEquals(again.getString(DOLLARS, "$", String.format(java.util.Locale.US, "%,.2f", sellable)),
                PerpsScreens.pageText(page, CLP_AVAILABLE));
        tap(page.findViewById(CLP_BUY));
        BigDecimal cap = new BigDecimal(pool.getMaxUsdgAmounts()).subtract(new BigDecimal(pool.getUsdgAmounts())).movePointLeft(18);
        assertEquals(again.getString(DOLLARS, "$", String.format(java.util.Locale.US, "%,.2f", cap)), PerpsScreens.pageText(page, CLP_AVAILABLE));
        tap(page.findViewById(CLP_SELL));
        type(page.findViewById(CLP_AMOUNT), "40");
        tap(page.findViewById(CLP_SUBMIT));
        enterPasscode(again);
        DexResultActivity sold = follow(again, DexResultActivity.class);
        assertEquals("40 " + AppStringDecoder.decode(-57417145402573L), text(sold, R.id.dex_result_subtitle_text_1));
        assertEquals("0.021 ETH", text(sold, R.id.dex_result_subtitle_text_0));
        assertEquals(60, Double.parseDouble(rewards().getClpBalance()), 0);
        assertEquals("0.9808", eth());
        assertEquals(Arrays.asList("format_amount_out 40", "format_amount_in 0.021"), PerpsScreens.orderAmounts(sold, 0));
    }

    /** The amount: a lone decimal point typed first on the liquidity tab stays in the field as the start of an amount. */
    @Test
    public void clpAmount_fromADecimalPoint() {
        PerpetualsActivity perps = perpetuals("1000");
        tap(((TabLayout) perps.findViewById(R.id.tabLayout)).getTabAt(1).view);
        View clp = page(perps, SolanaCreateFragment.class);
        await(() -> !PerpsScreens.pageText(clp, CLP_BALANCE).isEmpty());
        type(clp.findViewById(CLP_AMOUNT), ".");
        assertEquals("0.", PerpsScreens.pageText(clp, CLP_AMOUNT));
    }

    /**
     * The help button opens the leaderboard; its first list ranks the traders, the second
     * lists the open positions, each with the user's address once a position is open. With
     * 21 other traders, the first list's 7 Days tab shows a page of 20 rows and tapping the
     * footer under it adds the next rows, each trader listed once.
     */
    @Test
    public void leaderboardLists() {
        PerpetualsActivity perps = perpetuals("1000");
        PerpsScreens.openPosition(perps, "100");
        String address = PaymentEndpoints.addressOf(PaymentEndpoints.uuidOf(PerpsScreens.token()));
        List<String> others = new java.util.ArrayList<>();
        for (int i = 0; i < 21; i++) {
            PerpsEndpoints.increase("trader " + i, "ETH", true, "1.25", "3.75");
            others.add(PaymentEndpoints.addressOf(PaymentEndpoints.uuidOf("trader " + i)));
        }
        tap(perps.findViewById(R.id.button_InformationCircle));
        GmxLeaderboardActivity board = follow(perps, GmxLeaderboardActivity.class);
        ListView traders = page(board, TraderLeaderboardFragment.class).findViewById(R.id.list_view);
        await(() -> listed(traders).size() >= 20);
        tap(board.findViewById(R.id.tab_7_days));
        settle(0);
        await(() -> traders.getFooterViewsCount() > 0);
        int firstPage = listed(traders).size();
        traders.setSelection(traders.getCount() - 2);
        tap(Screens.listRow(traders, traders.getCount() - 1));
        await(() -> listed(traders).size() > firstPage);
        List<String> shown = listed(traders);
        assertTrue(shown.contains(address));
        shown.retainAll(others);
        assertEquals(21, shown.size());
        tap(board.findViewById(R.id.chart01));
        ListView positions = page(board, LeaderboardFragment.class).findViewById(2131363480);
        await(() -> listed(positions).contains(address));
    }

    /** The addresses of the leaderboard rows that the list holds. */
    private static List<String> listed(ListView list) {
        List<String> addresses = new java.util.ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object row = adapter.getItem(i);
            if (row instanceof GMXLeaderboardModel) addresses.add(((GMXLeaderboardModel) row).getAddress());
        }
        return addresses;
    }

    /**
     * A card wallet's user (made on the sign-in screens) opens a position and sends ETH to an
     * address, each signed on the card: the card signs the tasks' hashes with the key of the
     * account's address, and the backend takes the transactions with the card's signatures.
     */
    @Test
    @Config(shadows = SignInScreens.CardLink.class)
    public void cardUser_opensPositionAndSendsToAnAddress_signingOnTheCard() {
        MainActivity main = SignInScreens.cardUser("card@example.com", Screens.PASSCODE);
        PaymentEndpoints.credit(PerpsScreens.token(), "USDT", "500");
        PaymentEndpoints.credit(PerpsScreens.token(), "ETH", "2.5");
        PerpsScreens.pool("500");
        tap(main.findViewById(PerpsScreens.PERPETUALS));
        PerpetualsActivity perps = follow(main, PerpetualsActivity.class);
        await(() -> !text(perps, R.id.tv_collateral_asset_amount).isEmpty() && !text(perps, R.id.tv_position_entry_price).isEmpty());
        type(perps, R.id.et_position_size, "123.45");
        tap(perps.findViewById(R.id.relative_confirm));
        enterPasscode(perps);
        SignInScreens.signOnCard(perps);
        await(() -> rows(perps, R.id.recycle_positions) == 1);
        View row = Screens.row(perps.findViewById(R.id.recycle_positions), 0);
        assertTrue(((TextView) row.findViewById(R.id.bid_text)).getText().toString().endsWith("$ 123.45"));
        assertTrue(((TextView) row.findViewById(R.id.bid_size_text)).getText().toString().endsWith("$ 123.3265"));
        assertEquals(123.45, usd(positions().get(0).getSize()), 0.001);
        assertEquals("376.55", usdt());
        tap(perps.findViewById(R.id.button_Scanner21));

        tap(main.findViewById(R.id.lay_transaction));
        PaymentsMainBeforeActivity start = follow(main, PaymentsMainBeforeActivity.class);
        tap(start.findViewById(R.id.sendPayment));
        PaymentsMainActivity amount = follow(start, PaymentsMainActivity.class);
        await(() -> amount.findViewById(R.id.chainNameView).getVisibility() == View.VISIBLE);
        type(amount, R.id.amountEditView, "0.37");
        type(amount, R.id.amountInput, "0x52908400098527886e0f7030069857d2e4169ee7");
        tap(amount.findViewById(R.id.confirmLayout));
        TransferConfirmActivity confirm = follow(amount, TransferConfirmActivity.class);
        assertEquals("0.37 ETH", text(confirm, R.id.tv_send_amount));
        tap(confirm.findViewById(R.id.btn_btn_send));
        enterPasscode(confirm);
        SignInScreens.signOnCard(confirm);
        follow(confirm, PaymentsResultActivity.class);
        List<Map<String, Object>> sent = PaymentEndpoints.transfersOf(PerpsScreens.token());
        assertEquals("0x52908400098527886e0f7030069857d2e4169ee7", sent.get(0).get("to"));
        assertEquals("0.37", sent.get(0).get("amount"));
        assertEquals("2.13", eth());
    }
}
