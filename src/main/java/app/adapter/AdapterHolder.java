/*
 * A RecyclerView view holder that only wraps the item view and keeps the PositionsAdapter passed
 * in, fixed after construction.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.adapter.PositionsAdapter;

public class AdapterHolder extends RecyclerView.ViewHolder {
    final PositionsAdapter adapter;

    public AdapterHolder(PositionsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
