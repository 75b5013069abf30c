package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.view.CircleImageView;

/**
 * Holds the views of one escrow detail row, so binding does not search the view tree again for
 * each item.
 */
class EscrowDetailViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout rootLayout;

    public CircleImageView avatarImage;

    public CircleImageView badgeImage;

    public TextView titleText;

    public TextView subtitleText;

    public LinearLayout amountLayout;

    public TextView valueText;

    public TextView detailText;

    public TextView labelText;

    public TextView statusText;

    public LinearLayout timeLayout;

    public ImageView arrowImage;

    public LinearLayout leftLayout;

    public LinearLayout rightLayout;

    public ImageView leftIcon;

    public ImageView rightIcon;

    public TextView leftText;

    public TextView rightText;

    public LinearLayout bottomLayout;

    public TextView bottomText;

    public LinearLayout footerLayout;
    public LinearLayout actionLayout;

    public EscrowDetailViewHolder(@NonNull
    View itemView) {
        super(itemView);
        // Each lookup runs once per inflated row. An id absent from the inflated layout leaves its
        // field null, and using that field would throw.
        rootLayout = itemView.findViewById(R.id.rootLayout);
        avatarImage = itemView.findViewById(R.id.avatarImage);
        badgeImage = itemView.findViewById(R.id.badgeImage);
        titleText = itemView.findViewById(R.id.titleText);
        subtitleText = itemView.findViewById(R.id.subtitleText);
        amountLayout = itemView.findViewById(R.id.amountLayout);
        valueText = itemView.findViewById(R.id.valueText);
        detailText = itemView.findViewById(R.id.detailText);
        labelText = itemView.findViewById(R.id.labelText);
        statusText = itemView.findViewById(R.id.statusText);
        timeLayout = itemView.findViewById(R.id.timeLayout);
        arrowImage = itemView.findViewById(R.id.arrowImage);
        leftLayout = itemView.findViewById(R.id.leftLayout);
        rightLayout = itemView.findViewById(R.id.rightLayout);
        leftIcon = itemView.findViewById(R.id.leftIcon);
        rightIcon = itemView.findViewById(R.id.rightIcon);
        leftText = itemView.findViewById(R.id.leftText);
        rightText = itemView.findViewById(R.id.rightText);
        bottomLayout = itemView.findViewById(R.id.bottomLayout);
        bottomText = itemView.findViewById(R.id.bottomText);
        footerLayout = itemView.findViewById(R.id.footerLayout);
        actionLayout = itemView.findViewById(R.id.actionLayout);
    }
}
