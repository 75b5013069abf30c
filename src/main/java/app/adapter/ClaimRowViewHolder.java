/*
 * Holds one claim row's child views, looked up once by resource id when the holder is built so
 * that binding code can set them directly through the public fields.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

public class ClaimRowViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public TextView label, amountText, dateText, statusText, valueText;
    public ImageView icon;
    public View divider;

    public ClaimRowViewHolder(View view){
        super(view);
        container = view.findViewById(R.id.container);
        // The divider is found under the id view_first, and findViewById returns null for any id
        // the inflated layout lacks.
        divider = view.findViewById(R.id.view_first);
        label = view.findViewById(R.id.label);
        icon = view.findViewById(R.id.img_open_type);
        amountText = view.findViewById(R.id.amount);
        dateText = view.findViewById(R.id.date);
        statusText = view.findViewById(R.id.status);
        valueText = view.findViewById(R.id.value);
    }
}
