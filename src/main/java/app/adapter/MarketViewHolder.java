/*
 * Holds direct references to the views of one market row, so code that binds it can set them
 * through public fields without searching the view tree again. The constructor resolves every
 * field once with findViewById and records the PositionsAdapter that owns the holder, but it binds
 * no data itself. A field whose id is missing from the inflated layout stays null, so binding code
 * must cope with that for layouts that lack some of these views.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.adapter.PositionsAdapter;

public class MarketViewHolder extends RecyclerView.ViewHolder {
    public View headerView;

    public TextView bidText;
    /**
     * Written fully qualified, yet it is the same android.widget.TextView type as the other text
     * fields.
     */
    public android.widget.TextView countText;
    public TextView closeText;
    public ProgressBar loadingBar;
    public TextView tagText;
    public TextView statusText;
    public TextView levelText;
    public TextView sideText;
    public TextView timeText;
    public ImageView arrowImage;
    public TextView volumeText;
    public TextView askSizeText;
    public TextView bidSizeText;
    public TextView priceText;
    public ImageView logoImage;
    public TextView openText;
    public TextView lowText;
    public TextView high24Text;
    public TextView symbolText;
    public TextView nameText;
    public TextView askText;
    public TextView dateText;
    public TextView change24Text;
    /**
     * Package-private, set once in the constructor and never reassigned.
     */
    final PositionsAdapter adapter;

    /**
     * itemView must already be inflated. Every lookup happens here, so a recycled holder is
     * rebound without further searches.
     */
    public MarketViewHolder(PositionsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // Kept as a plain View, so callers can only change generic properties such as visibility.
        headerView = itemView.findViewById(R.id.header_view);
        logoImage = itemView.findViewById(R.id.logo_image);
        nameText = itemView.findViewById(R.id.name_text);
        symbolText = itemView.findViewById(R.id.symbol_text);
        priceText = itemView.findViewById(R.id.price_text);
        change24Text = itemView.findViewById(R.id.change24_text);
        volumeText = itemView.findViewById(R.id.volume_text);
        high24Text = itemView.findViewById(R.id.high24_text);
        lowText = itemView.findViewById(R.id.low_text);
        openText = itemView.findViewById(R.id.open_text);
        closeText = itemView.findViewById(R.id.close_text);
        bidText = itemView.findViewById(R.id.bid_text);
        askText = itemView.findViewById(R.id.ask_text);
        bidSizeText = itemView.findViewById(R.id.bid_size_text);
        askSizeText = itemView.findViewById(R.id.ask_size_text);
        timeText = itemView.findViewById(R.id.time_text);
        dateText = itemView.findViewById(R.id.date_text);
        statusText = itemView.findViewById(R.id.status_text);
        tagText = itemView.findViewById(R.id.tag_text);
        sideText = itemView.findViewById(R.id.side_text);
        levelText = itemView.findViewById(R.id.level_text);
        countText = itemView.findViewById(R.id.count_text);
        arrowImage = itemView.findViewById(R.id.arrow_image);
        loadingBar = itemView.findViewById(R.id.loading_bar);
    }
}
