/*
 * Row holder that caches each child view it looks up by id, so getView searches the row's view
 * tree once per id and setText can chain on it.
 */
package recycler;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a RecyclerAdapter; finds the row's views by id once and keeps them.
 */
public class RecyclerHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: asking for the wrong view type for an id fails only where the caller
        // uses the result.
        return (T) view;
    }

    public RecyclerHolder setText(int id, String text) {
        TextView textView = getView(id);
        textView.setText(text);
        return this;
    }
}
