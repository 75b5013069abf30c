package com.valnonix.chainge.android.adapter;

import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.Screens.row;
import static com.valnonix.chainge.android.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.Screens;
import com.valnonix.chainge.android.activity.AssetsDetailActivity;
import com.valnonix.chainge.android.activity.MainActivity;
import com.valnonix.chainge.android.activity.ManagerAssetActivity;
import com.valnonix.chainge.android.home.HomeScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The Home tab's asset list: its second tab shows the compact rows, whose tap opens the asset,
 * long press opens the asset's summary and footer opens the asset manager.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetListAdapterTest {

    @Test
    public void compactRowsRouteTheirTouches() {
        MainActivity main = HomeScreens.main();
        RecyclerView assets = HomeScreens.assets(HomeScreens.home(main));
        tap(main, R.id.tab_credit_card);
        View eth = row(assets, 0);
        assertTrue(eth.findViewById(R.id.item_container_card) != null);

        tap(eth.findViewById(R.id.item_container_card));
        AssetsDetailActivity detail = Screens.follow(main, AssetsDetailActivity.class);
        // back to Home with the asset's own back control
        tap(detail.findViewById(2131361924));
        assertTrue(detail.isFinishing());

        Screens.longPress(eth.findViewById(R.id.item_container_card));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals("ETH", ((TextView) Screens.popup().findViewById(R.id.asset_tv_symbol)).getText().toString());

        // the footer closes the last row
        assets.scrollToPosition(2);
        tap(row(assets, 2).findViewById(R.id.child_frag_footer_card));
        assertEquals(ManagerAssetActivity.class.getName(), next(main).getComponent().getClassName());
    }
}
