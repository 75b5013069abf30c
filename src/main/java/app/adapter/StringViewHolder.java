/*
 * Holds the single text view of a simple text row, found once when the holder is built;
 * StringListAdapter binds it.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class StringViewHolder extends RecyclerView.ViewHolder {
    public TextView text;

    public StringViewHolder(View itemView) {
        super(itemView);
        text = itemView.findViewById(R.id.text);
    }
}
