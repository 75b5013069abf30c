/*
 * Holds the root layout, icon and four text views of one row, resolved by id once in the
 * constructor. valueText and amountText load total_amount and total_amount_cn, and subtitleText
 * loads category_name_cn, so match views by id rather than by field name when editing the layout.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class TotalAssetsHolder extends RecyclerView.ViewHolder {
   public RelativeLayout rootLayout;
   public ImageView iconView;
   public TextView titleText;
   public TextView valueText;
   public TextView subtitleText;
   public TextView amountText;

   public TotalAssetsHolder(View itemView) {
      super(itemView);
      this.rootLayout = itemView.findViewById(R.id.rl_root);
      this.iconView = itemView.findViewById(R.id.category_icon);
      this.titleText = itemView.findViewById(R.id.category_name_en);
      this.valueText = itemView.findViewById(R.id.total_amount);
      this.subtitleText = itemView.findViewById(R.id.category_name_cn);
      this.amountText = itemView.findViewById(R.id.total_amount_cn);
   }
}
