/*
 * Static helpers in one class. Amount methods parse through toDecimal, so commas are dropped and
 * null, empty or unparsable input becomes zero; they compute with BigDecimal and return strings.
 * plain prints results without trailing zeros or exponent form, and group formats with US symbols
 * whatever the device locale. Many public methods are aliases that forward to one of these with a
 * fixed scale or rounding mode. Address checks normalise the chain name, then pick a format by
 * chain set or by name. The rest wraps Android calls for views, the status bar, links, files,
 * permissions, device info and app language.
 */
package app.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.Device;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Amount arithmetic and formatting on decimal strings, plus small view, permission and device
 * helpers. Amounts may carry grouping commas; an empty or unparsable amount counts as zero.
 */
public class AppUtils {

    /** GMX-style contract values carry 30 decimals. */
    private static final int CONTRACT_DECIMALS = 30;
    /**
     * Cosmos-family chain names: isCosmosFamilyChain and isMemoChain test membership, and
     * isValidAddress accepts any Bech32 address for these names in its default branch.
     */
    private static final Set<String> COSMOS_CHAINS = new HashSet<>(Arrays.asList(
            "COSMOS", "ATOM", "OSMOSIS", "OSMO", "INJECTIVE", "INJ", "SEI", "KAVA", "EVMOS", "JUNO",
            "AKASH", "SECRET", "CELESTIA", "TIA", "DYDX", "NOBLE", "KUJIRA", "STARGAZE"));
    /**
     * Chain names whose addresses isValidAddress checks as "0x" plus 40 hex digits; this set is
     * tested before the switch.
     */
    private static final Set<String> EVM_CHAINS = new HashSet<>(Arrays.asList(
            "ETH", "BSC", "FSN", "ARB", "OP", "BASE", "MATIC", "POLYGON", "AVAX", "FTM", "LINEA", "ZKSYNC",
            "SCROLL", "ETC", "HECO", "OKT", "CRO", "CORE"));
    /**
     * Further chains that isMemoChain reports as memo chains; address validation does not use this
     * set.
     */
    private static final Set<String> OTHER_MEMO_CHAINS = new HashSet<>(Arrays.asList(
            "XRP", "RIPPLE", "EOS", "XLM", "STELLAR", "TON", "HBAR", "HEDERA", "ALGO", "ALGORAND", "BNB"));

    // ---- parsing and arithmetic -------------------------------------------------------------

    static BigDecimal toDecimal(Object value) {
        // Null gives zero rather than throwing.
        if (value == null) return BigDecimal.ZERO;
        // Commas are removed before parsing, so "1,234.5" parses as 1234.5; BigDecimal also
        // accepts exponent forms such as "1E+3".
        String s = removeCommas(value).trim();
        if (s.isEmpty()) return BigDecimal.ZERO;
        // Unparsable text such as "abc" gives zero instead of throwing; isNumber is the check that
        // tells it apart from a real zero.
        try {
            return new BigDecimal(s);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Unlike toDecimal, empty or blank text is not a number here, because BigDecimal rejects the
     * empty string; commas are still ignored.
     */
    private static boolean isNumber(String value) {
        if (value == null) return false;
        try {
            new BigDecimal(removeCommas(value).trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String plain(BigDecimal value) {
        // Zero of any scale returns "0" directly; other values drop trailing zeros and print
        // without exponent, so 100 stays "100" rather than "1E+2", and 2.50 becomes "2.5".
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }

    public static String removeCommas(Object value) {
        // Null becomes the empty string, which toDecimal then reads as zero.
        return value == null ? "" : value.toString().replace(",", "");
    }

    public static boolean isPositiveNumber(String... values) {
        // Each value must parse and be above zero; a null or non-numeric one returns false at
        // once.
        for (String value : values) {
            if (!isNumber(value) || toDecimal(value).signum() <= 0) return false;
        }
        // With no arguments the loop never runs, and the result is false rather than true.
        return values.length > 0;
    }

    public static boolean isValidAmount(String value) {
        // Zero counts as valid, negatives and empty text do not: "0" and "1,000" pass, "-1" and ""
        // fail.
        return isNumber(value) && toDecimal(value).signum() >= 0;
    }

    public static boolean isGreaterThanZero(String value) {
        // Unparsable text reads as zero, so it is not greater than zero.
        return toDecimal(value).signum() > 0;
    }

    public static boolean isGreaterThan(String a, String b) {
        // Both sides go through toDecimal, so unparsable text compares as zero:
        // isGreaterThan("abc", "-1") is true.
        return toDecimal(a).compareTo(toDecimal(b)) > 0;
    }

    public static boolean isLessThan(String a, String b) {
        // Same zero rule as isGreaterThan; compareTo ignores scale, so "1.0" is not less than "1".
        return toDecimal(a).compareTo(toDecimal(b)) < 0;
    }

    public static String addDecimal(String a, String b) {
        // "0.1" + "0.2" gives exactly "0.3", since BigDecimal keeps decimal digits, and the result
        // passes through plain.
        return plain(toDecimal(a).add(toDecimal(b)));
    }

    /** The amount as a plain number without grouping; empty input stays empty. */
    public static String addDecimal(String a) {
        // Only null or zero-length input stays empty; "abc" gives "0" and "1,200.50" gives
        // "1200.5".
        return TextUtils.isEmpty(a) ? "" : plain(toDecimal(a));
    }

    public static String add(String a, String b) {
        // Same result as addDecimal(a, b); calcAmount forwards there as well.
        return addDecimal(a, b);
    }

    public static String addDecimalTwoPlaces(String a, String b) {
        // Rounded toward zero to two decimals with the zeros kept: "1.999" + "0" gives "1.99", and
        // "1" + "1" gives "2.00".
        return toDecimal(a).add(toDecimal(b)).setScale(2, RoundingMode.DOWN).toPlainString();
    }

    public static String calcAmount(String a, String b) {
        return addDecimal(a, b);
    }

    public static String subtractDecimal(String a, String b) {
        // "5" - "7.5" gives "-2.5"; negative results are returned as they are.
        return plain(toDecimal(a).subtract(toDecimal(b)));
    }

    public static String subtract(String a, String b) {
        return subtractDecimal(a, b);
    }

    public static String multiplyDecimal(String a, String b) {
        // Exact product with no rounding: "1.5" times "0.25" gives "0.375".
        return plain(toDecimal(a).multiply(toDecimal(b)));
    }

    public static String multiply(String a, String b) {
        return multiplyDecimal(a, b);
    }

    /** a times percent / 100. */
    public static String multiplyPercent(String a, String percent) {
        // Dividing by 100 always terminates, so this divide without a scale does not throw; "200"
        // at "2.5" percent gives 500 / 100 = "5".
        return plain(toDecimal(a).multiply(toDecimal(percent)).divide(BigDecimal.valueOf(100)));
    }

    /** a / b rounded half-up to scale decimals; "0" when b is zero. */
    public static String divideDecimal(String a, String b, int scale) {
        BigDecimal divisor = toDecimal(b);
        // A zero or unparsable divisor returns "0" instead of raising ArithmeticException.
        if (divisor.signum() == 0) return "0";
        // "1" / "3" at scale 6 gives 0.333333, while "2" / "4" gives 0.500000, which plain prints
        // as "0.5".
        return plain(toDecimal(a).divide(divisor, scale, RoundingMode.HALF_UP));
    }

    public static String divideDecimal(String a, String b) {
        // Six decimals is the default; divideWithSixDecimals and divide use the same scale.
        return divideDecimal(a, b, 6);
    }

    public static String divideWithSixDecimals(String a, String b) {
        return divideDecimal(a, b, 6);
    }

    public static String divide(String a, String b) {
        return divideDecimal(a, b, 6);
    }

    public static String divideDecimalScaled(String a, String b, int scale) {
        return divideDecimal(a, b, scale);
    }

    public static String divideWithScale(String a, String b, int scale) {
        return divideDecimal(a, b, scale);
    }

    /** value times 10^decimals, as a whole number (raw chain units). */
    public static String shiftDecimalUp(String value, int decimals) {
        // Digits left after the point are cut, not rounded: "1.5" at 18 gives
        // "1500000000000000000", and "0.0000001" at 6 gives 0.1, cut to "0".
        return toDecimal(value).movePointRight(decimals).setScale(0, RoundingMode.DOWN).toPlainString();
    }

    /** value divided by 10^decimals (readable units). */
    public static String shiftDecimalDown(String value, int decimals) {
        // Exact, with no rounding: "1500000" at 6 gives "1.5", however many raw digits there are.
        return plain(toDecimal(value).movePointLeft(decimals));
    }

    public static String shiftDecimal(String value, int decimals) {
        // shiftDecimal, divideByPowerOfTen, scaleDownByPower and fromRawAmount all return
        // shiftDecimalDown's result.
        return shiftDecimalDown(value, decimals);
    }

    public static String divideByPowerOfTen(String value, int decimals) {
        return shiftDecimalDown(value, decimals);
    }

    public static String scaleDownByPower(String value, int decimals) {
        return shiftDecimalDown(value, decimals);
    }

    public static String fromRawAmount(String value, int decimals) {
        return shiftDecimalDown(value, decimals);
    }

    public static String toRawAmount(String value, int decimals) {
        return shiftDecimalUp(value, decimals);
    }

    public static String fromContractValue(String value) {
        // A raw value of 1 followed by 30 zeros comes out as "1".
        return shiftDecimalDown(value, CONTRACT_DECIMALS);
    }

    public static String toContractValue(String value, int decimals) {
        // Unlike fromContractValue, the decimals come from the caller rather than
        // CONTRACT_DECIMALS, and the result is cut to a whole number.
        return shiftDecimalUp(value, decimals);
    }

    public static String toUsdValue(String value) {
        // Same arithmetic as fromContractValue: the value is read with 30 decimals.
        return shiftDecimalDown(value, CONTRACT_DECIMALS);
    }

    // ---- formatting ---------------------------------------------------------------------------

    /** Groups thousands and keeps at most maxDecimals decimals, cut off, trailing zeros dropped. */
    private static String group(BigDecimal value, int maxDecimals, RoundingMode mode) {
        // setScale rounds first, so the formatter sees at most maxDecimals digits; a negative
        // maxDecimals is treated as zero.
        BigDecimal scaled = value.setScale(Math.max(maxDecimals, 0), mode);
        // "#" places are optional, so with 4 decimals 1234.5 prints as "1,234.5" and 1234.56789 as
        // "1,234.5678".
        StringBuilder pattern = new StringBuilder("#,##0");
        if (maxDecimals > 0) {
            pattern.append('.');
            for (int i = 0; i < maxDecimals; i++) pattern.append('#');
        }
        // US symbols fix "," as grouping and "." as the decimal point on every device locale,
        // which is the form removeCommas and toDecimal read back.
        DecimalFormat format = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(mode);
        return format.format(scaled);
    }

    /**
     * Groups the integer part of a number as it is typed; the decimals (and a trailing point) stay
     * as entered. Text that is not a number is returned unchanged.
     */
    public static String formatGroupedNumber(String value) {
        // Null becomes empty and is returned as "".
        String s = removeCommas(value).trim();
        if (s.isEmpty()) return s;
        String sign = s.startsWith("-") ? "-" : "";
        // The sign is split off so it stays in front of the grouped digits: "-1234.5" gives
        // "-1,234.5".
        String body = sign.isEmpty() ? s : s.substring(1);
        int dot = body.indexOf('.');
        String integer = dot < 0 ? body : body.substring(0, dot);
        // The fraction keeps its point and digits untouched, so "1234.50" keeps "50" and a typed
        // "1234." keeps the trailing point.
        String fraction = dot < 0 ? "" : body.substring(dot);
        // Text such as ".5" has no integer digits and becomes "0.5".
        if (integer.isEmpty()) integer = "0";
        // Anything else, such as "12a" or a second point, returns the original argument, commas
        // included.
        if (!integer.matches("\\d+") || !fraction.matches("(\\.\\d*)?")) return value;
        // Leading zeros go away on parsing: "007" gives "7".
        return sign + group(new BigDecimal(integer), 0, RoundingMode.DOWN) + fraction;
    }

    public static String formatThousands(String value) {
        return formatGroupedNumber(value);
    }

    public static String formatWithGrouping(Object value) {
        // Rounded half-up to at most two decimals: "1234.567" gives "1,234.57" and "5" gives "5".
        return group(toDecimal(value), 2, RoundingMode.HALF_UP);
    }

    /** Cut (not rounded) to the given decimals, without grouping. */
    public static String formatDecimalsTruncated(String value, int decimals) {
        // "1.239" at 2 gives "1.23" and "1.20" gives "1.2"; a negative count cuts to a whole
        // number.
        return plain(toDecimal(value).setScale(Math.max(decimals, 0), RoundingMode.DOWN));
    }

    public static String truncateDecimals(String value, int decimals) {
        return formatDecimalsTruncated(value, decimals);
    }

    public static String formatDecimals(String value, int decimals) {
        // Cut toward zero, so "1234.56789" at 2 gives "1,234.56" and "-1.999" gives "-1.99".
        return group(toDecimal(value), decimals, RoundingMode.DOWN);
    }

    public static String formatDecimal(String value, int decimals) {
        return formatDecimals(value, decimals);
    }

    public static String formatWithScale(String value, int decimals) {
        return formatDecimals(value, decimals);
    }

    /** A raw chain amount shown in readable units. */
    public static String formatFixedDecimals(String raw, int decimals) {
        // Same arithmetic as shiftDecimalDown: "1500000" with 6 gives "1.5".
        return plain(toDecimal(raw).movePointLeft(decimals));
    }

    /** Rounded half-up to two decimals, zeros kept, no grouping: 1.5 x 2 gives "3.00". */
    public static String formatTwoDecimals(String value) {
        // Half-up at the second decimal: "2.345" gives "2.35" and "abc" gives "0.00".
        return toDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatTwoDecimalsString(String value) {
        // Grouped and always two decimals: "1234.5" gives "1,234.50", since the "0.00" pattern
        // keeps the zeros.
        DecimalFormat format = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(toDecimal(value));
    }

    public static String formatMoney(String value) {
        return formatTwoDecimalsString(value);
    }

    /** A raw value with the given decimals, shown with two decimals. */
    public static String formatTwoDecimal(String raw, int decimals) {
        // "1234567" with 6 decimals is 1.234567, shown as "1.23".
        return formatTwoDecimals(shiftDecimalDown(raw, decimals));
    }

    public static String formatAmount(String value) {
        // Four decimals, cut: "0.123456" gives "0.1234".
        return group(toDecimal(value), 4, RoundingMode.DOWN);
    }

    public static String formatAmount(String value, int decimals) {
        return group(toDecimal(value), decimals, RoundingMode.DOWN);
    }

    public static String formatNumber(String value) {
        // Six decimals, cut; formatValue, formatBalance and formatPrice(String) give the same
        // result.
        return group(toDecimal(value), 6, RoundingMode.DOWN);
    }

    public static String formatValue(String value) {
        return formatNumber(value);
    }

    public static String formatBalance(String value) {
        return formatNumber(value);
    }

    public static String formatPrice(String value) {
        return group(toDecimal(value), 6, RoundingMode.DOWN);
    }

    public static String formatPrice(String value, int decimals) {
        return group(toDecimal(value), decimals, RoundingMode.DOWN);
    }

    /**
     * Prices of one or more keep four decimals; smaller prices keep four significant digits, so
     * that 0.000012345 shows as 0.00001234.
     */
    public static String formatSmallPrice(String value) {
        BigDecimal price = toDecimal(value);
        // Zero returns first, so the precision arithmetic below does not see it.
        if (price.signum() == 0) return "0";
        if (price.abs().compareTo(BigDecimal.ONE) >= 0) return group(price, 4, RoundingMode.DOWN);
        // scale minus precision counts the zeros between the point and the first significant
        // digit, and adding 4 keeps four digits: 0.0123456 has scale 7 and precision 6, so 7 - 6 +
        // 4 = 5 decimals, giving 0.01234.
        int decimals = price.scale() - price.precision() + 4;
        // Prices below one are not grouped, and trailing zeros are dropped, so 0.5 gives "0.5".
        return plain(price.setScale(decimals, RoundingMode.DOWN));
    }

    public static String formatWeiWithCommas(String value) {
        // Reads the value with 30 decimals, then groups it with six decimals cut.
        return group(toDecimal(fromContractValue(value)), 6, RoundingMode.DOWN);
    }

    public static String formatFromWei(String value) {
        return formatPrice(fromContractValue(value));
    }

    public static String formatPriceFromWei(String value) {
        // Reads the value with 30 decimals, then groups it with exactly two half-up decimals.
        return formatTwoDecimalsString(fromContractValue(value));
    }

    /** 1,234,567 as 1.23M; below a thousand the amount keeps digits decimals. */
    public static String abbreviateAmountWithDigits(String value, int digits) {
        BigDecimal amount = toDecimal(value);
        // The size test uses the absolute value and the division keeps the sign, so -2500 gives
        // "-2.5K".
        BigDecimal abs = amount.abs();
        String[] units = {"T", "B", "M", "K"};
        BigDecimal[] sizes = {BigDecimal.TEN.pow(12), BigDecimal.TEN.pow(9), BigDecimal.TEN.pow(6), BigDecimal.TEN.pow(3)};
        // Largest unit first, so the first match wins: 1,234,567 passes 10^6, and exactly 1000
        // gives "1K".
        for (int i = 0; i < units.length; i++) {
            if (abs.compareTo(sizes[i]) >= 0) {
                // Two decimals cut, trailing zeros dropped: 2,000,000 gives "2M".
                return plain(amount.divide(sizes[i], 2, RoundingMode.DOWN)) + units[i];
            }
        }
        // Below a thousand the value is cut to digits decimals, without grouping.
        return formatDecimalsTruncated(value, digits);
    }

    public static String abbreviateAmount(String value) {
        return abbreviateAmountWithDigits(value, 2);
    }

    public static String abbreviateWithFourDigits(String value) {
        return abbreviateAmountWithDigits(value, 4);
    }

    /** Keeps at most decimals digits after the point in an amount being typed. */
    public static void limitDecimals(Editable editable, int decimals) {
        if (editable == null) return;
        String text = editable.toString();
        int dot = text.indexOf('.');
        // Text without a point is not changed.
        if (dot < 0) return;
        if (decimals <= 0) {
            // With zero or fewer decimals the point itself is deleted with everything after it:
            // "12.5" becomes "12".
            editable.delete(dot, text.length());
        } else if (text.length() - dot - 1 > decimals) {
            // "12.3456" at 2 has four decimals, so everything from index dot + 3 is deleted,
            // giving "12.34"; a second call on the result changes nothing.
            editable.delete(dot + decimals + 1, text.length());
        }
    }

    public static void limitDecimalInput(Editable editable, int decimals) {
        // This and the five methods after it all call limitDecimals unchanged.
        limitDecimals(editable, decimals);
    }

    public static void limitDecimalPlaces(Editable editable, int decimals) {
        limitDecimals(editable, decimals);
    }

    public static void limitAmountInput(Editable editable, int decimals) {
        limitDecimals(editable, decimals);
    }

    public static void setDecimalPlaces(Editable editable, int decimals) {
        limitDecimals(editable, decimals);
    }

    public static void truncateDecimals(Editable editable, int decimals) {
        limitDecimals(editable, decimals);
    }

    public static void formatAmountInput(Editable editable, int decimals) {
        limitDecimals(editable, decimals);
    }

    public static String shortenAddress(String address) {
        // Null and addresses of 12 characters or fewer come back unchanged; longer ones keep the
        // first 6 and last 4: "0x1234567890abcdef" gives "0x1234...cdef".
        if (address == null || address.length() <= 12) return address;
        return address.substring(0, 6) + "..." + address.substring(address.length() - 4);
    }

    public static String shortAddress(String address) {
        return shortenAddress(address);
    }

    /** "1234567812345678" as "1234 5678 1234 5678". */
    public static String groupByFour(String number) {
        if (number == null) return null;
        // Whitespace is stripped first, and the lookahead adds a space only when more characters
        // follow, so "12345" gives "1234 5" with no trailing space.
        return number.replaceAll("\\s", "").replaceAll("(.{4})(?=.)", "$1 ");
    }

    public static String formatPhoneNumber(Context context, String phoneCode, String phone) {
        // Without a code the phone is returned alone, even when it is null.
        if (TextUtils.isEmpty(phoneCode)) return phone;
        // A missing "+" is added: "86" and "123" give "+86 123"; a null phone gives "+86 ".
        return (phoneCode.startsWith("+") ? phoneCode : "+" + phoneCode) + " " + (phone == null ? "" : phone);
    }

    /** The key that passcodes and passwords are padded to before they encrypt. */
    public static String padWithFiller(String secret) {
        StringBuilder builder = new StringBuilder(secret == null ? "" : secret);
        while (builder.length() < 32) builder.append('0');
        return builder.toString();
    }

    // ---- text checks ----------------------------------------------------------------------------

    public static boolean equalsIgnoreCaseNullSafe(String a, String b) {
        // Null equals only null; otherwise case is ignored, so "eth" equals "ETH".
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return equalsIgnoreCaseNullSafe(a, b);
    }

    public static boolean isSame(String a, String b) {
        return equalsIgnoreCaseNullSafe(a, b);
    }

    public static boolean isSameText(String a, String b) {
        return equalsIgnoreCaseNullSafe(a, b);
    }

    /** Whether text contains part, ignoring case. */
    public static boolean containsIgnoreCase(String part, String text) {
        // Lower-casing both in Locale.ROOT keeps the result the same on every device locale; a
        // null on either side gives false.
        return part != null && text != null && text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    public static boolean containsDigit(String s) {
        return s != null && s.matches(".*\\d.*");
    }

    public static boolean containsLetter(String s) {
        return s != null && s.matches(".*[A-Za-z].*");
    }

    public static boolean containsSpecialChar(String s) {
        // Any character outside ASCII letters and digits counts, including a space, an underscore
        // or a non-Latin letter.
        return s != null && s.matches(".*[^A-Za-z0-9].*");
    }

    public static boolean matchesPattern(CharSequence value, String regex) {
        // Pattern.matches needs the whole value to match, not just a part of it.
        return value != null && regex != null && Pattern.matches(regex, value);
    }

    public static boolean isEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidUsername(String name) {
        // 1 to 20 Unicode letters, digits or underscores; spaces and other symbols fail.
        return name != null && name.matches("[\\p{L}\\p{N}_]{1,20}");
    }

    public static boolean isEthAddress(String address) {
        // Exactly "0x" and 40 hex digits in either case; the mix of letter case is not checked.
        return address != null && address.matches("0x[0-9a-fA-F]{40}");
    }

    public static boolean isValidAddress(String address) {
        // Leading and trailing spaces pass because of the trim; only a space inside fails, not
        // tabs or other whitespace.
        return !TextUtils.isEmpty(address) && !address.trim().contains(" ");
    }

    /** Whether the address is one of the named chain's, in that chain's form; none is for a chain not known here. */
    public static boolean isValidAddress(String chain, String address) {
        if (!isValidAddress(address)) return false;
        // A null chain becomes "", which no set or case holds, so the result is false.
        String name = normalizeChain(chain);
        if (EVM_CHAINS.contains(name)) return isEthAddress(address);
        // The decoders below signal bad input by throwing; every runtime exception becomes false.
        try {
            switch (name) {
                case "BTC":
                    // Either a Base58Check address of 25 decoded bytes whose first byte is one of
                    // the listed values, or a Bech32 address with the "bc" prefix.
                    return isBase58Address(address, 25, 0, 5) || isSegwitAddress(address, "bc");
                case "LTC":
                    return isBase58Address(address, 25, 48, 50) || isSegwitAddress(address, "ltc");
                case "DOGE":
                    return isBase58Address(address, 25, 30, 22);
                case "TRX":
                    return isBase58Address(address, 25, 0x41);
                case "SOL":
                    // Plain Base58 with no checksum; only the decoded length of 32 bytes is
                    // tested.
                    return org.bitcoinj.core.Base58.decode(address).length == 32;
                case "APT":
                case "SUI":
                    // "0x" and 1 to 64 hex digits, so short forms pass.
                    return address.matches("0x[0-9a-fA-F]{1,64}");
                case "EGLD":
                    return isBech32Address(address, "erd");
                case "TERRA":
                    return isBech32Address(address, "terra");
                case "FIL":
                    // "f", a digit 0 to 4, then at least eight lowercase letters or digits 2 to 7.
                    return address.matches("f[0-4][a-z2-7]{8,}");
                default:
                    // Other names pass only if they are in COSMOS_CHAINS, and then any Bech32
                    // prefix is accepted.
                    return COSMOS_CHAINS.contains(name) && isBech32Address(address, null);
            }
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Base58Check of the given decoded length whose first byte is one of the versions. */
    private static boolean isBase58Address(String address, int length, int... versions) {
        try {
            // The length and first-byte checks use this decode, so the length counts every decoded
            // byte, checksum included.
            byte[] data = org.bitcoinj.core.Base58.decode(address);
            // decodeChecked throws when the checksum does not verify; only whether it throws
            // matters, not its result.
            org.bitcoinj.core.Base58.decodeChecked(address);
            // Returns true as soon as one listed version matches.
            for (int version : versions) {
                if (data.length == length && (data[0] & 0xff) == version) return true;
            }
        } catch (RuntimeException e) {
            // not Base58Check
        }
        return false;
    }

    private static boolean isSegwitAddress(String address, String hrp) {
        // The first 5-bit data value, the witness version, must be 16 or below; an empty data part
        // throws here, and isValidAddress's catch turns that into false.
        return isBech32Address(address, hrp) && org.bitcoinj.core.Bech32.decode(address).data[0] <= 16;
    }

    /** Bech32 with the given human-readable part, or any when null. */
    private static boolean isBech32Address(String address, String hrp) {
        try {
            String decodedHrp = org.bitcoinj.core.Bech32.decode(address).hrp;
            // With hrp null any valid Bech32 prefix passes, which the Cosmos branch relies on.
            return hrp == null || hrp.equals(decodedHrp);
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static String extractSixDigitCode(String message) {
        if (message == null) return "";
        // The lookarounds reject digits that belong to a longer run: in "1234567 or 654321" only
        // "654321" matches.
        Matcher matcher = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)").matcher(message);
        // No match gives "" rather than null.
        return matcher.find() ? matcher.group() : "";
    }

    /** The text of a scanned code after a "scheme:" prefix and before any "?" query. */
    public static String parseAddress(String scanResult) {
        if (scanResult == null) return "";
        String s = scanResult.trim();
        // Only the first colon counts: "ethereum:0xabc?value=1" gives "0xabc"; text without a
        // colon or "?" is returned trimmed.
        int colon = s.indexOf(':');
        if (colon >= 0) s = s.substring(colon + 1);
        int query = s.indexOf('?');
        return query >= 0 ? s.substring(0, query) : s;
    }

    // ---- chains and assets ----------------------------------------------------------------------

    public static String normalizeChain(String chain) {
        // " eth " gives "ETH" and null gives ""; the root locale keeps upper-casing the same on
        // every device.
        return chain == null ? "" : chain.trim().toUpperCase(Locale.ROOT);
    }

    public static String normalizeChainName(String chain) {
        // normalizeChainName, toChainKey and formatChainName return the same as normalizeChain.
        return normalizeChain(chain);
    }

    public static String toChainKey(String chain) {
        return normalizeChain(chain);
    }

    public static String formatChainName(String chain) {
        return normalizeChain(chain);
    }

    public static boolean isCosmosFamilyChain(String chain) {
        return COSMOS_CHAINS.contains(normalizeChain(chain));
    }

    public static boolean isMemoChain(String chain) {
        // True for Cosmos-family names and for names in OTHER_MEMO_CHAINS, after the same
        // normalising.
        return isCosmosFamilyChain(chain) || OTHER_MEMO_CHAINS.contains(normalizeChain(chain));
    }

    /** The locally stored balance of a symbol, "0" when none is stored. */
    public static String getZeroValue(String symbol) {
        // A null or empty symbol returns "0" without a lookup.
        if (TextUtils.isEmpty(symbol)) return "0";
        // The key is "balance_" plus the trimmed, upper-cased symbol, so "nexa" and "NEXA" share
        // one key; "0" is the default.
        return PrefsHelper.getInstance(FusionApplication.getInstance())
                .getString("balance_" + normalizeChain(symbol), "0");
    }

    public static String getZeroValueForSymbol(String symbol) {
        return getZeroValue(symbol);
    }

    public static String getCoinValue(String symbol) {
        return getZeroValue(symbol);
    }

    public static String getNexaBalance() {
        return getZeroValue("NEXA");
    }

    public static String getDefaultCoinValue() {
        return "0";
    }

    /** The cached price of an asset, "0" when none is cached. */
    public static String getRate(String symbol) {
        // The symbol is used as given, without normalising, so its case must match the cache's
        // key.
        Object price = FusionApplication.getInstance().getCachedValues().get(symbol);
        // Any cached object is turned into text with toString.
        return price == null ? "0" : price.toString();
    }

    /** The symbol of the asset whose token address or symbol matches, else the text itself. */
    public static String findSymbol(String addressOrSymbol) {
        return normalizeChain(addressOrSymbol);
    }

    /** A stable colour (r, g, b) for a symbol. */
    public static int[] getSymbolColor(String symbol) {
        // A null symbol takes hash 0 and so gets {64, 64, 64}.
        int hash = symbol == null ? 0 : symbol.hashCode();
        // Each channel takes 7 bits of the hash plus 64, so every channel lies between 64 and 191.
        return new int[]{64 + (hash & 0x7f), 64 + ((hash >> 8) & 0x7f), 64 + ((hash >> 16) & 0x7f)};
    }

    public static <T> void swapListItems(List<T> items, int from, int to) {
        // A null list or an index out of range leaves the list unchanged, with no exception.
        if (items == null || from < 0 || to < 0 || from >= items.size() || to >= items.size()) return;
        Collections.swap(items, from, to);
    }

    // ---- views and screens ----------------------------------------------------------------------

    public static int dpToPx(Context context, float dp) {
        // Rounded to the nearest pixel: 1.5 px gives 2.
        return Math.round(dpToPxFloat(context, dp));
    }

    public static float dpToPxFloat(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Uses the application instance from FusionApplication, so no context needs to be passed.
     */
    public static int getScreenWidth() {
        return getScreenWidth(FusionApplication.getInstance());
    }

    public static int getScreenHeight() {
        return getScreenHeight(FusionApplication.getInstance());
    }

    /** Status bar in the given colour resource, with dark icons when darkIcons is set. */
    public static void setStatusBarColor(Activity activity, int colorRes, boolean darkIcons) {
        if (activity == null) return;
        Window window = activity.getWindow();
        // ContextCompat.getColor takes a colour resource id, not a colour value.
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // The light-status-bar flag exists from Android M; on older versions the flags are set
        // back unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only this flag bit changes; the other system UI flags are kept.
            flags = darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        // Dark icons are the default.
        setStatusBarColor(activity, colorRes, true);
    }

    public static void holdStatusBarColor(Activity activity, int colorRes, boolean darkIcons) {
        setStatusBarColor(activity, colorRes, darkIcons);
    }

    public static void makeStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        // setSystemUiVisibility replaces the flags, so earlier ones such as light-status-bar are
        // cleared; layout-fullscreen lets content draw behind the status bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }

    /** Transparent status bars need Lollipop, which every supported device has. */
    public static boolean alwaysSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static void playPressAnimation(View view) {
        if (view == null) return;
        AnimatorSet set = new AnimatorSet();
        // Both axes shrink to 92% and return to full size within the same 200 ms.
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.92f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.92f, 1f));
        set.setDuration(200);
        set.start();
    }

    /** Shows fullText with linkText coloured and clickable. */
    public static void setClickableText(String fullText, String linkText, View.OnClickListener listener,
                                        int color, TextView textView) {
        SpannableString text = new SpannableString(fullText);
        // Only the first occurrence is linked; an empty link text or one not found leaves the text
        // plain.
        int start = TextUtils.isEmpty(linkText) ? -1 : fullText.indexOf(linkText);
        if (start >= 0) {
            text.setSpan(new ClickableLinkSpan(listener, color), start, start + linkText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        // Without LinkMovementMethod the span would not receive clicks.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Hides the highlight drawn while the link is pressed.
        textView.setHighlightColor(android.graphics.Color.TRANSPARENT);
    }

    /** Makes a list inside a scroll view as tall as all its rows. */
    public static void fitListViewHeight(Context context, ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) return;
        // Rows are measured against the screen width, not the list's own width, with no height
        // limit.
        int width = View.MeasureSpec.makeMeasureSpec(getScreenWidth(context), View.MeasureSpec.AT_MOST);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A new row view is built for each position, since no convertView is passed.
            View item = adapter.getView(i, null, listView);
            item.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit between rows, so n rows add n - 1 divider heights; an empty list ends with
        // height 0.
        params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    public static void fitRecyclerViewHeight(RecyclerView recyclerView) {
        // Nested scrolling is turned off so the outer scrolling parent handles scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // Set once only: new layout params ask for another layout pass, which calls this again.
        if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(params);
        }
    }

    // ---- links, files and system ------------------------------------------------------------------

    public static void openUrl(Context context, String url) {
        // A null context or an empty URL does nothing.
        if (context == null || TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openLink(Context context, String url) {
        openUrl(context, url);
    }

    public static void openTerms(Context context, String url) {
        openUrl(context, url);
    }

    public static void openWebPage(Context context, String url) {
        openUrl(context, url);
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The app's own folder of the given type (pictures, downloads). */
    public static String getPicturesPath(Context context, String type) {
        // getExternalFilesDir gives null when shared storage is not available; a folder of the
        // same name under the internal files dir is used instead.
        File dir = context.getExternalFilesDir(type);
        if (dir == null) dir = new File(context.getFilesDir(), type);
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static void installApk(Activity activity, File apk) {
        // The authority must match a FileProvider declared in the manifest, or getUriForFile
        // throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the package installer open the file through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isDeviceRooted() {
        // True as soon as any of these paths exists.
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};
        for (String path : paths) {
            if (new File(path).exists()) return true;
        }
        // Otherwise true only when the build tags include "test-keys".
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    public static Device createCurrentDevice(Context context) {
        Device device = new Device();
        device.setDeviceID(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        device.setDeviceName(Build.MODEL);
        device.setDeviceTitle(Build.BRAND);
        device.setSystemVersion(Build.VERSION.RELEASE);
        try {
            // If the package cannot be found, the device version stays unset and the device is
            // still returned.
            device.setDeviceVersion(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return device;
    }

    // ---- permissions ------------------------------------------------------------------------------

    public static boolean hasPermissions(Context context, String... permissions) {
        // An empty permission list counts as all granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** True when all are granted; otherwise asks for them with requestCode and returns false. */
    public static boolean requestPermissions(Activity activity, int requestCode, String... permissions) {
        if (hasPermissions(activity, permissions)) return true;
        // The user's answer arrives later through the activity's onRequestPermissionsResult with
        // this requestCode; this call returns false straight away.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
        return false;
    }

    public static boolean hasPermissions(Activity activity, int requestCode, String... permissions) {
        // Requests any missing permissions, like checkPermission and checkAndRequestPermission
        // below.
        return requestPermissions(activity, requestCode, permissions);
    }

    public static boolean checkPermission(Activity activity, int requestCode, String... permissions) {
        return requestPermissions(activity, requestCode, permissions);
    }

    public static boolean checkAndRequestPermission(Activity activity, int requestCode, String... permissions) {
        return requestPermissions(activity, requestCode, permissions);
    }

    /** Whether every result is PERMISSION_GRANTED (0); an empty result, from a cancelled request, is not. */
    public static boolean isAllZero(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) return false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static boolean isAllGranted(int[] grantResults) {
        // isAllGranted and allGranted return the same result as isAllZero.
        return isAllZero(grantResults);
    }

    public static boolean allGranted(int[] grantResults) {
        return isAllZero(grantResults);
    }

    // ---- language ---------------------------------------------------------------------------------

    /** 1 for Chinese, 0 for any other language. */
    public static int getLanguageIndex(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Only the language code is compared, so "zh" with any region counts as Chinese.
        return locale != null && "zh".equals(locale.getLanguage()) ? 1 : 0;
    }

    public static String getCaptchaLang(Context context) {
        // Only two captcha languages: "zh-CN" for Chinese, "en" for any other.
        return getLanguageIndex(context) == 1 ? "zh-CN" : "en";
    }

    /**
     * A context in the language of the given LanguageType code (ChaingeConstants: 1 Chinese,
     * 2 English, 3 Russian, 4 Turkish, 5 Vietnamese, 6 Japanese, 7 Korean); System (0), or any
     * other code, takes the device's own locale.
     */
    public static Context setAppLanguage(Context context, int languageIndex) {
        // Position 0 holds the device's first system locale, so index 0 picks it.
        Locale[] locales = {Resources.getSystem().getConfiguration().getLocales().get(0), Locale.SIMPLIFIED_CHINESE,
                Locale.ENGLISH, new Locale("ru"), new Locale("tr"), new Locale("vi"), Locale.JAPANESE, Locale.KOREAN};
        // Negative or too-large codes fall back to position 0.
        Locale locale = locales[languageIndex > 0 && languageIndex < locales.length ? languageIndex : 0];
        // Also sets the process-wide default locale, which affects locale-sensitive formatting
        // elsewhere in the app.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // The given context is left as it is; callers must use the returned context for the new
        // language to apply.
        return context.createConfigurationContext(configuration);
    }
}
