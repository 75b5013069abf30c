/*
 * Fills one banner row from an Advertisement, choosing the background, icon, heading, subtitle and
 * APY label from the advertisement's type. initViews stores the child views and the constructor
 * keeps the context, and bind needs both. Type 1 shows an invite banner with a loaded icon, and
 * type 2 shows a token-pair banner whose texts depend on the pair type.
 */
package app.adapter;

import app.ui.holder.BaseItemHolder;

import android.content.Context;
import android.me.com.appbase.BaseActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ImageLoadUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.Advertisement;

public class BankBannerHolder extends BaseItemHolder<Advertisement> {

    private ImageView        iconView;
    private TextView         apyView;
    private TextView         detailView;
    private TextView         subtitleView;
    private LinearLayout     bannerLayout;
    /**
     * Used to look up strings, and cast to BaseActivity when the type 1 icon loads, so for that
     * path it must be an activity.
     */
    private Context context;

    public BankBannerHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void bind(Advertisement advertisement) {
        int type = advertisement.getType();
        // Any type other than 1 or 2 changes only this visibility, so the other views keep
        // whatever an earlier bind set.
        apyView.setVisibility(type == 2 ? View.VISIBLE : View.GONE);

        if (type == 1) {
            bannerLayout.setBackgroundResource(R.drawable.shape_bkg15radius10_right);
            detailView.setText(context.getString(R.string.wallet_invite_detail));
            subtitleView.setText(context.getString(R.string.wallet_invite_text, advertisement.getFullName(), advertisement.getName()));
            // nexa_logo is the placeholder passed to the loader along with the advertisement's
            // icon.
            ImageLoadUtils.loadImageMedium((BaseActivity) context, advertisement.getIcon(), iconView, R.drawable.nexa_logo);
        } else if (type == 2) {
            iconView.setImageResource(R.drawable.defi);
            bannerLayout.setBackgroundResource(R.drawable.shape_dac33eradius10);

            int pairType = advertisement.getPairType();
            // Heading: pair type 2 gives farm, 3 gives pool, and any other value, 4 included,
            // gives liquidity.
            String tip = context.getString(pairType == 2 ? R.string.juice_farm : (pairType == 3 ? R.string.juice_pool : R.string.juice_liquidity));
            detailView.setText(tip);

            // Subtitle: for pair type 2 with token A "X" and token B "Y", juice_earn is formatted
            // with X and then " / Y" is appended. A pair type with no branch shows X alone before
            // the same suffix.
            if (pairType == 2) {
                tip = context.getString(R.string.juice_earn, advertisement.getTokenA());
            } else if (pairType == 3) {
                tip = context.getString(R.string.juice_provide, advertisement.getTokenA());;
            } else if (pairType == 4) {
                tip = context.getString(R.string.juice_lend, advertisement.getTokenA());
            } else {
                tip = advertisement.getTokenA();
            }
            tip += " / " + advertisement.getTokenB();
            subtitleView.setText(tip);
            apyView.setText(advertisement.getApy());
        }
    }

    @Override
    protected void initViews(View itemView) {
        bannerLayout = itemView.findViewById(R.id.bannerLayout);
        iconView     = itemView.findViewById(R.id.bannerIcon);
        detailView   = itemView.findViewById(R.id.detail);
        subtitleView = itemView.findViewById(R.id.subtitle);
        apyView      = itemView.findViewById(R.id.apy);
    }
}
