/*
 * Holds the index text, value text and trailing icon of one row. Each is found by id once in the
 * constructor and reused by StringItemAdapter on each bind.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class StringItemHolder extends RecyclerView.ViewHolder {
   TextView tx_index;
   TextView tx_value;
   ImageView img_right;

   public StringItemHolder(View itemView) {
      super(itemView);
      this.tx_index = itemView.findViewById(R.id.address_index);
      this.tx_value = itemView.findViewById(R.id.address_value);
      this.img_right = itemView.findViewById(R.id.iv_del_warning);
   }
}
