/*
 * Holds references to the views of one escrow detail row for a RecyclerView adapter. The
 * constructor resolves every field exactly once from the inflated row view by its layout id. After
 * that, binding code can set text, images, visibility and click handlers directly. The holder has
 * no logic and keeps no data of its own. The row's state lives only in the views it points to, so
 * whoever binds it must reset every view it changes when the row is recycled.
 */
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
 * Package-private, so only adapters in this package can create or bind it.
 */
class EscrowDetailViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout rootLayout;

    /**
     * CircleImageView is used for the avatar and badge, whereas the later avatar fields are plain
     * ImageView.
     */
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
    public ImageView counterpartAvatar;
    public ImageView ownAvatar;
    public TextView nameText;
    public TextView timeText;
    public TextView counterpartNameText;
    public TextView totalText;
    public LinearLayout tokenIconsLayout;
    public TextView tokenCountText;
    /**
     * The token indicators and the five action views are held as plain View. Without a cast, only
     * general View operations such as visibility and click listeners apply to them.
     */
    public View tokenAIndicator;
    public View tokenBIndicator;
    public TextView directionText;
    public ImageView primaryActionIcon;
    public TextView primaryActionText;
    public ImageView secondaryActionIcon;
    public TextView secondaryActionText;
    /**
     * The five action views are separate fields with separate ids, so each can get its own click
     * handler and visibility.
     */
    public View action1View;
    public View action2View;
    public View action3View;
    public View action4View;
    public View action5View;

    /**
     * findViewById returns null for any id the inflated layout lacks. A field left null that way
     * then throws on first use during binding.
     */
    public EscrowDetailViewHolder(@NonNull
    View itemView) {
        super(itemView);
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
        // The fields from here on are declared without spacing but are resolved the same way as
        // the fields above.
        footerLayout = itemView.findViewById(R.id.footerLayout);
        actionLayout = itemView.findViewById(R.id.actionLayout);
        counterpartAvatar = itemView.findViewById(R.id.counterpartAvatar);
        ownAvatar = itemView.findViewById(R.id.ownAvatar);
        nameText = itemView.findViewById(R.id.nameText);
        timeText = itemView.findViewById(R.id.timeText);
        counterpartNameText = itemView.findViewById(R.id.counterpartNameText);
        totalText = itemView.findViewById(R.id.totalText);
        tokenIconsLayout = itemView.findViewById(R.id.tokenIconsLayout);
        tokenCountText = itemView.findViewById(R.id.tokenCountText);
        tokenAIndicator = itemView.findViewById(R.id.tokenAIndicator);
        tokenBIndicator = itemView.findViewById(R.id.tokenBIndicator);
        directionText = itemView.findViewById(R.id.directionText);
        primaryActionIcon = itemView.findViewById(R.id.primaryActionIcon);
        primaryActionText = itemView.findViewById(R.id.primaryActionText);
        secondaryActionIcon = itemView.findViewById(R.id.secondaryActionIcon);
        secondaryActionText = itemView.findViewById(R.id.secondaryActionText);
        action1View = itemView.findViewById(R.id.action1View);
        action2View = itemView.findViewById(R.id.action2View);
        action3View = itemView.findViewById(R.id.action3View);
        action4View = itemView.findViewById(R.id.action4View);
        action5View = itemView.findViewById(R.id.action5View);
    }
}
