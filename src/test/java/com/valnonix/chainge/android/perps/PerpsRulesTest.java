package com.valnonix.chainge.android.perps;

import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.Screens.open;
import static com.valnonix.chainge.android.Screens.returnResult;
import static com.valnonix.chainge.android.Screens.tapRow;
import static com.valnonix.chainge.android.Screens.type;
import static com.valnonix.chainge.android.Screens.tap;
import static com.valnonix.chainge.android.perps.PerpsScreens.enterPasscode;
import static com.valnonix.chainge.android.perps.PerpsScreens.liquidity;
import static com.valnonix.chainge.android.perps.PerpsScreens.openPosition;
import static com.valnonix.chainge.android.perps.PerpsScreens.orders;
import static com.valnonix.chainge.android.perps.PerpsScreens.pageText;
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
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.Screens;
import com.valnonix.chainge.android.activity.GmxCloseActivity;
import com.valnonix.chainge.android.activity.PerpetualsActivity;
import com.valnonix.chainge.android.activity.SelectPairActivity;
import com.valnonix.chainge.android.activity.SetTpSlActivity;
import com.valnonix.chainge.android.entity.FundingRatesModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

import app.chart.ChartAdapter;
import app.popup.HintPopup;
import backend.PaymentEndpoints;

/**
 * The rules the perpetuals jobs rest on: what the backend refuses, when an order is carried out,
 * the chart and the pair it follows, and the limits of the close and take-profit screens.
 */
@RunWith(RobolectricTestRunner.class)
public class PerpsRulesTest {

    /** Paying in more than the wallet holds: the backend refuses, the tab shows why, nothing opens. */
    @Test
    public void openingWithMoreThanTheWalletHolds_isRefusedWithAHint() {
        PerpetualsActivity perps = perpetuals("50");
        type(perps, R.id.et_position_size, "100");
        PopupWindow before = shadowOf(FusionApplication.getInstance()).getLatestPopupWindow();
        tap(perps.findViewById(R.id.relative_confirm));
        await(() -> shadowOf(FusionApplication.getInstance()).getLatestPopupWindow() != before);
        PopupWindow hint = shadowOf(FusionApplication.getInstance()).getLatestPopupWindow();
        assertTrue(hint instanceof HintPopup && hint.isShowing());
        assertTrue(positions().isEmpty());
        assertEquals("50", usdt());
        // closed at once, before its 200 ms dim, the hint leaves the tab at full opacity
        tap(hint.getContentView().findViewById(R.id.rl_close_area));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1f, perps.getWindow().getAttributes().alpha, 0f);
    }

    /**
     * A long limit at or above the market price is carried out at once: one whose reserve the pool
     * can't cover is refused with the tab's hint, nothing paid, the pool as it was; one it covers
     * opens the position, no order.
     */
    @Test
    public void aLimitOrderTheMarketHasReached_opensThePositionAtOnce() {
        PerpetualsActivity perps = perpetuals("1000");
        PaymentEndpoints.credit(PerpsScreens.token(), "USDT", "4000");
        tap(perps.findViewById(R.id.ctv_limit));
        type(perps, R.id.et_limit_price, "2100");
        FundingRatesModel pool = liquidity("ETH");
        type(perps, R.id.et_position_size, "4321.5");
        PopupWindow shown = shadowOf(FusionApplication.getInstance()).getLatestPopupWindow();
        tap(perps.findViewById(R.id.relative_confirm));
        await(() -> shadowOf(FusionApplication.getInstance()).getLatestPopupWindow() != shown);
        View hint = Screens.popup();
        assertEquals(perps.getString(R.string.hint_successfully_copied, "insufficient"), pageText(hint, R.id.tv_title));
        assertEquals(pool.getReservedAmounts(), liquidity("ETH").getReservedAmounts());
        assertEquals(pool.getPoolAmounts(), liquidity("ETH").getPoolAmounts());
        assertEquals("5000", usdt());
        assertTrue(positions().isEmpty());
        tap(hint.findViewById(R.id.rl_close_area));

        openPosition(perps, "100");
        assertTrue(orders().isEmpty());
        assertEquals(100, usd(positions().get(0).getSize()), 0.001);
    }

    /**
     * The price chart draws the pair's candles, the current price last; the pair picker lists the
     * markets, filters them by the typed prefix, and the pair picked there redraws the chart.
     */
    @Test
    public void theChartFollowsThePairPicked() throws Exception {
        PerpetualsActivity perps = perpetuals("1000");
        ChartAdapter chart = chart(perps);
        await(() -> chart.getCount() > 0);
        assertEquals(2000f, chart.getItem(chart.getCount() - 1).getClose(), 0f);

        tap(perps.findViewById(R.id.layout_select_pair));
        Intent picking = next(perps);
        SelectPairActivity picker = open(SelectPairActivity.class, picking);
        await(() -> rows(picker, R.id.rv_asset) == 3);
        type(picker, R.id.et_search_asset, "B");
        assertEquals(1, rows(picker, R.id.rv_asset));
        tapRow(picker.findViewById(R.id.rv_asset), 0, R.id.row);
        returnResult(perps, picking, picker);
        await(() -> chart.getItem(chart.getCount() - 1).getClose() == 40000f);
    }

    /**
     * The close screen keeps 10 USD of size when closing in part (it holds back a close that
     * leaves less) but lets the whole position go with its 100% step.
     */
    @Test
    public void aPartialCloseLeavesTenDollarsOfSize_aFullCloseIsLetThrough() {
        PerpetualsActivity perps = perpetuals("1000");
        openPosition(perps, "100");
        GmxCloseActivity close = open(GmxCloseActivity.class, positionAction(perps, R.id.count_text));
        View submit = close.findViewById(2131363324);
        type(close, 2131362181, "95");
        assertFalse(submit.isClickable());
        type(close, 2131362181, "90");
        assertTrue(submit.isClickable());
        tap(close.findViewById(2131362826));
        assertTrue(submit.isClickable());
    }

    /** A short's take-profit must lie below its entry price, its stop-loss above it. */
    @Test
    public void takeProfitAndStopLoss_onTheirSideOfAShortsEntryOnly() {
        PerpetualsActivity perps = perpetuals("1000");
        tap(perps.findViewById(R.id.ctv_short));
        openPosition(perps, "200");
        SetTpSlActivity takeProfit = open(SetTpSlActivity.class, positionAction(perps, R.id.tag_text));
        View confirm = takeProfit.findViewById(2131363324);
        type(takeProfit, 2131362186, "100");
        type(takeProfit, 2131362187, "2500");
        assertFalse(confirm.isClickable());
        type(takeProfit, 2131362187, "1500");
        assertTrue(confirm.isClickable());
        tap(takeProfit.findViewById(R.id.img_asset_close));
        SetTpSlActivity stopLoss = open(SetTpSlActivity.class, positionAction(perps, R.id.side_text));
        type(stopLoss, 2131362186, "100");
        type(stopLoss, 2131362187, "1500");
        assertFalse(stopLoss.findViewById(2131363324).isClickable());
    }

    /**
     * A long of 1,234.56 USD: its row shows the loss ratio with one sign; its take-profit screen
     * caps an amount above the size at the size and takes a part of it above the entry.
     */
    @Test
    public void aTakeProfitOnAPositionOfOverAThousandDollars() {
        PerpetualsActivity perps = perpetuals("2000");
        openPosition(perps, "1234.56");
        View row = Screens.row(perps.findViewById(R.id.recycle_positions), 0);
        assertEquals("text_format_percentage text_format_number_front_surplus 0.2", ((TextView) row.findViewById(R.id.high24_text)).getText().toString());
        SetTpSlActivity takeProfit = open(SetTpSlActivity.class, positionAction(perps, R.id.tag_text));
        type(takeProfit, 2131362187, "2500");
        type(takeProfit, 2131362186, "5000");
        assertEquals("1,234.56", Screens.text(takeProfit, 2131362186));
        type(takeProfit, 2131362186, "100");
        assertTrue(takeProfit.findViewById(2131363324).isClickable());
    }

    /** A trigger order's cancel button takes the trigger-order path and removes it. */
    @Test
    public void aTakeProfitOrdersCancelButton_removesIt() {
        PerpetualsActivity perps = perpetuals("1000");
        openPosition(perps, "200");
        setTrigger(perps, R.id.tag_text, "2500");
        tap(perps.findViewById(R.id.ctv_gmx_order));
        await(() -> rows(perps, R.id.recycle_orders) == 1);
        tapRow(perps.findViewById(R.id.recycle_orders), 0, R.id.tv_action);
        enterPasscode(perps);
        await(() -> rows(perps, R.id.recycle_orders) == 0);
        assertTrue(orders().isEmpty());
        assertEquals(1, positions().size());
    }

    /** The entries the trade tab's price chart draws. */
    private static ChartAdapter chart(PerpetualsActivity perps) throws Exception {
        Field adapter = perps.findViewById(R.id.kline_price_chart).getClass().getDeclaredField("adapter");
        adapter.setAccessible(true);
        return (ChartAdapter) adapter.get(perps.findViewById(R.id.kline_price_chart));
    }
}
