/*
 * Caches the views of one RecyclerView row, looking each one up by id once in the constructor so
 * that binding code reads these fields instead of searching the view tree. A view that is absent
 * from the inflated layout leaves its field null, and callers must allow for that.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class ItemViewHolder extends RecyclerView.ViewHolder {
    LinearLayout rowContainer;
    public View divider;
    public ImageView icon;
    public TextView title;
    public TextView subtitle;
    public TextView value1;
    public TextView value2;
    public TextView value3;
    public TextView value4;
    public TextView value5;

    public ItemViewHolder(View itemView) {
        super(itemView);
        rowContainer = itemView.findViewById(R.id.row_container);
        divider = itemView.findViewById(R.id.divider);
        icon = itemView.findViewById(R.id.icon);
        title = itemView.findViewById(R.id.title);
        subtitle = itemView.findViewById(R.id.subtitle);
        value1 = itemView.findViewById(R.id.value1);
        value2 = itemView.findViewById(R.id.value2);
        value3 = itemView.findViewById(R.id.value3);
        value4 = itemView.findViewById(R.id.value4);
        value5 = itemView.findViewById(R.id.value5);
    }
}
