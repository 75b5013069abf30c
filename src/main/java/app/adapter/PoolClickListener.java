/*
 * Callback that PoolsAdapter invokes with the tapped row's PoolsModel.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.PoolsModel;

public interface PoolClickListener {
    void onPoolClick(PoolsModel pool);
}
