/*
 * Callback that receives the CoinModel of a coin row the user tapped.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.CoinModel;

public interface CoinClickListener {
    void onCoinClick(CoinModel coinModel);
}
