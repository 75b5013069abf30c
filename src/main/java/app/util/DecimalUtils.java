package app.util;

import android.text.TextUtils;

import java.math.BigDecimal;

public class DecimalUtils {
    public static boolean isWithinLimit(String str, String str2, String str3) {
        // True only when str2 * str <= str3; any empty argument gives false. For example, "2",
        // "3", "6" gives 6 <= 6, so true.
        return (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2) || TextUtils.isEmpty(str3) || new BigDecimal(str2).multiply(new BigDecimal(str)).compareTo(new BigDecimal(str3)) >= 1) ? false : true;
    }

    public static String percentageOf(String str, String str2) {
        // str must be a number here; an empty string throws before multiply2's guard is reached.
        if (new BigDecimal(str).compareTo(BigDecimal.ZERO) == 0) {
            return BigDecimal.ZERO.toPlainString();
        }
        // Dividing by 100 is exact, so it never throws. For example, "50", "20" gives 1000 / 100 =
        // "10".
        return new BigDecimal(multiply2(str, str2)).divide(new BigDecimal("100")).stripTrailingZeros().toPlainString();
    }

    public static String multiply2(String str, String str2) {
        return (TextUtils.isEmpty(str) || new BigDecimal(str).compareTo(BigDecimal.ZERO) == 0 || TextUtils.isEmpty(str2)) ? BigDecimal.ZERO.toPlainString() : new BigDecimal(str2).multiply(new BigDecimal(str)).stripTrailingZeros().toPlainString();
    }

    public static String divide2(String str, String str2) {
        // Returns str2 / str, not str / str, to 6 decimals rounded half-up: ("3", "1") gives
        // "0.333333".
        return (TextUtils.isEmpty(str) || new BigDecimal(str).compareTo(BigDecimal.ZERO) == 0 || TextUtils.isEmpty(str2)) ? BigDecimal.ZERO.toPlainString() : new BigDecimal(str2).divide(new BigDecimal(str), 6, 4).stripTrailingZeros().toPlainString();
    }

    public static String percentageRounded(String str, String str2) {
        if (new BigDecimal(str).compareTo(BigDecimal.ZERO) == 0) {
            return BigDecimal.ZERO.toPlainString();
        }
        // Rounds half-up to a whole number: "3", "50" gives 150 / 100 = 1.5, which becomes "2".
        return new BigDecimal(multiply2(str, str2)).divide(new BigDecimal("100")).setScale(0, 4).stripTrailingZeros().toPlainString();
    }
}
