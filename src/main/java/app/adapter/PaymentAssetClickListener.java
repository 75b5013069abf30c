/*
 * Callback that receives the WealthAssets entry of a payment asset row the user tapped.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.WealthAssets;

public interface PaymentAssetClickListener {
    void onAssetClick(WealthAssets wealthAssets);
}
