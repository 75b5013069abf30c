package app.ui.holder;

import android.view.View;

/**
 * Gives ItemAdapter the row layout and the holder over each inflated row.
 */
public interface ItemFactory {

    int getLayoutId();

    BaseItemHolder createViewHolder(View itemView);
}
