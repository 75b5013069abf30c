// Stand-in for BGA QR code's helper (cn.bingoogolapple.qrcode.core, not served): unit conversion, as
// the app's own AppUtils does it.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;

import app.util.AppUtils;

public class BGAQRCodeUtil {
    public static int dp2px(Context context, float dp) {
        return AppUtils.dpToPx(context, dp);
    }
}
