package app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

/**
 * Holder for a row with a single text label, with views looked up once per inflated row.
 */
class PairViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout row;
    public TextView label;

    public PairViewHolder(@NonNull View itemView) {
        super(itemView);
        row = itemView.findViewById(R.id.row);
        label = itemView.findViewById(R.id.label);
    }
}
