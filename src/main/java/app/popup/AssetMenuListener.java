/*
 * Reports a chosen menu item with the position given to the menu.
 */
package app.popup;

import com.valnonix.chainge.android.entity.AssetMenuModel;

/**
 * 菜单选择回调
 */
public interface AssetMenuListener {
    void onMenuItemSelected(AssetMenuModel item, int position);
}
