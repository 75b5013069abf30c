/*
 * Callback that receives the CoinModel of a chain row the user tapped.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.CoinModel;

public interface ChainClickListener {
    void onChainClick(CoinModel coinModel);
}
