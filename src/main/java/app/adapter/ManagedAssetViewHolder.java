/*
 * Looks up and keeps references to the views of one asset row so that AssetsAdapter can fill and
 * toggle them on every bind without searching the layout again. Every lookup happens once in the
 * constructor. The two action areas have package access because the adapter flips their visibility
 * from its click handlers.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class ManagedAssetViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView nameText;
    public TextView fullNameText;
    public TextView valueText;
    public TextView decimalText;
    public LinearLayout rowLayout;
    public LinearLayout actionLayout;
    public View divider;
    private ImageView statusIcon;
    LinearLayout firstActionLayout;
    private ImageView firstActionIcon;
    LinearLayout secondActionLayout;
    private ImageView secondActionIcon;


    /**
     * The inflated row must contain every one of these ids; a missing id leaves its field null,
     * and the adapter then fails when it first touches that view.
     */
    public ManagedAssetViewHolder(View itemView) {
        super(itemView);
        divider = itemView.findViewById(R.id.divider);
        rowLayout = itemView.findViewById(R.id.layout_row);
        actionLayout = itemView.findViewById(R.id.layout_funtion);
        iconView = itemView.findViewById(R.id.image_logo);
        nameText = itemView.findViewById(R.id.txt_name);
        fullNameText = itemView.findViewById(R.id.txt_second_line);
        valueText = itemView.findViewById(R.id.text_asset_value);
        decimalText = itemView.findViewById(R.id.text_decimal_name);
        statusIcon = itemView.findViewById(R.id.icon_status);
        firstActionLayout = itemView.findViewById(R.id.layout_first_function);
        firstActionIcon = itemView.findViewById(R.id.icon_function);
        secondActionLayout = itemView.findViewById(R.id.layout_second_function);
        secondActionIcon = itemView.findViewById(R.id.icon_function_2);
    }
}
