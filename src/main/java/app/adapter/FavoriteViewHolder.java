/*
 * Caches the container, title and subtitle views of one favorite row when it is created. The
 * fields are package-private, so only code in app.adapter can set them.
 */
package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class FavoriteViewHolder extends RecyclerView.ViewHolder {
    RelativeLayout container;
    TextView titleText;
    TextView subtitleText;

    public FavoriteViewHolder(View itemView) {
        super(itemView);

        container = itemView.findViewById(R.id.favorite_container);
        titleText = itemView.findViewById(R.id.title_text);
        subtitleText = itemView.findViewById(R.id.subtitle_text);

    }
}
