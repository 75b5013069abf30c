/*
 * Callback that MenuAdapter calls with the entry of the tapped tile.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.AssetMenuModel;

public interface MenuListener {
    void onMenuSelected(AssetMenuModel menu);
}
