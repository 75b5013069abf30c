/*
 * Passes every count, item, id, view-type and stable-id query straight to the wrapped adapter, so
 * the list behaves like the inner one. getView first builds a fresh SwipeMenu and hands it to the
 * subclass's createMenu, then returns the inner adapter's row.
 */
package swipemenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import com.valnonix.chainge.android.common.swipemenulistview.SwipeMenuView;

/**
 * Wraps a list's adapter; each row's menu is handed to createMenu when the row is shown.
 */
public abstract class SwipeMenuAdapter extends BaseAdapter implements WrapperListAdapter {

    private final Context context;
    private final ListAdapter adapter;

    public SwipeMenuAdapter(Context context, ListAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    /**
     * Called on every getView, so it runs again each time a row is shown or redrawn, not once per
     * position.
     */
    public abstract void createMenu(SwipeMenu menu);

    public abstract void onMenuItemClick(SwipeMenuView view, SwipeMenu menu, int index);

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        createMenu(new SwipeMenu(context));
        return adapter.getView(position, convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        // Forwarding the view types keeps convertView recycling matched to the inner adapter's
        // kinds of row.
        return adapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }
}
