/*
 * Turns integer type and status codes into display text and resource ids through independent
 * switch statements that share no state. The text methods resolve strings through the given
 * Context. The drawable, color and string-id methods return raw ids and need no Context. Unlisted
 * codes fall to a default branch, except in getTitleText, which returns the order text unchanged,
 * and in getSolidIconId, which looks an icon up by name at run time. Codes are grouped so one
 * resource serves several codes; for example 6, 36, 57 and 58 share a resource in several methods.
 */
package app.util;

import com.valnonix.chainge.android.R;
import android.content.Context;
import android.text.TextUtils;

// Maps type codes to string, drawable and color resource ids.
public class ResourceHelper {


    /**
     * For type 3, 4 or 5, order becomes the format argument of the matching string resource. Any
     * other type returns order unchanged, including a null order.
     */
    public static String getTitleText(Context context,int type,String order) {
        String title = order;
        switch (type){
            case 3:
                title = context.getString(R.string.tf_symbol,order);
                break;
            case 4:
                title = context.getString(R.string.co_symbol,order);
                break;
            case 5:
                title = context.getString(R.string.po_symbol,order);
                break;
        }
        return title;
    }

    /**
     * Chooses the label for one side of an entry. getDetailMessage handles the same codes for the
     * other side: type 6 gives label_to plus a colon here and label_from plus a colon there.
     * Unlisted codes get label_asset_b here and label_asset_a there.
     */
    public static String getErrorMessage(Context context, int type,String code) {
        String msg = "";
        switch (type){
            case 3:
                msg = context.getString(R.string.you_got);
                break;
            case 4:
                msg = context.getString(R.string.second_pair);
                break;
            case 5:
                // A null or empty code becomes an empty string, so the format argument is never
                // null.
                msg = context.getString(R.string.symbol_received,TextUtils.isEmpty(code) ? "":code);
                break;
            case 6:
            case 36:
            case 57:
            case 58:
                // The colon is appended after the lookup, so it is not part of the string
                // resource.
                msg = context.getString(R.string.label_to)+":";
                break;
            case 8:
            case 10:
                msg = context.getString(R.string.label_spent);
                break;
            case 9:
                // Type 9 uses the same format string as type 5 but always with an empty argument,
                // so code is ignored.
                msg = context.getString(R.string.symbol_received,"");
                break;
            case 11:
            case 16:
            case 18:
                msg = context.getString(R.string.cancel_receive);
                break;
            case 13:
            case 14:
                msg = context.getString(R.string.wrote);
                break;
            case 15:
            case 17:
                msg = context.getString(R.string.used);
                break;
            case 21:
                msg = context.getString(R.string.you_paid);
                break;
            case 51:
            case 52:
                msg = context.getString(R.string.label_bought);
                break;
            case 55:
                msg = context.getString(R.string.votingReceived);
                break;
            default:
                msg = context.getString(R.string.label_asset_b);
        }
        return msg;
    }

    /**
     * Builds a mipmap name from the lowercased channel and resolves it by name, for example "ETH"
     * gives icon_solid_eth. Null or empty input returns -1. getIdentifier returns 0 when no mipmap
     * has that name, so a caller may get either -1 or 0 for a missing icon.
     */
    public static int getSolidIconId(Context context, String notiChannel) {
        if (TextUtils.isEmpty(notiChannel)) return -1;
        // Resource names must be valid Java identifiers, so "icon_solid_1inch" could not exist as
        // a resource; this channel maps to icon_solid_inch instead.
        if (TextUtils.equals(notiChannel.toLowerCase(), "1inch")) {
            return context.getResources().getIdentifier("icon_solid_inch", "mipmap", context.getPackageName());
        } else {
            String id = "icon_solid_" + notiChannel.toLowerCase();
            return context.getResources().getIdentifier(id, "mipmap", context.getPackageName());
        }
    }


    /**
     * Picks the action label for a record type. Several codes share one label: 1, 32 and 34 all
     * give label_sent_to, and 2, 33 and 35 all give received_from. Every unlisted code, including
     * 3, falls to label_deposited_earn.
     */
    public static String getActionLabel(Context context, int type) {
        String btnLabel = "";
        switch (type) {
            case 1:
            case 32:
            case 34:
                btnLabel = context.getResources().getString(R.string.label_sent_to);
                break;
            case 2:
            case 33:
            case 35:
                btnLabel = context.getResources().getString(R.string.received_from);
                break;
            case 4:
                btnLabel = context.getResources().getString(R.string.label_added_liquidity);
                break;
            case 5:
                btnLabel = context.getResources().getString(R.string.label_removed_liquidity);
                break;
            case 6:
            case 36:
            case 51:
            case 52:
            case 57:
            case 58:
                btnLabel = context.getResources().getString(R.string.label_exchanged);
                break;
            case 7:
                btnLabel = context.getResources().getString(R.string.airdrop);
                break;
            case 8:
                btnLabel = context.getResources().getString(R.string.futures_bought);
                break;
            case 9:
                btnLabel = context.getResources().getString(R.string.futures_liquidated);
                break;
            case 10:
                btnLabel = context.getResources().getString(R.string.options_bought);
                break;
            case 11:
                btnLabel = context.getResources().getString(R.string.options_sold);
                break;
            case 12:
            case 54:
                btnLabel = context.getResources().getString(R.string.claimed_rewards);
                break;
            case 13:
                btnLabel = context.getResources().getString(R.string.co_written);
                break;
            case 14:
                btnLabel = context.getResources().getString(R.string.po_written);
                break;
            case 15:
                btnLabel = context.getResources().getString(R.string.co_exercised);
                break;
            case 16:
                btnLabel = context.getResources().getString(R.string.co_cancelled);
                break;
            case 17:
                btnLabel = context.getResources().getString(R.string.po_exercised);
                break;
            case 18:
                btnLabel = context.getResources().getString(R.string.po_cancelled);
                break;
            case 19:
                btnLabel = context.getResources().getString(R.string.co_redeemed);
                break;
            case 20:
                btnLabel = context.getResources().getString(R.string.po_redeemed);
                break;
            case 21:
                btnLabel = context.getResources().getString(R.string.purchased_gas);
                break;
            case 22:
                btnLabel = context.getResources().getString(R.string.escrow_initiated);
                break;
            case 23:
                btnLabel = context.getResources().getString(R.string.escrow_accepted);
                break;
            case 24:
                btnLabel = context.getResources().getString(R.string.escrow_released);
                break;
            case 25:
            case 27:
                btnLabel = context.getResources().getString(R.string.escrow_cancelled);
                break;
            case 26:
                btnLabel = context.getResources().getString(R.string.escrow_started);
                break;
            case 42:
                btnLabel = context.getResources().getString(R.string.closePosition);
                break;
            case 45:
                btnLabel = context.getResources().getString(R.string.cancelLimit);
                break;
            case 49:
                btnLabel = context.getResources().getString(R.string.accountActivationa);
                break;
            case 50:
                btnLabel = context.getResources().getString(R.string.redeemed);
                break;
            case 53:
                btnLabel = context.getResources().getString(R.string.clp_calim_rewards);
                break;
            case 55:
                btnLabel = context.getResources().getString(R.string.addedToStake);
                break;
            default:
                btnLabel = context.getResources().getString(R.string.label_deposited_earn);
                break;
        }
        return btnLabel;
    }

    /**
     * Uses the small code set that getStatusIconRes, getBadgeRes and getColorRes also use. Codes
     * 2, 3, 4 and 6 have their own labels, and any other code, such as 1 or 5, shows
     * label_padding.
     */
    public static String getButtonLabel(Context context, int type) {
        String btnLabel = "";
        switch (type) {
            case 2:
                btnLabel = context.getResources().getString(R.string.label_completed);
                break;
            case 3:
                btnLabel = context.getResources().getString(R.string.label_failed);
                break;
            case 4:
                btnLabel = context.getResources().getString(R.string.aborted);
                break;
            case 6:
                btnLabel = context.getResources().getString(R.string.partially_completed);
                break;
            default:
                btnLabel = context.getResources().getString(R.string.label_padding);
                break;
        }
        return btnLabel;
    }

    /**
     * Reads the first side of an entry, paired with getErrorMessage. code is used only for type 5,
     * where a null or empty code becomes an empty string.
     */
    public static String getDetailMessage(Context context, int type,String code) {
        String message = "";
        switch (type) {
            case 3:
                message = context.getString(R.string.inputted_amount);
                break;
            case 4:
                message = context.getString(R.string.first_pair);
                break;
            case 5:
                message = context.getString(R.string.symbol_received,TextUtils.isEmpty(code) ? "":code);
                break;
            case 6:
            case 36:
            case 57:
            case 58:
                // As in getErrorMessage, the colon is added outside the resource for codes 6, 36,
                // 57 and 58.
                message = context.getString(R.string.label_from)+":";
                break;
            case 8:
            case 10:
                message = context.getString(R.string.label_bought);
                break;
            case 9:
                message = context.getString(R.string.label_liquidated);
                break;
            case 11:
            case 51:
            case 52:
                message = context.getString(R.string.label_sold);
                break;
            case 13:
            case 14:
                message = context.getString(R.string.used);
                break;
            case 15:
            case 17:
                message = context.getString(R.string.exercised_option);
                break;
            case 16:
            case 18:
                message = context.getString(R.string.cancelled);
                break;
            case 19:
            case 20:
                message = context.getString(R.string.redeemed);
                break;
            case 21:
                message = context.getString(R.string.you_received);
                break;
            case 55:
                message = context.getString(R.string.amountStaked);
                break;
            default:
                message = context.getString(R.string.label_asset_a);
        }
        return message;
    }

    /**
     * The -1 start value is always overwritten, because the default branch also assigns a
     * drawable. The same holds for every resource-id method below, so none of them returns -1.
     */
    public static int getSmallIconRes(int type) {
        int iconRes = -1;
        switch (type) {
            case 2:
                iconRes = R.drawable.ic_small_type_2;
                break;
            case 3:
                iconRes = R.drawable.ic_small_type_3;
                break;
            case 4:
                iconRes = R.drawable.ic_small_type_4;
                break;
            default:
                iconRes = R.drawable.ic_small_type_default;
                break;
        }
        return iconRes;
    }

    /**
     * The grouping follows getActionLabel with some differences. Code 7 has its own airdrop label
     * there but shares the type 2 icon here, and code 50 shares the type 8 icon. Codes 53 and 54
     * share the type 12 icon.
     */
    public static int getLargeIconRes(int type) {
        int iconRes = -1;
        switch (type) {
            case 1:
            case 32:
            case 34:
                iconRes = R.drawable.ic_order_type_1;
                break;
            case 2:
            case 7:
            case 33:
            case 35:
                iconRes = R.drawable.ic_order_type_2;
                break;
            case 4:
                iconRes = R.drawable.ic_order_type_4;
                break;
            case 5:
                iconRes = R.drawable.ic_order_type_5;
                break;
            case 6:
            case 36:
            case 51:
            case 52:
            case 57:
            case 58:
                iconRes = R.drawable.ic_order_type_6;
                break;
            case 8:
            case 50:
                iconRes = R.drawable.ic_order_type_8;
                break;
            case 9:
                iconRes = R.drawable.ic_order_type_9;
                break;
            case 10:
                iconRes = R.drawable.ic_order_type_10;
                break;
            case 11:
                iconRes = R.drawable.ic_order_type_11;
                break;
            case 12:
            case 53:
            case 54:
                iconRes = R.drawable.ic_order_type_12;
                break;
            case 13:
            case 14:
                iconRes = R.drawable.ic_order_type_13;
                break;
            case 15:
            case 17:
                iconRes = R.drawable.ic_order_type_15;
                break;
            case 16:
            case 18:
                iconRes = R.drawable.ic_order_type_16;
                break;
            case 19:
            case 20:
                iconRes = R.drawable.ic_order_type_19;
                break;
            case 21:
                iconRes = R.drawable.ic_order_type_21;
                break;
            case 22:
            case 23:
            case 24:
                iconRes = R.drawable.ic_order_type_22;
                break;
            case 25:
            case 26:
            case 27:
                iconRes = R.drawable.ic_order_type_25;
                break;
            // Codes 42 and 45 have separate labels but share one icon.
            case 42:
            case 45:
                iconRes = R.drawable.ic_stop_loss;
                break;
            case 49:
                iconRes = R.drawable.ic_order_type_49;
                break;
            case 55:
                iconRes = R.drawable.ic_order_type_55;
                break;
            default:
                iconRes = R.drawable.ic_order_type_default;
                break;
        }
        return iconRes;
    }


    /**
     * Codes 2 and 6 share one badge, and 3 and 4 share another, the same grouping getColorRes
     * uses. Any other status code gets the default badge.
     */
    public static int getBadgeRes(int type) {
        int badgeRes = -1;
        switch (type) {
            case 2:
            case 6:
                badgeRes = R.drawable.bg_badge_type_2;
                break;
            case 3:
            case 4:
                badgeRes = R.drawable.bg_badge_type_3;
                break;
            default:
                badgeRes = R.drawable.bg_badge_default;
                break;
        }
        return badgeRes;
    }

    /**
     * Unlike getBadgeRes and getColorRes, code 6 has its own icon here and is not grouped with 2.
     */
    public static int getStatusIconRes(int type) {
        int statusIconRes = -1;
        switch (type) {
            case 2:
                statusIconRes = R.drawable.ic_status_type_2;
                break;
            case 3:
            case 4:
                statusIconRes = R.drawable.ic_status_type_3;
                break;
            case 6:
                statusIconRes = R.drawable.ic_status_type_6;
                break;
            default:
                statusIconRes = R.drawable.ic_status_default;
                break;
        }
        return statusIconRes;
    }

    /**
     * Returns a color resource id, not a resolved color. The caller must still resolve it through
     * a Context before use.
     */
    public static int getColorRes(int type) {
        int colorRes = -1;
        switch (type) {
            case 2:
            case 6:
                colorRes = R.color.text_info_blue;
                break;
            case 3:
            case 4:
                colorRes = R.color.text_loss;
                break;
            default:
                colorRes = R.color.text_status_default;
                break;
        }
        return colorRes;
    }

    /**
     * Sorts a wider code set into background drawables. Codes 41, 43, 46 and 48 appear only here
     * among these methods, and any code not listed, such as 3, gets the default background.
     */
    public static int getBgDrawableRes(int type) {
        int drawableRes = -1;
        switch (type) {
            case 1:
            case 7:
            case 9:
            case 11:
            case 13:
            case 14:
            case 21:
            case 22:
            case 23:
            case 24:
            case 32:
            case 34:
            case 41:
            case 42:
            case 43:
            case 46:
            case 55:
                drawableRes = R.drawable.bg_order_type_1;
                break;
            case 2:
            case 8:
            case 10:
            case 15:
            case 17:
            case 19:
            case 20:
            case 33:
            case 35:
            case 45:
            case 48:
            case 49:
            case 50:
                drawableRes = R.drawable.bg_order_type_2;
                break;
            case 4:
            case 5:
                drawableRes = R.drawable.bg_order_type_4;
                break;
            case 6:
            case 36:
            case 57:
            case 58:
                drawableRes = R.drawable.bg_order_type_6;
                break;
            case 12:
            case 53:
            case 54:
                drawableRes = R.drawable.bg_order_type_12;
                break;
            case 16:
            case 18:
            case 25:
            case 26:
            case 27:
                drawableRes = R.drawable.bg_order_type_16;
                break;
            default:
                drawableRes = R.drawable.bg_order_type_default;
                break;
        }
        return drawableRes;
    }

    /**
     * Uses the same grouping as getHintStringRes: 2 and 4, then 6 and 9, then 8, then all others.
     * A tint and a hint can therefore be paired for one code; for example, 8 gives text_info_blue
     * here and label_completed there.
     */
    public static int getTintColorRes(int type) {
        int tintColorRes = -1;
        switch (type) {
            case 2:
            case 4:
                tintColorRes = R.color.text_profit;
                break;
            case 6:
            case 9:
                tintColorRes = R.color.text_loss;
                break;
            case 8:
                tintColorRes = R.color.text_info_blue;
                break;
            default:
                tintColorRes = R.color.tint_default;
                break;
        }
        return tintColorRes;
    }


    /**
     * Returns a string resource id rather than text, unlike the other string methods, which
     * resolve it themselves.
     */
    public static int getHintStringRes(int type) {
        int hintStringRes = -1;
        switch (type) {
            case 2:
            case 4:
                hintStringRes = R.string.label_padding;
                break;
            case 6:
            case 9:
                hintStringRes = R.string.cancelled_status;
                break;
            case 8:
                hintStringRes = R.string.label_completed;
                break;
            default:
                hintStringRes = R.string.initiated;
                break;
        }
        return hintStringRes;
    }


}
