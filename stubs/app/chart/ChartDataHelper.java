// Stand-in for the k-line chart module's data helper (not served), under the name the app imports: works
// out the 5, 10 and 20 period moving averages of the close for each entry.
package app.chart;

import java.util.List;

public class ChartDataHelper {
    public static void calculate(List<CandleEntry> entries) {
        float sum5 = 0f;
        float sum10 = 0f;
        float sum20 = 0f;
        for (int i = 0; i < entries.size(); i++) {
            CandleEntry entry = entries.get(i);
            sum5 += entry.close;
            sum10 += entry.close;
            sum20 += entry.close;
            if (i >= 5) {
                sum5 -= entries.get(i - 5).close;
            }
            if (i >= 10) {
                sum10 -= entries.get(i - 10).close;
            }
            if (i >= 20) {
                sum20 -= entries.get(i - 20).close;
            }
            entry.ma5 = i >= 4 ? sum5 / 5f : 0f;
            entry.ma10 = i >= 9 ? sum10 / 10f : 0f;
            entry.ma20 = i >= 19 ? sum20 / 20f : 0f;
        }
    }
}
