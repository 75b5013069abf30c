/*
 * Shows order filters as checkable rows and rewrites their checked flags when one is tapped. It
 * then passes the whole list to a listener and redraws. The list given to setFilters is edited in
 * place, so the caller's filter objects carry the new flags. List index 0 is kept apart from the
 * other entries, and single filters act like radio buttons.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.OrderFilter;

import java.util.List;

public class OrderFilterAdapter extends RecyclerView.Adapter<OrderFilterHolder> {
   private Context context;
   private View inflatedView;
   private List<OrderFilter> filters;
   private OnFiltersChangedListener listener;

   public OrderFilterAdapter(Context context) {
      this.context = context;
   }

   private void onFilterClick(OrderFilter filter, View view) {
      this.toggleFilter(filter);
   }

   private void toggleFilter(OrderFilter filter) {
      boolean isChecked = filter.isCheck();
      // For a single filter every entry is rewritten. Only the one whose getPosition matches is
      // set, and only if it was unchecked. For example, with entry 1 checked, tapping 1 clears all
      // entries and tapping 2 checks only 2.
      if (filter.isSingle()) {
         for (OrderFilter f : this.filters) {
            f.setCheck(filter.getPosition() == f.getPosition() && !isChecked);
         }
      } else if (filter.getPosition() != 0) {
         filter.setCheck(!isChecked);
         boolean allChecked = true;

         for (int i = 1; i < this.filters.size(); i++) {
            if (!this.filters.get(i).isCheck()) {
               allChecked = false;
               break;
            }
         }

         // Once every other entry is checked, the first entry takes their place
         if (allChecked) {
            this.filters.get(0).setCheck(true);

            for (int i = 1; i < this.filters.size(); i++) {
               this.filters.get(i).setCheck(false);
            }
         } else {
            this.filters.get(0).setCheck(false);
         }
      } else {
         // Tapping position zero flips it and clears every entry from index 1 on, so no other
         // entry stays checked after this branch.
         filter.setCheck(!isChecked);

         for (int i = 1; i < this.filters.size(); i++) {
            this.filters.get(i).setCheck(false);
         }
      }

      // The listener gets the same list object that was just edited.
      if (this.listener != null) {
         this.listener.onFiltersChanged(this.filters);
      }

      this.notifyDataSetChanged();
   }

   public void setFilters(List<OrderFilter> filters) {
      this.filters = filters;
      this.notifyDataSetChanged();
   }

   @Override
   public OrderFilterHolder onCreateViewHolder(ViewGroup _parent, int type){
      this.inflatedView = LayoutInflater.from(this.context)
              .inflate(R.layout.item_order_filter, _parent, false);
      return new OrderFilterHolder(this.inflatedView);
   }

   @Override
   public void onBindViewHolder(OrderFilterHolder holder, int position){
      OrderFilter filter = this.filters.get(position);
      holder.root.setBackgroundColor(this.context.getColor(filter.isCheck() ? R.color.break_line_color : R.color.title_bg_color));
      holder.nameText.setText(filter.getName());
      if (filter.getIconRes() > 0) {
         holder.iconView.setVisibility(View.VISIBLE);
         holder.iconView.setBackgroundResource(filter.getIconRes());
      } else {
         holder.iconView.setVisibility(View.GONE);
      }

      holder.checkedText.setChecked(filter.isCheck());
      holder.root.setOnClickListener(view -> this.onFilterClick(filter, view));
   }

   public void setOnFilterChangedListener(OnFiltersChangedListener listener) {
      this.listener = listener;
   }

   @Override
   public int getItemCount() {
      return this.filters != null ? this.filters.size() : 0;
   }
}
