package com.valnonix.chainge.android.bank;

import static com.valnonix.chainge.android.Screens.assertOpens;
import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.bank.BankScreens.BANK_TAB;
import static com.valnonix.chainge.android.bank.BankScreens.tab;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.Screens;
import com.valnonix.chainge.android.activity.ExchangeActivity;
import com.valnonix.chainge.android.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.trade.BankFragment;

/** The rules, branches and error paths that the Bank-tab, earn, DAO and escrow jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class BankRulesTest {

    // With nothing to claim the Bank tab shows its empty view, and its button then leads to the
    // exchange's swap (dexType 1) instead of the claim (dexType 8).
    @Test
    public void bankTabWithoutRewardsOffersASwap() {
        MainActivity main = Screens.main();
        BankFragment bank = tab(main, BANK_TAB, BankFragment.class);
        View empty = bank.getView().findViewById(R.id.tv_empty);
        await(() -> empty.getVisibility() == View.VISIBLE);
        bank.getView().findViewById(R.id.tv_claim).performClick();
        Intent exchange = next(main);
        assertOpens(exchange, ExchangeActivity.class);
        assertEquals(1, exchange.getBundleExtra("intent_bundle").getInt("dexType"));
    }
}
