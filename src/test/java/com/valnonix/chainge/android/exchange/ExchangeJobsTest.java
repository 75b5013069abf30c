package com.valnonix.chainge.android.exchange;

import static com.valnonix.chainge.android.Screens.assertOpens;
import static com.valnonix.chainge.android.Screens.assertStopsAtTheHiddenFont;
import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.intent;
import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.Screens.open;
import static com.valnonix.chainge.android.Screens.rootOf;
import static com.valnonix.chainge.android.Screens.signedIn;
import static com.valnonix.chainge.android.Screens.text;
import static com.valnonix.chainge.android.Screens.type;
import static com.valnonix.chainge.android.exchange.ExchangeScreens.assertNoTasks;
import static com.valnonix.chainge.android.exchange.ExchangeScreens.enterPasscode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.CancelOptionsActivity;
import com.valnonix.chainge.android.activity.ClaimRewardsActivity;
import com.valnonix.chainge.android.activity.ExchangeActivity;
import com.valnonix.chainge.android.activity.ExerciseOptionsActivity;
import com.valnonix.chainge.android.activity.PoolsDetailActivity;
import com.valnonix.chainge.android.activity.RedeemOptionsActivity;
import com.valnonix.chainge.android.activity.RemoveLiquidityActivity;
import com.valnonix.chainge.android.activity.SearchWriteOptionsTLActivity;
import com.valnonix.chainge.android.activity.WriteCallOptionsActivity;
import com.valnonix.chainge.android.activity.WritePutOptionsActivity;
import com.valnonix.chainge.android.widget.seekbar.IndicatorSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * One test a job of the exchange (jobs 27-41), each started from the intent that the app's own
 * code builds for its screen, through the app's screens and the backend stand-in, to its result
 * or to the hidden string that stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeJobsTest {

    /**
     * Jobs 27-29, 31, 34, 35 (swap, bridge, spot and futures swaps, adding liquidity, buying and
     * swapping options) run in ExchangeActivity's tabs. The Bank tab's swap card opens it with no
     * extras; it loads its fonts from hidden asset paths and cannot be created
     * (ExchangeActivity.java:399, decode(-76894822089933L)).
     */
    @Test
    public void exchangeTabJobs_stopAtTheHiddenFontPath() {
        signedIn();
        assertStopsAtTheHiddenFont(ExchangeActivity.class, intent(ExchangeActivity.class));
    }

    /**
     * Job 30: the pools tab opens a pool's detail with its pair id under "order_id"
     * (PoolsFragment.java:105). The detail reads the id under a hidden key
     * (PoolsDetailActivity.java:208, decode(-135615614960845L)) and asks for pool 0, which no pool is.
     */
    @Test
    public void job30_poolDetail_readsThePairIdUnderAHiddenKey() {
        signedIn();
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", 1);
        PoolsDetailActivity detail = open(PoolsDetailActivity.class, bundle);
        await(() -> !detail.getLoadingDialog().isShowing());
        assertEquals("", text(detail, R.id.pair_name));
    }

    /** Job 32: the detail's liquidity row opens the removal screen with the pool as JSON. */
    @Test
    public void job32_removeLiquidity_getsThePoolUnderAHiddenKey() {
        signedIn();
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", 1);
        PoolsDetailActivity detail = open(PoolsDetailActivity.class, bundle);
        detail.findViewById(R.id.liquidity_button).performClick();
        RemoveLiquidityActivity screen = follow(detail, RemoveLiquidityActivity.class);
        // The pool's JSON is written under one hidden key (PoolsDetailActivity.java:219,
        // decode(-135654269666509L)) and read under another (RemoveLiquidityActivity.java:142,
        // decode(-141091698263245L)): no pool shows.
        assertEquals("", text(screen, R.id.tokenATextView));
    }

    /** Job 33: the detail's claim row opens the claim screen with the reward amount. */
    @Test
    public void job33_claimRewards_getsNoAmountAndCannotOpen() {
        signedIn();
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", 1);
        PoolsDetailActivity detail = open(PoolsDetailActivity.class, bundle);
        detail.findViewById(R.id.claim_button).performClick();
        Intent claim = next(detail);
        assertOpens(claim, ClaimRewardsActivity.class);
        // The amount is written under one hidden key (PoolsDetailActivity.java:225,
        // decode(-135722989143245L)) and read under another (ClaimRewardsActivity.java:85,
        // decode(-38059727799501L)); the null amount (new BigDecimal(null), line 102) throws.
        RuntimeException thrown = assertThrows(RuntimeException.class,
                () -> Robolectric.buildActivity(ClaimRewardsActivity.class, claim).setup());
        assertTrue(rootOf(thrown) instanceof NullPointerException);
    }

    /** Job 36: the sell-options tab's write row opens the call-writing screen. */
    @Test
    public void job36_writeCallOption_stopsAtThePasscodeReadUnderAHiddenKey() {
        signedIn();
        Bundle bundle = new Bundle();
        bundle.putString("payments_wealth", "FSN-C");
        bundle.putInt("options_type", 13);
        WriteCallOptionsActivity screen = open(WriteCallOptionsActivity.class, bundle);
        await(() -> text(screen, R.id.tv_symbol_name).length() > 0);
        type(screen, R.id.et_option_amount, "2");
        screen.findViewById(R.id.lay_write_option).performClick();
        enterPasscode(screen, "135790");
        // The passcode comes back as "passCode" and is read under a hidden key
        // (WriteCallOptionsActivity.java:184, decode(-175468616500429L)): nothing is signed.
        assertFalse(screen.getLoadingDialog().isShowing());
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }

    /**
     * Job 37: the option tab's write row opens the put-writing screen; its option row loads the put
     * series and opens the picker with them. It stops there: the picker reads the list under a
     * hidden key (SearchWriteOptionsTLActivity.java:97, decode(-146988688360653L)) other than the
     * one written (WritePutOptionsActivity.java:399, decode(-177822258578637L)): nothing to pick.
     */
    @Test
    public void job37_writePutOption_stopsAtThePickerReadingTheSeriesUnderAHiddenKey() {
        signedIn();
        Bundle bundle = new Bundle();
        bundle.putString("payments_wealth", "FSN-P");
        bundle.putInt("options_type", 14);
        WritePutOptionsActivity screen = open(WritePutOptionsActivity.class, bundle);
        await(() -> text(screen, R.id.txtBalanceValue).length() > 0);
        screen.findViewById(R.id.warningLayout).performClick();
        SearchWriteOptionsTLActivity list = follow(screen, SearchWriteOptionsTLActivity.class);
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.optionList)).getAdapter().getItemCount());
    }

    /**
     * Job 38: an asset's redeemable call row opens the redeem screen with the option, type 14 and
     * pair key under plain keys (TransactionPresenter.java:448-454). The screen reads them under
     * hidden keys (RedeemOptionsActivity.java:322-324): it shows the call series, and the redeem
     * path is asked for with no option symbol, which Retrofit's query map refuses: no tasks come.
     */
    @Test
    public void job38_redeemOption_stopsAtTheExtrasReadUnderHiddenKeys() {
        signedIn();
        Bundle bundle = new Bundle();
        bundle.putString("payments_wealth", "FSN-C");
        bundle.putInt("options_type", 14);
        bundle.putString("optionPairKey", "FSN-C/USDT");
        RedeemOptionsActivity screen = open(RedeemOptionsActivity.class, bundle);
        await(() -> text(screen, R.id.tv_option).length() > 0);
        assertEquals(screen.getString(R.string.title_redeem_call_options), text(screen, R.id.tv_view_title));
        type(screen, R.id.edt_amount_input, "1");
        assertNoTasks(screen, R.id.layout_confirm);
    }

    // Job 39 (redeeming a matured time-locked futures position from its asset's detail) takes job 13's
    // path to the detail screen: HomeJobsTest.job13and39_assetTapOpensItsDetailUpToTheHiddenFont.

    /**
     * Job 40: an asset's bought call row offers Exercise, which opens the exercise screen. The
     * passcode comes back as "passCode" and is read under a hidden key
     * (ExerciseOptionsActivity.java:167, decode(-79768155210957L)): nothing is signed.
     */
    @Test
    public void job40_exerciseOption_stopsAtThePasscodeReadUnderAHiddenKey() {
        signedIn();
        Bundle bundle = new Bundle();
        bundle.putString("payments_wealth", "FSN-C");
        bundle.putString("optionPairKey", "FSN-C/USDT");
        ExerciseOptionsActivity screen = open(ExerciseOptionsActivity.class, bundle);
        await(() -> text(screen, R.id.option_name_text).length() > 0);
        ((IndicatorSeekBar) screen.findViewById(R.id.seek_indicator)).setProgress(50);
        screen.findViewById(R.id.submit_button).performClick();
        enterPasscode(screen, "135790");
        assertFalse(screen.getLoadingDialog().isShowing());
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }

    /**
     * Job 41: an asset's written put row opens the cancel screen with the option and type 14 under
     * plain keys (TransactionPresenter.java:456-461). The screen reads them and the pair key under
     * hidden keys (CancelOptionsActivity.java:304-306): it shows the call series, and the cancel
     * path is asked for with no option symbol, which Retrofit's query map refuses: no tasks come.
     */
    @Test
    public void job41_cancelOption_stopsAtTheExtrasReadUnderHiddenKeys() {
        signedIn();
        Bundle bundle = new Bundle();
        bundle.putString("payments_wealth", "FSN-P");
        bundle.putInt("options_type", 14);
        CancelOptionsActivity screen = open(CancelOptionsActivity.class, bundle);
        await(() -> text(screen, R.id.tv_symbol_name).length() > 0);
        assertEquals(screen.getString(R.string.cancel_call_options), text(screen, R.id.tv_cancel_options_title));
        type(screen, R.id.et_option_amount, "1");
        assertNoTasks(screen, R.id.lay_cancel_option);
    }
}
