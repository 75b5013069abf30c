package app.util;

import android.content.Context;
import android.text.TextUtils;

// Maps type codes to string, drawable and color resource ids.
public class ResourceHelper {


    /**
     * Only types 3, 4 and 5 format order into a string; any other type returns order unchanged,
     * including null.
     */
    public static String getTitleText(Context context,int type,String order) {
        String title = order;
        switch (type){
            case 3:
                title = context.getString(2131887776,order);
                break;
            case 4:
                title = context.getString(2131886484,order);
                break;
            case 5:
                title = context.getString(2131887464,order);
                break;
        }
        return title;
    }

    public static String getErrorMessage(Context context, int type,String code) {
        String msg = "";
        switch (type){
            case 3:
                msg = context.getString(2131888128);
                break;
            case 4:
                msg = context.getString(2131887586);
                break;
            case 5:
                // A null or empty code is passed as "" so it is not formatted into the text.
                msg = context.getString(2131887758,TextUtils.isEmpty(code) ? "":code);
                break;
            case 6:
            case 36:
            case 57:
            case 58:
                // The trailing colon is added here, so the caller appends the detail after it.
                msg = context.getString(2131887126)+":";
                break;
            case 8:
            case 10:
                msg = context.getString(2131887121);
                break;
            case 9:
                // Uses the same string as type 5, with an empty argument.
                msg = context.getString(2131887758,"");
                break;
            case 11:
            case 16:
            case 18:
                msg = context.getString(2131886382);
                break;
            case 13:
            case 14:
                msg = context.getString(2131888101);
                break;
            case 15:
            case 17:
                msg = context.getString(2131887969);
                break;
            case 21:
                msg = context.getString(2131888136);
                break;
            case 51:
            case 52:
                msg = context.getString(2131887071);
                break;
            case 55:
                msg = context.getString(2131888020);
                break;
            // Any unlisted type, including 7, 12 and 19, falls back to this string.
            default:
                msg = context.getString(2131887069);
        }
        return msg;
    }

    /**
     * Returns -1 for a null or empty channel. Otherwise the result comes from getIdentifier, which
     * returns 0 when no such mipmap exists, so callers see two different "not found" values.
     */
    public static int getSolidIconId(Context context, String notiChannel) {
        if (TextUtils.isEmpty(notiChannel)) return -1;
        // "1inch" in any letter case maps to icon_solid_inch; every other channel maps to
        // icon_solid_ followed by the lowercased channel.
        if (TextUtils.equals(notiChannel.toLowerCase(), "1inch")) {
            return context.getResources().getIdentifier("icon_solid_inch", "mipmap", context.getPackageName());
        } else {
            String id = "icon_solid_" + notiChannel.toLowerCase();
            return context.getResources().getIdentifier(id, "mipmap", context.getPackageName());
        }
    }


    /**
     * Types that share a label here (1/32/34, 2/33/35, 6/36/51/52/57/58) also share a large icon
     * in getLargeIconRes. Keep the groups aligned when adding a type.
     */
    public static String getActionLabel(Context context, int type) {
        String btnLabel = "";
        switch (type) {
            case 1:
            case 32:
            case 34:
                btnLabel = context.getResources().getString(2131887119);
                break;
            case 2:
            case 33:
            case 35:
                btnLabel = context.getResources().getString(2131887524);
                break;
            case 4:
                btnLabel = context.getResources().getString(2131887067);
                break;
            case 5:
                btnLabel = context.getResources().getString(2131887117);
                break;
            case 6:
            case 36:
            case 51:
            case 52:
            case 57:
            case 58:
                btnLabel = context.getResources().getString(2131887087);
                break;
            case 7:
                btnLabel = context.getResources().getString(2131886201);
                break;
            case 8:
                btnLabel = context.getResources().getString(2131886865);
                break;
            case 9:
                btnLabel = context.getResources().getString(2131886866);
                break;
            case 10:
                btnLabel = context.getResources().getString(2131887360);
                break;
            case 11:
                btnLabel = context.getResources().getString(2131887367);
                break;
            case 12:
            case 54:
                btnLabel = context.getResources().getString(2131886458);
                break;
            case 13:
                btnLabel = context.getResources().getString(2131886485);
                break;
            case 14:
                btnLabel = context.getResources().getString(2131887465);
                break;
            case 15:
                btnLabel = context.getResources().getString(2131886482);
                break;
            case 16:
                btnLabel = context.getResources().getString(2131886481);
                break;
            case 17:
                btnLabel = context.getResources().getString(2131887462);
                break;
            case 18:
                btnLabel = context.getResources().getString(2131887461);
                break;
            case 19:
                btnLabel = context.getResources().getString(2131886483);
                break;
            case 20:
                btnLabel = context.getResources().getString(2131887463);
                break;
            case 21:
                btnLabel = context.getResources().getString(2131887499);
                break;
            case 22:
                btnLabel = context.getResources().getString(2131886739);
                break;
            case 23:
                btnLabel = context.getResources().getString(2131886732);
                break;
            case 24:
                btnLabel = context.getResources().getString(2131886748);
                break;
            case 25:
            case 27:
                btnLabel = context.getResources().getString(2131886733);
                break;
            case 26:
                btnLabel = context.getResources().getString(2131886757);
                break;
            case 42:
                btnLabel = context.getResources().getString(2131886461);
                break;
            case 45:
                btnLabel = context.getResources().getString(2131886373);
                break;
            case 49:
                btnLabel = context.getResources().getString(2131886148);
                break;
            case 50:
                btnLabel = context.getResources().getString(2131887538);
                break;
            case 53:
                btnLabel = context.getResources().getString(2131886469);
                break;
            case 55:
                btnLabel = context.getResources().getString(2131886181);
                break;
            // Type 3 and every unlisted type get this label.
            default:
                btnLabel = context.getResources().getString(2131887079);
                break;
        }
        return btnLabel;
    }

    /**
     * Only types 2, 3, 4 and 6 have their own label. The default id is the same one
     * getHintStringRes returns for types 2 and 4.
     */
    public static String getButtonLabel(Context context, int type) {
        String btnLabel = "";
        switch (type) {
            case 2:
                btnLabel = context.getResources().getString(2131887076);
                break;
            case 3:
                btnLabel = context.getResources().getString(2131887089);
                break;
            case 4:
                btnLabel = context.getResources().getString(2131886128);
                break;
            case 6:
                btnLabel = context.getResources().getString(2131887391);
                break;
            default:
                btnLabel = context.getResources().getString(2131887111);
                break;
        }
        return btnLabel;
    }

    /**
     * Pairs with getErrorMessage for the same type and uses the same groups, except that 11 shares
     * a message with 51/52 here and 16/18 are split off.
     */
    public static String getDetailMessage(Context context, int type,String code) {
        String message = "";
        switch (type) {
            case 3:
                message = context.getString(2131887014);
                break;
            case 4:
                message = context.getString(2131886827);
                break;
            case 5:
                // Same format and empty-code handling as type 5 in getErrorMessage.
                message = context.getString(2131887758,TextUtils.isEmpty(code) ? "":code);
                break;
            case 6:
            case 36:
            case 57:
            case 58:
                // Ends with a colon, as in getErrorMessage, so detail text can follow.
                message = context.getString(2131887092)+":";
                break;
            case 8:
            case 10:
                // Same string id that getErrorMessage uses for types 51 and 52.
                message = context.getString(2131887071);
                break;
            case 9:
                message = context.getString(2131887104);
                break;
            case 11:
            case 51:
            case 52:
                message = context.getString(2131887120);
                break;
            case 13:
            case 14:
                message = context.getString(2131887969);
                break;
            case 15:
            case 17:
                message = context.getString(2131886783);
                break;
            case 16:
            case 18:
                message = context.getString(2131886388);
                break;
            case 19:
            case 20:
                message = context.getString(2131887538);
                break;
            case 21:
                message = context.getString(2131888139);
                break;
            case 55:
                message = context.getString(2131886219);
                break;
            default:
                message = context.getString(2131887068);
        }
        return message;
    }

    /**
     * Every branch assigns a value, so -1 is never returned; unknown types get the default icon.
     */
    public static int getSmallIconRes(int type) {
        int iconRes = -1;
        switch (type) {
            case 2:
                iconRes = 2131231757;
                break;
            case 3:
                iconRes = 2131231616;
                break;
            case 4:
                iconRes = 2131231647;
                break;
            default:
                iconRes = 2131231275;
                break;
        }
        return iconRes;
    }

    /**
     * Type 7 shares the 2/33/35 icon, even though getActionLabel gives it its own label. 50 shares
     * with 8, and 53 shares with 12/54.
     */
    public static int getLargeIconRes(int type) {
        int iconRes = -1;
        switch (type) {
            case 1:
            case 32:
            case 34:
                iconRes = 2131231876;
                break;
            case 2:
            case 7:
            case 33:
            case 35:
                iconRes = 2131231897;
                break;
            case 4:
                iconRes = 2131231872;
                break;
            case 5:
                iconRes = 2131231875;
                break;
            case 6:
            case 36:
            case 51:
            case 52:
            case 57:
            case 58:
                iconRes = 2131231888;
                break;
            case 8:
            case 50:
                iconRes = 2131231890;
                break;
            case 9:
                iconRes = 2131231891;
                break;
            case 10:
                iconRes = 2131231894;
                break;
            case 11:
                iconRes = 2131231895;
                break;
            case 12:
            case 53:
            case 54:
                iconRes = 2131231884;
                break;
            case 13:
            case 14:
                iconRes = 2131231896;
                break;
            case 15:
            case 17:
                iconRes = 2131231889;
                break;
            case 16:
            case 18:
                iconRes = 2131231893;
                break;
            case 19:
            case 20:
                iconRes = 2131231898;
                break;
            case 21:
                iconRes = 2131231892;
                break;
            case 22:
            case 23:
            case 24:
                iconRes = 2131231886;
                break;
            case 25:
            case 26:
            case 27:
                iconRes = 2131231887;
                break;
            case 42:
            case 45:
                iconRes = 2131231563;
                break;
            case 49:
                iconRes = 2131231883;
                break;
            case 55:
                iconRes = 2131231899;
                break;
            default:
                iconRes = 2131231885;
                break;
        }
        return iconRes;
    }


    /**
     * Types 2 and 6 share a badge, as do 3 and 4. The same pairs share a color in getColorRes.
     */
    public static int getBadgeRes(int type) {
        int badgeRes = -1;
        switch (type) {
            case 2:
            case 6:
                badgeRes = 2131232050;
                break;
            case 3:
            case 4:
                badgeRes = 2131232053;
                break;
            default:
                badgeRes = 2131232056;
                break;
        }
        return badgeRes;
    }

    /**
     * Here 2 and 6 get separate icons, while 3 and 4 still share one.
     */
    public static int getStatusIconRes(int type) {
        int statusIconRes = -1;
        switch (type) {
            case 2:
                statusIconRes = 2131231676;
                break;
            case 3:
            case 4:
                statusIconRes = 2131231881;
                break;
            case 6:
                statusIconRes = 2131231678;
                break;
            default:
                statusIconRes = 2131231882;
                break;
        }
        return statusIconRes;
    }

    public static int getColorRes(int type) {
        int colorRes = -1;
        switch (type) {
            case 2:
            case 6:
                colorRes = 2131099756;
                break;
            case 3:
            case 4:
                colorRes = 2131099774;
                break;
            default:
                colorRes = 2131099783;
                break;
        }
        return colorRes;
    }

    /**
     * Groups types into background drawables. The default covers 3 and every type not listed, so a
     * new type falls there unless added to a group.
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
                drawableRes = 2131231809;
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
                drawableRes = 2131231808;
                break;
            case 4:
            case 5:
                drawableRes = 2131231803;
                break;
            case 6:
            case 36:
            case 57:
            case 58:
                drawableRes = 2131231806;
                break;
            case 12:
            case 53:
            case 54:
                drawableRes = 2131231804;
                break;
            case 16:
            case 18:
            case 25:
            case 26:
            case 27:
                drawableRes = 2131231807;
                break;
            default:
                drawableRes = 2131231805;
                break;
        }
        return drawableRes;
    }

    /**
     * Uses its own grouping (2/4, 6/9, 8), which differs from getColorRes. The 6/9 id matches
     * getColorRes for 3/4, and the 8 id matches getColorRes for 2/6.
     */
    public static int getTintColorRes(int type) {
        int tintColorRes = -1;
        switch (type) {
            case 2:
            case 4:
                tintColorRes = 2131099746;
                break;
            case 6:
            case 9:
                tintColorRes = 2131099774;
                break;
            case 8:
                tintColorRes = 2131099756;
                break;
            default:
                tintColorRes = 2131099780;
                break;
        }
        return tintColorRes;
    }


    /**
     * Same type groups as getTintColorRes; the 2/4 id is also getButtonLabel's default label.
     */
    public static int getHintStringRes(int type) {
        int hintStringRes = -1;
        switch (type) {
            case 2:
            case 4:
                hintStringRes = 2131887111;
                break;
            case 6:
            case 9:
                hintStringRes = 2131886389;
                break;
            case 8:
                hintStringRes = 2131887076;
                break;
            default:
                hintStringRes = 2131886988;
                break;
        }
        return hintStringRes;
    }


}
