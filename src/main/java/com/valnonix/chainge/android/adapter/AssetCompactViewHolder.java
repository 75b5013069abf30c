/*
 * Binds one WealthAssets entry into a compact card row of a RecyclerView and sends the row's
 * touches back to a WealthAssetsListener. The constructor looks up the row's views once, and bind,
 * called for each shown position, fills the icon and texts, sets visibilities and attaches fresh
 * handlers that capture the current asset. A tap on the row calls onAssetDeselected, a tap on the
 * footer calls onRefresh, and a long press plays press animations and calls onAssetSelected after
 * a delay.
 */
package com.valnonix.chainge.android.adapter;

import app.adapter.WealthAssetsListener;
import app.util.AppUtils;
import app.util.ImageLoadUtils;

import android.me.com.appbase.BaseActivity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.WealthAssets;

class AssetCompactViewHolder extends RecyclerView.ViewHolder {

    private final LinearLayout container;
    private final ImageView icon;
    private final TextView fullNameText;
    private final TextView valueText;
    private final TextView usdText;
    private final TextView badgeText;
    private final View topDivider;
    private LinearLayout footer;

    public AssetCompactViewHolder(@NonNull View itemView) {
        super(itemView);

        topDivider = itemView.findViewById(R.id.top_divider_card);
        container = itemView.findViewById(R.id.item_container_card);
        icon = itemView.findViewById(R.id.icon_card);
        fullNameText = itemView.findViewById(R.id.full_name_txt_card);
        valueText = itemView.findViewById(R.id.amount_txt_card);
        usdText = itemView.findViewById(R.id.usd_amount_text_card);
        badgeText = itemView.findViewById(R.id.badge_text_card);
        footer = itemView.findViewById(R.id.child_frag_footer_card);
    }

    /**
     * position is this row's index and count is the adapter's item count; together they decide
     * which edge decorations this row shows.
     */
    public void bind(WealthAssets assets, WealthAssetsListener listener, int position, int count, boolean hideExtras) {

        // Only row 0 shows the top divider and only row count - 1 shows the footer, so with count
        // 3 row 1 shows neither, and with count 1 the single row shows both; both outcomes are set
        // every time because a recycled holder would otherwise keep the last row's visibility.
        topDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        footer.setVisibility(position == count - 1 ? View.VISIBLE : View.GONE);


        String imageUrl = assets.getIcon();
        // The cast needs the view's context to be a BaseActivity; logo_sm_gray is handed to the
        // loader together with the asset's icon URL.
        ImageLoadUtils.loadImageSmall((BaseActivity) icon.getContext(), imageUrl, icon, R.drawable.logo_sm_gray);
        fullNameText.setText(assets.getFullName());

        String value = assets.getCoinValue();
        // The coin amount is formatted to the asset's own getShowDecimal() places, while the USD
        // value gets grouping and a leading "$".
        valueText.setText(AppUtils.formatDecimalsTruncated(value, assets.getShowDecimal()));
        usdText.setText("$" + AppUtils.formatWithGrouping(assets.getUsdtCoinValue()));


        // hideExtras swaps the two amount texts for the badge, so exactly one of the two groups is
        // visible.
        valueText.setVisibility(hideExtras ? View.GONE : View.VISIBLE);
        usdText.setVisibility(hideExtras ? View.GONE : View.VISIBLE);
        badgeText.setVisibility(hideExtras ? View.VISIBLE : View.GONE);

        // Handlers are replaced on every bind so a recycled row reports the asset it now shows,
        // not the one it showed before.
        container.setOnClickListener(view -> {
            deselectAsset(listener, assets, view);
        });

        footer.setOnClickListener(view -> {
            notifyRefresh(listener, view);
        });

        container.setOnLongClickListener(view -> {
            return onLongClick(listener, assets, view);
        });
    }

    private static void notifyRefresh(WealthAssetsListener listener, View view) {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private static void deselectAsset(WealthAssetsListener listener, WealthAssets assets, View view) {
        if (listener != null) {
            listener.onAssetDeselected(assets);
        }
    }

    private static void selectAsset(WealthAssetsListener listener, WealthAssets assets) {
        if (listener != null) {
            listener.onAssetSelected(assets);
        }
    }

    /**
     * Returning true consumes the long press, so the plain click handler and its onAssetDeselected
     * call do not also fire for the same touch.
     */
    private boolean onLongClick(WealthAssetsListener listener, WealthAssets assets, View view) {
        AppUtils.playPressAnimation(container);
        AppUtils.playPressAnimation(icon);
        AppUtils.playPressAnimation(fullNameText);
        AppUtils.playPressAnimation(valueText);
        AppUtils.playPressAnimation(usdText);

        // A no-argument Handler posts to the current thread's Looper; the selection is reported
        // 800 ms later with the asset captured at bind time.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            selectAsset(listener, assets);
        }, 800);
        return true;
    }
}
