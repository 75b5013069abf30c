/*
 * Shows a list of items as RecyclerView rows. Rows are created through an ItemFactory and sized
 * and spaced by an ItemSpacingHelper. In loop mode the list is presented three times over, and
 * each adapter position is mapped back into the list with a modulo. Clicks go through
 * ItemClickHandler, which reads clickListener back from this adapter when the row is clicked.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.holder.BaseItemHolder;
import app.ui.holder.ItemFactory;
import app.adapter.OnItemClickListener;

import java.util.List;

public class ItemAdapter<T> extends RecyclerView.Adapter<BaseItemHolder> {
    protected List<T> items;
    private ItemFactory itemFactory;
    OnItemClickListener clickListener;
    private boolean infiniteLoop;
    private ItemSpacingHelper spacingHelper;

    public ItemAdapter(ItemFactory factory, List<T> items, boolean infiniteLoop) {
        this.itemFactory = factory;
        this.items = items;
        this.infiniteLoop = infiniteLoop;
        this.spacingHelper = new ItemSpacingHelper();
    }

    @NonNull
    @Override
    public BaseItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = itemFactory.getLayoutId();
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        // The row width depends on the parent's current width, so the parent must already be
        // measured when rows are created.
        spacingHelper.setItemWidth(parent, itemView);
        return itemFactory.createViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseItemHolder holder, int position) {
        spacingHelper.applyItemPadding(holder.itemView, position, getItemCount());
        // With 4 items in loop mode there are 12 rows, and position 9 binds item 9 % 4 = 1.
        // Without loop mode every position is below the size, so the modulo leaves it unchanged.
        int realPosition = position % items.size();
        holder.bind(items.get(realPosition));
        if (clickListener != null) {
            // The handler is given the list index, not the adapter position. A row bound while no
            // listener is set gets no handler until it is bound again.
            holder.itemView.setOnClickListener(new ItemClickHandler(this, realPosition));
        }
    }

    @Override
    public int getItemCount() {
        // Checking for an empty list first keeps loop mode at 0 rows. Unlike getRealItemCount,
        // this method needs items to be non-null.
        if (items.size() == 0) return 0;
        // In loop mode the list is repeated three times
        return infiniteLoop ? items.size() * 3 : items.size();
    }

    public void setClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public boolean isInfiniteLoop() {
        return infiniteLoop;
    }

    public int getRealItemCount() {
        return items != null ? items.size() : 0;
    }
}
