/*
 * Receives the whole filter list after OrderFilterAdapter toggles an entry.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.OrderFilter;

import java.util.List;

public interface OnFiltersChangedListener {
   void onFiltersChanged(List<OrderFilter> filters);
}
