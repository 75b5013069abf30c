package app.adapter;

import com.valnonix.chainge.android.entity.WealthAssets;

public interface WealthAssetClickListener2 {
    /**
     * Gets the model of the row that was tapped.
     */
    void onAssetClick(WealthAssets wealthAssets);
}
