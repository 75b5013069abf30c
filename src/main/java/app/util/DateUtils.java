/*
 * Parses, formats and shifts dates for display. Several formatters first pass the millisecond time
 * through applyOffset, which adds the whole-hour offset from getTimezoneOffsetHours, before
 * SimpleDateFormat formats it in the default zone; trimToDate(long) and getDateParts take that
 * path too. In parseDateWithFormat, daysBetween and getDateParts, failures are printed and turned
 * into null, 1 or an empty list.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.valnonix.chainge.android.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    public static Date parseDateWithFormat(String dateText, String pattern) {
        Date date = null;
        // Null or empty text returns null before any parsing; a parse failure also yields null
        // after the stack trace is printed.
        if (dateText == null || dateText.length() == 0) {
            return null;
        }
        if (pattern == null || pattern.length() == 0) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        try {
            date = new SimpleDateFormat(pattern).parse(dateText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getPreviousMonth(String date) {
        if (!TextUtils.isEmpty(date) && date.length() >= 10) {
            int year = Integer.parseInt(date.substring(0, 4));
            // Reads fixed positions, so the text must start like yyyy-MM; a non-digit there throws
            // NumberFormatException.
            int month = Integer.parseInt(date.substring(5, 7));
            Calendar instance = Calendar.getInstance();
            // Calendar months start at 0, so month - 2 is the month before; for January this is
            // -1, which the lenient calendar rolls into December of the previous year.
            instance.set(year, month - 2, 1);
            Date time = instance.getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
            Calendar instance2 = Calendar.getInstance();
            instance2.setTime(time);
            return simpleDateFormat.format(instance2.getTime());
        }
        return date;
    }

    public static String getWeekName(Context context, int i) {
        // i is 1-based: 1 reads the first array entry, and values outside 1 to the array length
        // throw.
        return context.getResources().getStringArray(R.array.weekName)[i - 1];
    }

    // Year, month and day of the offset-adjusted time; a fixed date when the time is not positive.
    public static List<Integer> getDateParts(long time) {
        ArrayList arrayList = new ArrayList();
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // Returned when time is 0 or negative.
            String dateText = "2021-11-11";
            if (time > 0) {
                dateText = simpleDateFormat.format(Long.valueOf(applyOffset(time)));
            }
            int year = Integer.parseInt(dateText.substring(0, 4));
            int month = Integer.parseInt(dateText.substring(5, 7));
            // All three fields are parsed before any is added, so a failure leaves the list empty
            // rather than partial.
            int day = Integer.parseInt(dateText.substring(8));
            arrayList.add(Integer.valueOf(year));
            arrayList.add(Integer.valueOf(month));
            arrayList.add(Integer.valueOf(day));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    public static String getNowString() {
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date());
        // Fields are joined without zero padding, so the string width varies between calls.
        return instance.get(1) + "-" + (instance.get(2) + 1) + "-" + instance.get(5) + "-" + instance.get(11) + ":" + instance.get(12) + ":" + instance.get(13);
    }

    public static String trimToDate(String date) {
        return !TextUtils.isEmpty(date) && date.length() > 10 ? date.substring(0, 10) : date;
    }

    public static String trimToDate(long time) {
        return formatDateWithOffset(time);
    }

    public static int daysBetween(String firstDate, String secondDate) {
        if (!"".equals(firstDate) && firstDate != null && !"".equals(secondDate) && secondDate != null) {
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // Parsing from the start ignores any trailing time text; the millisecond gap is
                // divided by 86400000 per day, truncated, and made non-negative.
                return Math.abs((int) ((simpleDateFormat.parse(firstDate).getTime() - simpleDateFormat.parse(secondDate).getTime()) / 86400000));
            } catch (ParseException e) {
                e.printStackTrace();
                return 1;
            }
        }
        return 0;
    }

    public static Date parseDate(String dateText) {
        return parseDateWithFormat(dateText, (String) null);
    }

    public static long applyOffset(long time) {
        long timezoneOffsetHours = getTimezoneOffsetHours();
        // Adds the offset as milliseconds, so an offset of 8 hours moves the time forward by
        // 28800000.
        return timezoneOffsetHours > 0 ? time + (3600 * timezoneOffsetHours * 1000) : time + ((timezoneOffsetHours * 3600) * 1000);
    }

    public static String formatMinuteWithOffset(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Long.valueOf(applyOffset(time)));
    }

    public static String formatMinute(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Long.valueOf(time));
    }

    public static String formatSecondWithOffset(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Long.valueOf(applyOffset(time)));
    }

    public static long getTimezoneOffsetHours() {
        // Integer division keeps whole hours only, truncated toward zero: a 19800000 ms offset
        // gives 5.
        return (long) (TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000);
    }

    public static String formatDateWithOffset(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Long.valueOf(applyOffset(time)));
    }
}
