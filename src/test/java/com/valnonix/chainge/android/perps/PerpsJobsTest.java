package com.valnonix.chainge.android.perps;

import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.Screens.open;
import static com.valnonix.chainge.android.Screens.returnResult;
import static com.valnonix.chainge.android.Screens.settle;
import static com.valnonix.chainge.android.Screens.tapRow;
import static com.valnonix.chainge.android.Screens.text;
import static com.valnonix.chainge.android.Screens.type;
import static com.valnonix.chainge.android.perps.PerpsScreens.enterPasscode;
import static com.valnonix.chainge.android.perps.PerpsScreens.handed;
import static com.valnonix.chainge.android.perps.PerpsScreens.orders;
import static com.valnonix.chainge.android.perps.PerpsScreens.perpetuals;
import static com.valnonix.chainge.android.perps.PerpsScreens.positionAction;
import static com.valnonix.chainge.android.perps.PerpsScreens.positions;
import static com.valnonix.chainge.android.perps.PerpsScreens.rows;
import static com.valnonix.chainge.android.perps.PerpsScreens.usd;
import static com.valnonix.chainge.android.perps.PerpsScreens.usdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.GmxCloseActivity;
import com.valnonix.chainge.android.activity.PerpetualsActivity;
import com.valnonix.chainge.android.activity.SelectLeverageActivity;
import com.valnonix.chainge.android.entity.FundingRatesModel;
import com.valnonix.chainge.android.widget.seekbar.IndicatorSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import strings.AppStringDecoder;

/**
 * One test a job of the perpetuals (jobs 42-47), each from MainActivity through Home's Perpetuals
 * shortcut and the screens the app opens, to what the screens show and the backend keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class PerpsJobsTest {

    /** The key under which a position row's close action hands the position on. */
    private static final String CLOSE_POSITION = AppStringDecoder.decode(-88031672288461L);

    /**
     * Job 42, a market position: the leverage screen works the liquidation price out for the
     * amount typed and answers the leverage chosen; the position opens at that leverage, its row
     * shows its liquidation price below the entry of a long, and the collateral left the wallet.
     */
    @Test
    public void job42_openMarketPosition() {
        PerpetualsActivity perps = perpetuals("1000");
        type(perps, R.id.et_position_size, "100");
        String handed = text(perps, R.id.tv_liquidation_price);
        perps.findViewById(R.id.tv_select_leverage).performClick();
        Intent asked = next(perps);
        SelectLeverageActivity leverage = open(SelectLeverageActivity.class, asked);
        ((IndicatorSeekBar) leverage.findViewById(R.id.seek_bar)).setProgress(5f);
        assertTrue(!text(leverage, R.id.tv_liquidation_price).equals(handed));
        leverage.findViewById(R.id.relative_confirm).performClick();
        returnResult(perps, asked, leverage);
        assertEquals("5.0x", text(perps, R.id.tv_select_leverage));

        PerpsScreens.openPosition(perps, "100");
        assertEquals("900", usdt());
        FundingRatesModel position = positions().get(0);
        assertEquals(500, usd(position.getSize()), 0.001);
        FundingRatesModel row = handed(positionAction(perps, R.id.count_text), CLOSE_POSITION);
        double liquidation = Double.parseDouble(row.getLiquidationPrice());
        assertTrue(liquidation > 1600 && liquidation < usd(position.getAveragePrice()));
        assertEquals(1, rows(perps, R.id.recycle_positions));
    }

    /**
     * Job 42, a limit order: a long limit below the market waits in the orders list with its
     * collateral paid in, and its cancel button gives the collateral back.
     */
    @Test
    public void job42_limitOrders_waitUntilCancelledOrOpen() {
        PerpetualsActivity perps = perpetuals("1000");
        perps.findViewById(R.id.ctv_limit).performClick();
        type(perps, R.id.et_limit_price, "1500");
        type(perps, R.id.et_position_size, "100");
        perps.findViewById(R.id.relative_confirm).performClick();
        enterPasscode(perps);
        perps.findViewById(R.id.ctv_gmx_order).performClick();
        await(() -> rows(perps, R.id.recycle_orders) == 1);
        assertEquals(1500, usd(orders().get(0).getTriggerPrice()), 0.001);
        assertEquals("900", usdt());

        tapRow(perps.findViewById(R.id.recycle_orders), 0, R.id.tv_action);
        enterPasscode(perps);
        await(() -> rows(perps, R.id.recycle_orders) == 0);
        assertEquals("1000", usdt());
        assertTrue(orders().isEmpty());
    }

    /**
     * Job 43: a position row's close action closes half of it, then the rest with the 100% step;
     * each close pays the collateral's share back and the positions list shows what is left.
     */
    @Test
    public void job43_closePosition_inPartThenInFull() {
        PerpetualsActivity perps = perpetuals("1000");
        PerpsScreens.openPosition(perps, "200");
        GmxCloseActivity close = open(GmxCloseActivity.class, positionAction(perps, R.id.count_text));
        type(close, 2131362181, "100");
        close.findViewById(2131363324).performClick();
        enterPasscode(close);
        await(close::isFinishing);
        assertEquals(100, usd(positions().get(0).getSize()), 0.001);
        assertTrue(Double.parseDouble(usdt()) > 890);

        perps.findViewById(R.id.ctv_open_positions).performClick();
        settle();
        Intent closing = positionAction(perps, R.id.count_text);
        assertEquals(100, usd(handed(closing, CLOSE_POSITION).getSize()), 0.001);
        close = open(GmxCloseActivity.class, closing);
        close.findViewById(2131362826).performClick();
        close.findViewById(2131363324).performClick();
        enterPasscode(close);
        await(close::isFinishing);
        assertTrue(positions().isEmpty());
        assertTrue(Double.parseDouble(usdt()) > 990);
        perps.findViewById(R.id.ctv_open_positions).performClick();
        await(() -> rows(perps, R.id.recycle_positions) == 0);
    }
}
