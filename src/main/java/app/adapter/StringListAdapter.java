/*
 * Shows a list of strings as simple text rows in a RecyclerView. setList swaps in the list and
 * redraws every row. A tap on a row's text view passes that text to the listener, if one is set.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

import java.util.List;

public class StringListAdapter extends RecyclerView.Adapter<StringViewHolder> {

    private Context context;
    private List<String> items;
    private OnStringClickListener clickListener;
    private View itemView;

    public StringListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Reads the string from the holder's text view at tap time, so it reports whatever that row
     * last bound; without a listener nothing happens.
     */
    private void onItemClick(StringViewHolder holder, View v) {
        if (clickListener != null) {
            clickListener.onStringClick(holder.text.getText().toString());
        }
    }

    public void setList(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StringViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_simple_text, parent, false);
        return new StringViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull StringViewHolder holder, int position) {
        holder.text.setText(items.get(position));
        holder.text.setOnClickListener(v -> onItemClick(holder, v));
    }

    public void setOnItemClickListener(OnStringClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setList call, counts as empty.
        return items != null ? items.size() : 0;
    }
}
