// Stand-in for the k-line chart module's date formatter (not served), under the name the app imports: the
// label of an entry's time ("yyyy-MM-dd HH:mm") on the chart's time axis.
package app.format;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ChartTimeFormatter {
    public String format(String dateTime) {
        try {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(dateTime));
        } catch (ParseException | NullPointerException e) {
            return dateTime;
        }
    }
}
