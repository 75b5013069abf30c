/*
 * Lists strings with a one-based index and a trailing icon; tapping the icon reports the row
 * position to an OnItemClickListener. As an ItemMoveListener it reorders rows by passing both
 * positions to AppUtils.swapListItems on its list. setItemsHideIndex sets a flag that hides the
 * icon on every row.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.service.ItemMoveListener;

import java.util.List;

public class StringItemAdapter extends RecyclerView.Adapter<StringItemHolder> implements ItemMoveListener {
   private Context context;
   private View inflatedView;
   private List<String> items;
   private boolean indexHidden;
   private OnItemClickListener listener;

   public StringItemAdapter(Context context) {
      this.context = context;
   }

   private void onItemClick(int position, View view) {
      if (this.listener != null) {
         this.listener.onItemClick(position);
      }
   }

   public void setItemsHideIndex(List<String> items, boolean hide) {
      this.items = items;
      this.indexHidden = hide;
      this.notifyDataSetChanged();
   }

   public void setItems(List<String> items) {
      this.items = items;
      this.notifyDataSetChanged();
   }

   @Override
   public StringItemHolder onCreateViewHolder(ViewGroup _parent, int type){
      this.inflatedView = LayoutInflater.from(this.context)
              .inflate(R.layout.item_string_list, _parent, false);
      return new StringItemHolder(this.inflatedView);
   }

   @Override
   public void onBindViewHolder(StringItemHolder holder, int position){
      holder.tx_index.setText(String.valueOf(position + 1));
      String address = this.items.get(position);
      holder.tx_value.setText(address);
      // The icon shows only when indexHidden is false and the string is neither null nor empty.
      // The index text is set on every row whatever the flag is.
      holder.img_right.setVisibility(!this.indexHidden && !TextUtils.isEmpty(address) ? View.VISIBLE : View.GONE);
      // The lambda captures the bind-time position; onItemMove ends with a full redraw, so the
      // captured positions are rebound after each move.
      holder.img_right.setOnClickListener(view -> this.onItemClick(position, view));
   }

   @Override
   public void onItemMove(int fromPosition, int toPosition) {
      // The move is announced before the list changes. notifyDataSetChanged then rebinds all rows,
      // so index numbers follow the new order.
      notifyItemMoved(fromPosition, toPosition);
      AppUtils.swapListItems(this.items, fromPosition, toPosition);
      notifyDataSetChanged();
   }

   public void setOnItemClickListener(OnItemClickListener listener) {
      this.listener = listener;
   }

   @Override
   public int getItemCount() {
      return this.items != null ? this.items.size() : 0;
   }
}
