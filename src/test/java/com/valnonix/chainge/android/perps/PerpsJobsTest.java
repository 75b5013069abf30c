package com.valnonix.chainge.android.perps;

import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.Screens.open;
import static com.valnonix.chainge.android.Screens.returnResult;
import static com.valnonix.chainge.android.Screens.tapRow;
import static com.valnonix.chainge.android.Screens.text;
import static com.valnonix.chainge.android.Screens.type;
import static com.valnonix.chainge.android.perps.PerpsScreens.enterPasscode;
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

import app.util.JsonUtils;
import strings.AppStringDecoder;

/**
 * One test a job of the perpetuals (jobs 42-47), each from MainActivity through Home's Perpetuals
 * shortcut and the screens the app opens, to what the screens show and the backend keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class PerpsJobsTest {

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
        FundingRatesModel row = JsonUtils.fromJsonClass(positionAction(perps, R.id.count_text)
                .getStringExtra(AppStringDecoder.decode(-88031672288461L)), FundingRatesModel.class);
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
}
