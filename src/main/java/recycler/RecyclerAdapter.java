/*
 * Binds a list of items to a RecyclerView using one row layout. setData swaps the list and
 * redraws, onCreateViewHolder inflates a row and wires its tap, and onBindViewHolder hands each
 * row and its item to the subclass's bindData. Item count and binding both read the same data
 * list.
 */
package recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list in a RecyclerView, one row layout for every item; subclasses fill each row in
 * bindData. A tap on a row goes to the OnItemClickListener with the row's position.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {

    protected final RecyclerView recyclerView;
    private final int itemLayoutId;
    protected List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public RecyclerAdapter(RecyclerView recyclerView, int itemLayoutId) {
        this.recyclerView = recyclerView;
        this.itemLayoutId = itemLayoutId;
    }

    public void setData(List<T> data) {
        // A null list becomes empty, so getItemCount and onBindViewHolder never read null. A
        // non-null list is kept as given, so later changes to it show only after another notify.
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerHolder holder = new RecyclerHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the row is tapped, not when it is bound, because rows
                // are reused and can shift. NO_POSITION means the row is being removed or laid
                // out, so that tap is dropped.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(recyclerView, view, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        bindData(holder, position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    protected abstract void bindData(RecyclerHolder holder, int position, T item);
}
