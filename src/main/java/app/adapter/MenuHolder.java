/*
 * Holds the container, icon and label of one menu tile, found once when the holder is built so
 * that MenuAdapter can set them on each bind.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class MenuHolder extends RecyclerView.ViewHolder {

    public LinearLayout container;
    public ImageView iconView;
    public TextView labelView;

    public MenuHolder(@NonNull View itemView) {
        super(itemView);
        // These ids must exist in the inflated tile layout, or the fields stay null and binding
        // fails.
        container = itemView.findViewById(R.id.functionContainer);
        iconView  = itemView.findViewById(R.id.functionIcon);
        labelView = itemView.findViewById(R.id.functionName);
    }
}
