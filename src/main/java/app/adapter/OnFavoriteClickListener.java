/*
 * Callback that receives the FavoriteModel of the favorite row the user selected.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.FavoriteModel;

public interface OnFavoriteClickListener {
    /**
     * 收藏选中处理
     * @param model 收藏项
     */
    public void onFavoriteSelected(FavoriteModel model);
}
