/*
 * Caches the four views of one item_order_filter row. They are looked up by id once in the
 * constructor, so OrderFilterAdapter can rebind them without searching the view tree again.
 */
package app.adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class OrderFilterHolder extends RecyclerView.ViewHolder {
   public ImageView iconView;
   public RelativeLayout root;
   public TextView nameText;
   public CheckedTextView checkedText;

   public OrderFilterHolder(View itemView) {
      super(itemView);
      this.root = itemView.findViewById(R.id.root);
      this.iconView = itemView.findViewById(R.id.icon);
      this.nameText = itemView.findViewById(R.id.text);
      this.checkedText = itemView.findViewById(R.id.checkbox);
   }
}
