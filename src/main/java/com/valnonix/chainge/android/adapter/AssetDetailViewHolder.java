/*
 * Binds one WealthAssets entry into a detailed pulse row, with the same click, footer and
 * long-press behaviour as the compact card row but with more text fields. The amount and USD texts
 * may add a balance held apart from the asset: for the NEXA asset it adds
 * AppUtils.getNexaBalance() priced with the application's NEXA price, and for other tokens it adds
 * AppUtils.getZeroValue(name) priced with a rate from the application's cached values. When
 * neither applies or the NEXA steps throw, it shows the asset's own values exactly as the compact
 * row does.
 */
package com.valnonix.chainge.android.adapter;

import app.adapter.WealthAssetsListener;
import app.util.AppUtils;
import app.util.ImageLoadUtils;

import android.me.com.appbase.BaseActivity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.WealthAssets;

class AssetDetailViewHolder extends RecyclerView.ViewHolder {
    private final LinearLayout container;
    private final ImageView icon;
    private final TextView fullNameText;
    private final TextView nameText;
    private final TextView secondaryText;
    private final TextView extraText;
    private final TextView amountText;
    private final TextView usdText;
    private final TextView badgeText;
    private final View topDivider;
    private LinearLayout footer;

    public AssetDetailViewHolder(@NonNull View itemView) {
        super(itemView);

        topDivider = itemView.findViewById(R.id.top_divider);
        container = itemView.findViewById(R.id.item_container);
        icon = itemView.findViewById(R.id.icon);
        fullNameText = itemView.findViewById(R.id.full_name_txt);
        nameText = itemView.findViewById(R.id.name_txt);
        secondaryText = itemView.findViewById(R.id.secondary_text);
        extraText = itemView.findViewById(R.id.extra_txt);
        amountText = itemView.findViewById(R.id.amount_txt);
        usdText = itemView.findViewById(R.id.usd_amount_text);
        badgeText = itemView.findViewById(R.id.badge_text);
        footer = itemView.findViewById(R.id.child_frag_footer);
    }

    /**
     * Called for each shown position; position and count come from the adapter so the first and
     * last rows can be told apart.
     */
    public void bind(WealthAssets assets, WealthAssetsListener listener, int position, int count, boolean hideExtras) {

        // Row 0 alone shows the top divider and row count - 1 alone shows the footer; both are
        // reset every bind because the holder is recycled.
        topDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        footer.setVisibility(position == count - 1 ? View.VISIBLE : View.GONE);

        String imageUrl = assets.getIcon();
        ImageLoadUtils.loadImageSmall((BaseActivity) icon.getContext(), imageUrl, icon, R.drawable.logo_sm_gray);
        fullNameText.setText(assets.getFullName());
        nameText.setText(assets.getName());

        String value = assets.getCoinValue();

        // TextUtils.equals accepts a null name and matches only the exact string "NEXA".
        if (TextUtils.equals(assets.getName(), "NEXA")) {
            try {
                String nexaBalance = AppUtils.getNexaBalance();
                // The extra NEXA balance is summed with the coin value before formatting, so with
                // a balance of 1.5 and a value of 2.25 the sum 3.75 is what gets formatted to
                // getShowDecimal() places.
                String newBalance = AppUtils.addDecimal(nexaBalance, value);
                String newBalanceTruncated = AppUtils.formatDecimalsTruncated(newBalance, assets.getShowDecimal());
                amountText.setText(newBalanceTruncated);

                String nexaPrice = FusionApplication.getInstance().getNexaPrice();

                // The NEXA part of the USD total stays "0" unless the price is a positive number,
                // so a missing or zero price adds nothing and only getUsdtCoinValue() is shown.
                String nexaBalanceUsdt = "0";

                if (AppUtils.isPositiveNumber(nexaPrice)) {
                    nexaBalanceUsdt = AppUtils.multiplyDecimal(nexaBalance, nexaPrice);
                }

                String usdBalance = AppUtils.addDecimal(nexaBalanceUsdt, assets.getUsdtCoinValue());
                String formattedUsdBlance = AppUtils.formatWithGrouping(usdBalance);

                usdText.setText("$" + formattedUsdBlance);

            } catch (Exception exp) {
                amountText.setText(AppUtils.formatDecimalsTruncated(value, assets.getShowDecimal()));
                usdText.setText("$" + AppUtils.formatWithGrouping(assets.getUsdtCoinValue()));
                exp.printStackTrace();
            }
        } else {
            // For other tokens an extra balance is added only when getZeroValue returns a positive
            // number.
            String tokenBalance = AppUtils.getZeroValue(assets.getName());

            if (AppUtils.isPositiveNumber(tokenBalance)) {
                // The rate is looked up by the token name in the application-wide cache and read
                // as a String.
                String rate = (String) FusionApplication.getInstance().getCachedValues().get(assets.getName());

                String balanceUsdt = "0";

                if (AppUtils.isPositiveNumber(rate)) {
                    // The extra USD value is only computed for a positive rate; for example a
                    // balance of 10 at rate 0.5 gives 5, formatted to two decimals.
                    balanceUsdt = AppUtils.formatTwoDecimals(AppUtils.multiplyDecimal(tokenBalance, rate));
                }


                // Unlike the NEXA branch, both values are formatted to getShowDecimal() places
                // before the extra amounts are added, and the sums are shown without grouping; a
                // value of 2.5 plus a balance of 10 shows as 12.5.
                String valueTruncated = AppUtils.formatDecimalsTruncated(value, assets.getShowDecimal());
                String usdBalanceTruncated = AppUtils.formatDecimalsTruncated(assets.getUsdtCoinValue(), assets.getShowDecimal());

                amountText.setText(AppUtils.addDecimal(tokenBalance, valueTruncated));
                usdText.setText("$" + AppUtils.addDecimal(balanceUsdt, usdBalanceTruncated));
            } else {
                // Without an extra balance the row shows the same amount and USD text as a compact
                // card.
                amountText.setText(AppUtils.formatDecimalsTruncated(value, assets.getShowDecimal()));
                usdText.setText("$" + AppUtils.formatWithGrouping(assets.getUsdtCoinValue()));
            }
        }

        // hideExtras hides both amounts and shows the badge in their place.
        amountText.setVisibility(hideExtras ? View.GONE : View.VISIBLE);
        usdText.setVisibility(hideExtras ? View.GONE : View.VISIBLE);

        badgeText.setVisibility(hideExtras ? View.VISIBLE : View.GONE);

        // Handlers are re-created on each bind so they capture this row's current asset and the
        // listener passed in now.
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
     * All eight views animate, including any that hideExtras has set to GONE; returning true keeps
     * the click handler from also firing.
     */
    private boolean onLongClick(WealthAssetsListener listener, WealthAssets assets, View view) {
        AppUtils.playPressAnimation(container);
        AppUtils.playPressAnimation(icon);
        AppUtils.playPressAnimation(fullNameText);
        AppUtils.playPressAnimation(nameText);
        AppUtils.playPressAnimation(secondaryText);
        AppUtils.playPressAnimation(extraText);
        AppUtils.playPressAnimation(amountText);
        AppUtils.playPressAnimation(usdText);

        // The Handler uses the calling thread's Looper, and onAssetSelected runs 800 ms later with
        // the asset captured at bind time.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            selectAsset(listener, assets);
        }, 800);
        return true;
    }

}
