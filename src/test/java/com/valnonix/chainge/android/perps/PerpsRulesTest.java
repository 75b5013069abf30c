package com.valnonix.chainge.android.perps;

import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.intent;
import static com.valnonix.chainge.android.Screens.open;
import static com.valnonix.chainge.android.Screens.text;
import static com.valnonix.chainge.android.Screens.type;
import static com.valnonix.chainge.android.perps.PerpsScreens.positionRow;
import static com.valnonix.chainge.android.perps.PerpsScreens.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.ConfirmTpSlOrderActivity;
import com.valnonix.chainge.android.activity.SelectLeverageActivity;
import com.valnonix.chainge.android.activity.SelectPairActivity;
import com.valnonix.chainge.android.entity.FundingRatesModel;
import com.valnonix.chainge.android.widget.seekbar.IndicatorSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import backend.PerpsEndpoints;
import strings.AppStringDecoder;

/**
 * The rules that the perpetuals jobs rest on: the pair and leverage pickers of job 42, the
 * position figures that the GMX calculations give a row (jobs 43-45), and the take-profit
 * confirmation of job 44.
 */
@RunWith(RobolectricTestRunner.class)
public class PerpsRulesTest {

    private static int rows(Activity screen, int list) {
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    /**
     * The pair picker lists the markets (the asset type goes under a hidden name, which the
     * stand-in reads by its value), filters them by the typed prefix, shows the empty state when
     * nothing matches, and answers the tapped pair as JSON under a hidden key.
     */
    @Test
    public void pairPicker_filtersByPrefixAndAnswersThePair() {
        signedIn();
        SelectPairActivity picker = open(SelectPairActivity.class, intent(SelectPairActivity.class));
        await(() -> rows(picker, R.id.rv_asset) == 3);
        type(picker, R.id.et_search_asset, "B");
        assertEquals(1, rows(picker, R.id.rv_asset));
        type(picker, R.id.et_search_asset, "xyz");
        assertEquals(View.VISIBLE, picker.findViewById(R.id.empty_view).getVisibility());
        type(picker, R.id.et_search_asset, "");
        assertEquals(3, rows(picker, R.id.rv_asset));
        assertEquals(View.GONE, picker.findViewById(R.id.empty_view).getVisibility());
        RecyclerView list = picker.findViewById(R.id.rv_asset);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.row).performClick();
        assertTrue(picker.isFinishing());
        assertTrue(shadowOf(picker).getResultIntent().getStringExtra(AppStringDecoder.decode(-148191279203533L)).contains("\"ETH\""));
    }

    /**
     * The leverage picker, opened with the trade tab's figures, follows its slider but never
     * answers less than 1x. Its liquidation price stays as handed over: the GMX input strings are
     * joined with hidden separators, which the calculation cannot split.
     */
    @Test
    public void leveragePicker_answersAtLeastOneX() {
        signedIn();
        Intent intent = intent(SelectLeverageActivity.class)
                .putExtra(AppStringDecoder.decode(-147538444174541L), 5f)
                .putExtra(AppStringDecoder.decode(-147602868683981L), "2002")
                .putExtra(AppStringDecoder.decode(-147654408291533L), "Long")
                .putExtra(AppStringDecoder.decode(-147718832800973L), "100")
                .putExtra(AppStringDecoder.decode(-147778962343117L), "USDT")
                .putExtra(AppStringDecoder.decode(-147843386852557L), "ETH")
                .putExtra(AppStringDecoder.decode(-147873451623629L), "$1,640");
        SelectLeverageActivity picker = open(SelectLeverageActivity.class, intent);
        IndicatorSeekBar slider = picker.findViewById(R.id.seek_bar);
        slider.setProgress(0.5f);
        assertEquals("$1,640", text(picker, R.id.tv_liquidation_price));
        picker.findViewById(R.id.relative_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(1f, shadowOf(picker).getResultIntent().getFloatExtra(AppStringDecoder.decode(-147912106329293L), 0f), 0f);
    }

    /**
     * A position row's figures come from the GMX calculations: the leverage is size over
     * collateral, a long is liquidated below its entry and a short above it, and right after
     * opening both are at a loss by the spread and the fee.
     */
    @Test
    public void positionRow_figuresFromTheGmxCalculations() {
        String token = signedIn();
        PerpsEndpoints.increase(token, "ETH", true, "201", "1000");
        FundingRatesModel longPosition = positionRow();
        assertEquals(0, new BigDecimal(longPosition.getLeverage()).compareTo(new BigDecimal("5")));
        assertTrue(new BigDecimal(longPosition.getLiquidationPrice()).compareTo(new BigDecimal("2002")) < 0);
        assertTrue(longPosition.isHasZeroBelow());

        String other = signedIn();
        PerpsEndpoints.increase(other, "ETH", false, "201", "1000");
        FundingRatesModel shortPosition = positionRow();
        assertTrue(new BigDecimal(shortPosition.getLiquidationPrice()).compareTo(new BigDecimal("1998")) > 0);
        assertTrue(shortPosition.isHasZeroBelow());
    }

    /**
     * Confirming a take-profit asks for the decrease-order path. Without the order's figures
     * (handed over under keys that the screen does not read) the request cannot be made; the
     * failure gives the button back and no passcode is asked for.
     */
    @Test
    public void confirmTakeProfit_withoutItsFigures_givesTheButtonBack() {
        signedIn();
        ConfirmTpSlOrderActivity confirm = open(ConfirmTpSlOrderActivity.class, intent(ConfirmTpSlOrderActivity.class));
        View button = confirm.findViewById(R.id.confirmButton_07);
        button.performClick();
        assertFalse(button.isClickable());
        await(button::isClickable);
        assertNull(shadowOf(confirm).peekNextStartedActivity());
    }
}
