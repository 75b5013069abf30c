/*
 * Looks up the dividers, label and icon of one menu row once, when the holder is created, so
 * binding can set them without searching the layout again.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class AssetMenuHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private, so only code in app.adapter, such as AssetMenuAdapter, reads them.
     */
    View topDivider, bottomDivider;
    public TextView nameView;
    public ImageView iconView;

    public AssetMenuHolder(@NonNull View itemView) {
        super(itemView);

        topDivider = (View) itemView.findViewById(R.id.groupDividerTop);
        nameView = (TextView) itemView.findViewById(R.id.TextViewLabel);
        iconView = (ImageView) itemView.findViewById(R.id.ImgViewIcon);
        bottomDivider = (View) itemView.findViewById(R.id.groupDividerBottom);

    }
}
