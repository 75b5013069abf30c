// Stand-in for the k-line chart module's date formatter (not served), under the name the app imports: the
// label of an entry's time ("yyyy-MM-dd HH:mm", as DateUtils.formatMinute writes it) on the chart's time axis.
package app.format;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.util.DateUtils;

public class ChartTimeFormatter {
    public String format(String dateTime) {
        Date date = DateUtils.parseDateWithFormat(dateTime, "yyyy-MM-dd HH:mm");
        return date == null ? dateTime : new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date);
    }
}
