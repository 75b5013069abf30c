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

    public static Date parseDateWithFormat(String str, String str2) {
        Date date = null;
        if (str == null || str.length() == 0) {
            return null;
        }
        if (str2 == null || str2.length() == 0) {
            str2 = "yyyy-MM-dd HH:mm:ss";
        }
        try {
            // A parse failure is printed and null is returned.
            date = new SimpleDateFormat(str2).parse(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getPreviousMonth(String str) {
        // Expects "yyyy-MM" at the start of a string of at least 10 characters.
        if (!TextUtils.isEmpty(str) && str.length() >= 10) {
            int parseInt = Integer.parseInt(str.substring(0, 4));
            int parseInt2 = Integer.parseInt(str.substring(5, 7));
            Calendar instance = Calendar.getInstance();
            // Calendar months are 0-based, so subtracting 2 gives the previous month. Leniency
            // rolls January back to December of the prior year. Day 1 avoids overflow from dates
            // like the 31st.
            instance.set(parseInt, parseInt2 - 2, 1);
            Date time = instance.getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
            Calendar instance2 = Calendar.getInstance();
            instance2.setTime(time);
            return simpleDateFormat.format(instance2.getTime());
        }
        return str;
    }

    public static String getWeekName(Context context, int i) {
        // i is 1-based and must lie between 1 and the array length.
        return context.getResources().getStringArray(R.array.weekName)[i - 1];
    }

    // Year, month and day of the offset-adjusted time; a fixed date when the time is not positive.
    public static List<Integer> getDateParts(long j) {
        ArrayList arrayList = new ArrayList();
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // Returned when j is 0 or negative.
            String str = "2021-11-11";
            if (j > 0) {
                str = simpleDateFormat.format(Long.valueOf(applyOffset(j)));
            }
            int parseInt = Integer.parseInt(str.substring(0, 4));
            int parseInt2 = Integer.parseInt(str.substring(5, 7));
            // Takes everything after "yyyy-MM-" as the day.
            int parseInt3 = Integer.parseInt(str.substring(8));
            arrayList.add(Integer.valueOf(parseInt));
            arrayList.add(Integer.valueOf(parseInt2));
            arrayList.add(Integer.valueOf(parseInt3));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    public static String getNowString() {
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date());
        // Fields are not zero-padded and the month is shifted from 0-based. For example, 5 March
        // 09:07:02 becomes "2021-3-5-9:7:2".
        return instance.get(1) + "-" + (instance.get(2) + 1) + "-" + instance.get(5) + "-" + instance.get(11) + ":" + instance.get(12) + ":" + instance.get(13);
    }

    public static String trimToDate(String str) {
        return !TextUtils.isEmpty(str) && str.length() > 10 ? str.substring(0, 10) : str;
    }

    public static String trimToDate(long time) {
        return formatDateWithOffset(time);
    }

    public static int daysBetween(String str, String str2) {
        if (!"".equals(str) && str != null && !"".equals(str2) && str2 != null) {
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // Divides by the 86,400,000 ms in a day and truncates. Unparseable input returns
                // 1; empty or null input returns 0.
                return Math.abs((int) ((simpleDateFormat.parse(str).getTime() - simpleDateFormat.parse(str2).getTime()) / 86400000));
            } catch (ParseException e) {
                e.printStackTrace();
                return 1;
            }
        }
        return 0;
    }

    public static Date parseDate(String str) {
        return parseDateWithFormat(str, (String) null);
    }

    public static long applyOffset(long j) {
        long timezoneOffsetHours = getTimezoneOffsetHours();
        // For a +8 hour zone, this adds 8 * 3600 * 1000 = 28,800,000 ms.
        return timezoneOffsetHours > 0 ? j + (3600 * timezoneOffsetHours * 1000) : j + ((timezoneOffsetHours * 3600) * 1000);
    }

    public static String formatMinuteWithOffset(long j) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Long.valueOf(applyOffset(j)));
    }

    public static String formatMinute(long j) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Long.valueOf(j));
    }

    public static String formatSecondWithOffset(long j) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Long.valueOf(applyOffset(j)));
    }

    public static long getTimezoneOffsetHours() {
        // Integer division drops partial hours, so +5:30 gives 5. The offset is taken at the
        // current time, so it includes daylight saving.
        return (long) (TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000);
    }

    public static String formatDateWithOffset(long j) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Long.valueOf(applyOffset(j)));
    }
}
