/*
 * Holds one legend row's container, color dot and symbol text, looked up once when the holder is
 * built so ClpColorAdapter can bind them directly.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class ClpColorViewHolder extends RecyclerView.ViewHolder {
    TextView symbolText;
    ImageView colorDot;
    View container;

    public ClpColorViewHolder(@NonNull View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.item_container);
        colorDot = itemView.findViewById(R.id.item_color);
        symbolText = itemView.findViewById(R.id.item_symbol_text);
    }
}
