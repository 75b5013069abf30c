package com.valnonix.chainge.android.exchange;

import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.open;
import static com.valnonix.chainge.android.Screens.signedIn;
import static com.valnonix.chainge.android.Screens.text;
import static com.valnonix.chainge.android.Screens.type;
import static com.valnonix.chainge.android.exchange.ExchangeScreens.assertAsksNothing;

import android.os.Bundle;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.ExerciseOptionsActivity;
import com.valnonix.chainge.android.activity.RedeemOptionsActivity;
import com.valnonix.chainge.android.activity.WriteCallOptionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the option jobs rest on: an empty or zero amount asks the backend for nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeRulesTest {

    private static Bundle option(String name, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("payments_wealth", name);
        bundle.putInt("options_type", type);
        return bundle;
    }

    @Test
    public void writingAZeroAmountAsksForNoTasks() {
        signedIn();
        WriteCallOptionsActivity screen = open(WriteCallOptionsActivity.class, option("FSN-C", 13));
        await(() -> text(screen, R.id.tv_symbol_name).length() > 0);
        type(screen, R.id.et_option_amount, "0");
        assertAsksNothing(screen, R.id.lay_write_option);
    }

    @Test
    public void redeemingWithNoAmountAsksForNoTasks() {
        signedIn();
        RedeemOptionsActivity screen = open(RedeemOptionsActivity.class, option("FSN-C", 14));
        await(() -> text(screen, R.id.tv_option).length() > 0);
        assertAsksNothing(screen, R.id.layout_confirm);
    }

    @Test
    public void exercisingWithNoQuantityAsksForNoTasks() {
        signedIn();
        Bundle bundle = new Bundle();
        bundle.putString("payments_wealth", "FSN-C");
        ExerciseOptionsActivity screen = open(ExerciseOptionsActivity.class, bundle);
        await(() -> text(screen, R.id.option_name_text).length() > 0);
        assertAsksNothing(screen, R.id.submit_button);
    }
}
