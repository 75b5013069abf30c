package com.valnonix.chainge.android.perps;

import static com.valnonix.chainge.android.Screens.PASSCODE;
import static com.valnonix.chainge.android.Screens.intent;
import static com.valnonix.chainge.android.Screens.walletWithPasscode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.Screens;
import com.valnonix.chainge.android.adapter.PositionsAdapter;
import com.valnonix.chainge.android.api.ApiService;
import com.valnonix.chainge.android.entity.FundingRatesModel;
import com.valnonix.chainge.android.entity.GmxPositionsModel;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.callback2.ApiClient;
import app.util.JsonUtils;

/** The perpetuals tab's figures and position rows that the perpetuals tests share. */
final class PerpsScreens {

    private PerpsScreens() {
    }

    /** A signed-in device with a wallet that the passcode opens; returns its header token. */
    static String signedIn() {
        String token = Screens.signedIn();
        walletWithPasscode(PASSCODE);
        return token;
    }

    /** The global data and positions as the trade tab reads them, through the app's API. */
    static GmxPositionsModel globalData() {
        return ApiClient.getInstance(RuntimeEnvironment.getApplication()).create(ApiService.class)
                .getGlobalData().toBlocking().first().getData();
    }

    /**
     * The device's first position as its row in the trade tab shows it: PositionsAdapter binds it
     * with the market and funding data, which fills the figures that the row's actions hand on.
     */
    static FundingRatesModel positionRow() {
        GmxPositionsModel global = globalData();
        List<FundingRatesModel> positions = ApiClient.getInstance(RuntimeEnvironment.getApplication())
                .create(ApiService.class).getPositions().toBlocking().first().getData().getList();
        PositionsAdapter adapter = new PositionsAdapter(RuntimeEnvironment.getApplication());
        adapter.updateData(positions, global.getGmxMarketPriceList(), global.getGmxFundingRatesList());
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return positions.get(0);
    }

    /** The edit-collateral intent of a position row's action 8 (PositionActionListener). */
    static Intent collateralIntent(Class<? extends Activity> screen, FundingRatesModel position) {
        Bundle bundle = new Bundle();
        bundle.putString("cumulativeRate", globalData().getGmxFundingRatesList().get(position.getOpenSymbol()).getCumulativeFundingRates());
        bundle.putString("positionsGmx", JsonUtils.toJsonString(position));
        return intent(screen, bundle);
    }
}
