/*
 * Holds the views of one earn-asset row: icon, name, APY, daily earned, total earned and claimable
 * amounts, plus the clickable action area. Every lookup happens once in the constructor, and
 * EarnAssetsAdapter then fills the views and sets their visibility.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class EarnAssetHolder extends RecyclerView.ViewHolder {

    public View topDivider, bottomDivider;
    public TextView nameView, apyView, dailyEarnedView, totalEarnedView, claimNowView;
    public ImageView iconView;
    public LinearLayout actionLayout;

    public EarnAssetHolder(@NonNull View itemView) {
        super(itemView);

        // The divider fields come from view_left and view_right; the adapter shows the first only
        // on the first row and the second only on the last.
        topDivider = (View) itemView.findViewById(R.id.view_left);
        bottomDivider = (View) itemView.findViewById(R.id.view_right);
        iconView = (ImageView) itemView.findViewById(R.id.img_card_type);
        nameView = (TextView) itemView.findViewById(R.id.TextViewName);
        apyView = (TextView) itemView.findViewById(R.id.TextViewValue);
        dailyEarnedView = (TextView) itemView.findViewById(R.id.TextViewDailyEarned);
        totalEarnedView = (TextView) itemView.findViewById(R.id.TextViewTotalEarned);
        claimNowView = (TextView) itemView.findViewById(R.id.TextViewClaimNow);
        actionLayout = (LinearLayout) itemView.findViewById(R.id.LayoutAction);
    }
}
