/*
 * Holds the views of one chain gas detail row for a RecyclerView: a row container, a divider, a
 * title, an icon, a value and four message texts. Each is looked up once when the holder is built,
 * so binding code can set them directly.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

public class ChainGasDetailViewHolder extends RecyclerView.ViewHolder{
    public LinearLayout row;
    public TextView titleText;
    public ImageView iconView;
    public TextView valueText;
    public TextView subText1;
    public TextView subText2;
    public TextView subText3;
    public TextView subText4;
    public View divider;

    /**
     * subText1 to subText4 map in order to the msg, msg_1, msg_2 and msg_3 views, so their
     * numbering is offset by one from the ids.
     */
    public ChainGasDetailViewHolder(View itemView) {
        super(itemView);
        row = itemView.findViewById(R.id.item_chain_gas_detail_row);
        divider = itemView.findViewById(R.id.item_chain_gas_detail_divider);
        titleText = itemView.findViewById(R.id.item_chain_gas_detail_title_text);
        iconView = itemView.findViewById(R.id.item_chain_gas_detail_icon);
        valueText = itemView.findViewById(R.id.item_chain_gas_detail_value);
        subText1 = itemView.findViewById(R.id.item_chain_gas_detail_msg);
        subText2 = itemView.findViewById(R.id.item_chain_gas_detail_msg_1);
        subText3 = itemView.findViewById(R.id.item_chain_gas_detail_msg_2);
        subText4 = itemView.findViewById(R.id.item_chain_gas_detail_msg_3);
    }
}
