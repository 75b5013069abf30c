/*
 * Caches the child views of one allow-option row, so binding reuses them instead of searching the
 * view tree each time. Each field is looked up once, in the constructor, by its layout id. An id
 * absent from the inflated layout leaves that field null.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class AllowOptionViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout rootLayout;

    public ImageView iconImage;

    public TextView titleText;

    public TextView subtitleText;

    public LinearLayout dateLayout;

    public TextView endDateText;

    public LinearLayout balanceLayout;

    public TextView balanceText;

    public AllowOptionViewHolder(@NonNull
    View itemView) {
        super(itemView);
        rootLayout = itemView.findViewById(R.id.rootLayout);
        iconImage = itemView.findViewById(R.id.iconImage);
        // The title and subtitle ids carry an option prefix, unlike the field names.
        titleText = itemView.findViewById(R.id.optionTitleText);
        subtitleText = itemView.findViewById(R.id.optionSubtitleText);
        dateLayout = itemView.findViewById(R.id.dateLayout);
        endDateText = itemView.findViewById(R.id.endDateText);
        balanceLayout = itemView.findViewById(R.id.balanceLayout);
        balanceText = itemView.findViewById(R.id.balanceText);
    }
}
