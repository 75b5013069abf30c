/*
 * Looks up the child views of a coin_item row once, when the holder is built, so each bind can set
 * them without searching the layout again.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class ChainViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconImage;
    public TextView chainText;
    public TextView chainFullNameText;
    public TextView extraText;
    public TextView symbolText;
    public LinearLayout rootLayout;

    public ChainViewHolder(View itemView){
        super(itemView);
        // ChainAdapter attaches its tap listener to rootLayout, so the whole row responds to a
        // tap.
        rootLayout = itemView.findViewById(R.id.root_layout);
        iconImage = itemView.findViewById(R.id.chain_icon);
        chainText = itemView.findViewById(R.id.chain);
        chainFullNameText = itemView.findViewById(R.id.chain_full_name);
        extraText = itemView.findViewById(R.id.extra);
        symbolText = itemView.findViewById(R.id.symbol);
    }
}
