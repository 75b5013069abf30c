package app.util;

import android.text.TextUtils;

import java.math.BigDecimal;

public class DecimalUtils {
    public static boolean isWithinLimit(String price, String amount, String limit) {
        // True only when amount * price <= limit; any empty argument gives false. For example, "2",
        // "3", "6" gives 6 <= 6, so true.
        return (TextUtils.isEmpty(price) || TextUtils.isEmpty(amount) || TextUtils.isEmpty(limit) || new BigDecimal(amount).multiply(new BigDecimal(price)).compareTo(new BigDecimal(limit)) >= 1) ? false : true;
    }

    public static String percentageOf(String percent, String amount) {
        // percent must be a number here; an empty string throws before multiply2's guard is reached.
        if (new BigDecimal(percent).compareTo(BigDecimal.ZERO) == 0) {
            return BigDecimal.ZERO.toPlainString();
        }
        // Dividing by 100 is exact, so it never throws. For example, "50", "20" gives 1000 / 100 =
        // "10".
        return new BigDecimal(multiply2(percent, amount)).divide(new BigDecimal("100")).stripTrailingZeros().toPlainString();
    }

    public static String multiply2(String multiplier, String amount) {
        return (TextUtils.isEmpty(multiplier) || new BigDecimal(multiplier).compareTo(BigDecimal.ZERO) == 0 || TextUtils.isEmpty(amount)) ? BigDecimal.ZERO.toPlainString() : new BigDecimal(amount).multiply(new BigDecimal(multiplier)).stripTrailingZeros().toPlainString();
    }

    public static String divide2(String divisor, String dividend) {
        // Returns dividend / divisor, to 6 decimals rounded half-up: ("3", "1") gives
        // "0.333333".
        return (TextUtils.isEmpty(divisor) || new BigDecimal(divisor).compareTo(BigDecimal.ZERO) == 0 || TextUtils.isEmpty(dividend)) ? BigDecimal.ZERO.toPlainString() : new BigDecimal(dividend).divide(new BigDecimal(divisor), 6, 4).stripTrailingZeros().toPlainString();
    }

    public static String percentageRounded(String percent, String amount) {
        if (new BigDecimal(percent).compareTo(BigDecimal.ZERO) == 0) {
            return BigDecimal.ZERO.toPlainString();
        }
        // Rounds half-up to a whole number: "3", "50" gives 150 / 100 = 1.5, which becomes "2".
        return new BigDecimal(multiply2(percent, amount)).divide(new BigDecimal("100")).setScale(0, 4).stripTrailingZeros().toPlainString();
    }
}
