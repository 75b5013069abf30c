package com.valnonix.chainge.android.perps;

import static com.valnonix.chainge.android.Screens.assertStopsAtTheHiddenKeyboardService;
import static com.valnonix.chainge.android.Screens.assertStopsAtTheHiddenFont;
import static com.valnonix.chainge.android.Screens.intent;
import static com.valnonix.chainge.android.Screens.open;
import static com.valnonix.chainge.android.Screens.text;
import static com.valnonix.chainge.android.perps.PerpsScreens.collateralIntent;
import static com.valnonix.chainge.android.perps.PerpsScreens.positionRow;
import static com.valnonix.chainge.android.perps.PerpsScreens.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.AdjustLeverageActivity;
import com.valnonix.chainge.android.activity.ClpTokensOptionsActivity;
import com.valnonix.chainge.android.activity.GmxCloseActivity;
import com.valnonix.chainge.android.activity.GmxCollateralEditActivity;
import com.valnonix.chainge.android.activity.GmxLeaderboardActivity;
import com.valnonix.chainge.android.activity.PerpetualsActivity;
import com.valnonix.chainge.android.activity.SetTpSlActivity;
import com.valnonix.chainge.android.entity.FundingRatesModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.util.JsonUtils;
import backend.PerpsEndpoints;

/**
 * One test a job of the perpetuals (jobs 42-47), each started from the intent that the app's own
 * code builds for its screen, through the app's screens and the backend stand-in, to its result
 * or to the hidden string that stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class PerpsJobsTest {

    /**
     * Jobs 42 and 46 (opening a position; buying, selling and claiming CLP) run in
     * PerpetualsActivity's two tabs. The home tab's perpetuals card opens it with dexType 9; it
     * loads its fonts from hidden asset paths and cannot be created.
     */
    @Test
    public void job42and46_perpetualsTabs_stopAtTheHiddenFontPath() {
        signedIn();
        Bundle bundle = new Bundle();
        bundle.putInt("dexType", 9);
        assertStopsAtTheHiddenFont(PerpetualsActivity.class, intent(PerpetualsActivity.class, bundle));
    }

    /** Job 43: a position row's close action hands the position over under a hidden key. */
    @Test
    public void job43_closePosition_getsNoPositionUnderTheHiddenKey() {
        String token = signedIn();
        PerpsEndpoints.increase(token, "ETH", true, "200", "1000");
        FundingRatesModel position = positionRow();
        GmxCloseActivity close = open(GmxCloseActivity.class,
                intent(GmxCloseActivity.class).putExtra("positionsGmx", JsonUtils.toJsonString(position)));
        // The screen reads the position under another key: no symbol, the fallback title.
        assertEquals("", text(close, R.id.ctv_open_symbol));
        assertEquals("88104686732493", text(close, R.id.tv_position_symbol));
        // Any tap first hides the keyboard through the input method service asked for by a
        // hidden name, which answers null.
        assertThrows(NullPointerException.class, () -> close.findViewById(R.id.relative_confirm).performClick());
    }

    /** Job 44: a position row's take-profit action hands the position over under a hidden key. */
    @Test
    public void job44_setTakeProfit_getsNoPositionUnderTheHiddenKey() {
        String token = signedIn();
        PerpsEndpoints.increase(token, "ETH", true, "200", "1000");
        FundingRatesModel position = positionRow();
        SetTpSlActivity screen = open(SetTpSlActivity.class, intent(SetTpSlActivity.class)
                .putExtra("tpOrSl", 1).putExtra("positionsGmx", JsonUtils.toJsonString(position)));
        assertEquals("150630820627661", text(screen, R.id.tv_tpsl_symbol));
        assertThrows(NullPointerException.class, () -> screen.findViewById(R.id.relative_confirm).performClick());
    }

    /**
     * Job 45: a position row's collateral action opens the editor with the position and its
     * funding rate. The editor shows its deposit tab at once, and hiding the keyboard first asks
     * for the input method service under a hidden name, which answers null: it cannot be created.
     */
    @Test
    public void job45_editCollateral_stopsAtTheHiddenInputMethodName() {
        String token = signedIn();
        PerpsEndpoints.increase(token, "ETH", true, "200", "1000");
        Intent intent = collateralIntent(GmxCollateralEditActivity.class, positionRow());
        assertStopsAtTheHiddenKeyboardService(() -> Robolectric.buildActivity(GmxCollateralEditActivity.class, intent).setup());
    }

    /** Job 45, leverage: the row's leverage action passes the leverage under a name that the screen reads under another. */
    @Test
    public void job45_adjustLeverage_getsTheLeverageUnderAHiddenKey() {
        signedIn();
        AdjustLeverageActivity screen = open(AdjustLeverageActivity.class,
                intent(AdjustLeverageActivity.class).putExtra("selectLeverage", 5f));
        screen.findViewById(R.id.rl_confirm).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(1f, shadowOf(screen).getResultIntent().getFloatExtra("20884153582797", 0f), 0f);
    }

    /** Job 46, choosing what buys CLP: the token options screen answers the chosen symbol. */
    @Test
    public void job46_clpTokenOptions_answerTheChosenToken() throws Exception {
        signedIn();
        Map<String, FundingRatesModel> options = PerpsScreens.globalData().getGmxAvailableLiquidityList();
        ClpTokensOptionsActivity screen = open(ClpTokensOptionsActivity.class,
                intent(ClpTokensOptionsActivity.class).putExtra("tokenOptions", JsonUtils.toJsonString(options)));
        RecyclerView list = screen.findViewById(R.id.tokenList);
        assertEquals(options.size(), list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        row.itemView.findViewById(R.id.item_swap_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(options.containsKey(shadowOf(screen).getResultIntent().getStringExtra("buyWithSymbol")));
    }

    /**
     * Job 47: PerpetualsActivity's help button opens the leaderboard, which shows its first tab
     * at once; hiding the keyboard asks for the input method service under a hidden name, which
     * answers null: it cannot be created.
     */
    @Test
    public void job47_leaderboard_stopsAtTheHiddenInputMethodName() {
        String token = signedIn();
        PerpsEndpoints.increase(token, "BTC", false, "500", "2000");
        assertStopsAtTheHiddenKeyboardService(() -> Robolectric.buildActivity(GmxLeaderboardActivity.class, intent(GmxLeaderboardActivity.class)).setup());
    }
}
