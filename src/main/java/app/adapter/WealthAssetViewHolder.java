/*
 * Caches the child views of one wealth asset row, so the adapter's bind step can fill them without
 * repeated lookups. The two reward layouts are shown or hidden by the adapter according to the
 * asset's reward type. All fields are assigned once in the constructor.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class WealthAssetViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout rootLayout;
    public LinearLayout rewardLayout;

    public LinearLayout rewardSymbolLayout;

    public ImageView iconImage;

    public ImageView rewardImage;

    public TextView nameText;

    public TextView fullNameText;

    public TextView amountText;

    public TextView rewardSymbolText;

    public TextView rewardRateText;

    public TextView rewardSymbolAppendText;

    public WealthAssetViewHolder(@NonNull
    View itemView) {
        super(itemView);
        // The row root field is bound to the wealthItemLayout id, not to a rootLayout id.
        rootLayout = itemView.findViewById(R.id.wealthItemLayout);
        rewardLayout = itemView.findViewById(R.id.rewardLayout);
        rewardSymbolLayout = itemView.findViewById(R.id.rewardSymbolLayout);
        // The icon field uses the assetIconImage id.
        iconImage = itemView.findViewById(R.id.assetIconImage);
        rewardImage = itemView.findViewById(R.id.rewardImage);
        nameText = itemView.findViewById(R.id.nameText);
        fullNameText = itemView.findViewById(R.id.fullNameText);
        amountText = itemView.findViewById(R.id.amountText);
        rewardSymbolText = itemView.findViewById(R.id.rewardSymbolText);
        rewardRateText = itemView.findViewById(R.id.rewardRateText);
        rewardSymbolAppendText = itemView.findViewById(R.id.rewardSymbolAppendText);
    }
}
