/*
 * Caches the views of one promotional earn row, fetched once in the constructor by resource id:
 * container, icon, badge, title, subtitle, value, rate and top divider. Code in the same package
 * reads these fields directly to fill the row.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class EarnPromoHolder extends RecyclerView.ViewHolder {

    /**
     * topDivider and badgeView are package-private, unlike the public fields, so only code in
     * app.adapter can reach them.
     */
    View topDivider;
    public LinearLayout actionLayout;
    public TextView titleView;
    public TextView subtitleView;
    public TextView valueView;
    public TextView rateView;
    public ImageView iconView;
    ImageView badgeView;

    public EarnPromoHolder(@NonNull View itemView) {
        super(itemView);

        topDivider = (View) itemView.findViewById(R.id.groupDividerTop);
        actionLayout = (LinearLayout) itemView.findViewById(R.id.LayoutContainer);
        iconView = (ImageView) itemView.findViewById(R.id.img_asset_symbol);
        titleView = (TextView) itemView.findViewById(R.id.tv_asset_symbol);
        subtitleView = (TextView) itemView.findViewById(R.id.TextViewDesc);
        valueView = (TextView) itemView.findViewById(R.id.TextViewBalance);
        rateView = (TextView) itemView.findViewById(R.id.TextViewHeadingSuffix);
        badgeView = (ImageView) itemView.findViewById(R.id.ImgViewBadge);
    }
}
