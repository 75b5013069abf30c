package com.valnonix.chainge.android.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.me.com.appbase.BaseActivity;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.WealthAssets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.WealthAssetsListener;

/**
 * The wallet's asset list: the view mode picks the row kind for every row, and a row's tap, long
 * press and footer reach the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetListAdapterTest {

    public static class Host extends BaseActivity {
    }

    @Test
    public void viewModeChoosesTheRowAndRowsRouteTheirTouches() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        WealthAssets eth = new WealthAssets();
        eth.setName("ETH");
        eth.setFullName("Ether");
        eth.setCoinValue("1.5");
        eth.setUsdtCoinValue("3000");
        eth.setShowDecimal(2);
        List<String> events = new ArrayList<>();
        AssetListAdapter adapter = new AssetListAdapter(host);
        adapter.setListener(new WealthAssetsListener() {
            @Override
            public void onAssetSelected(WealthAssets asset) {
                events.add("selected " + asset.getName());
            }

            @Override
            public void onAssetDeselected(WealthAssets asset) {
                events.add("tapped " + asset.getName());
            }

            @Override
            public void onRefresh() {
                events.add("refresh");
            }
        });
        FrameLayout parent = new FrameLayout(host);

        adapter.setData(Arrays.asList(eth), 0, false);
        assertTrue(adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)) instanceof AssetDetailViewHolder);

        adapter.setData(Arrays.asList(eth), 1, false);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        assertTrue(holder instanceof AssetCompactViewHolder);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.item_container_card).performClick();
        holder.itemView.findViewById(R.id.child_frag_footer_card).performClick();
        holder.itemView.findViewById(R.id.item_container_card).performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(Arrays.asList("tapped ETH", "refresh", "selected ETH"), events);
    }
}
