// Stand-in for the k-line chart module's data helper (not served), under the name the app imports: works
// out the 5, 10 and 20 period moving averages of the close for each entry.
package app.chart;

import java.util.List;

public class ChartDataHelper {
    /** The periods of the moving averages, in the order CandleEntry keeps them. */
    static final int[] PERIODS = {5, 10, 20};

    public static void calculate(List<CandleEntry> entries) {
        for (int p = 0; p < PERIODS.length; p++) {
            float sum = 0f;
            for (int i = 0; i < entries.size(); i++) {
                sum += entries.get(i).close;
                if (i >= PERIODS[p]) {
                    sum -= entries.get(i - PERIODS[p]).close;
                }
                entries.get(i).averages[p] = i >= PERIODS[p] - 1 ? sum / PERIODS[p] : 0f;
            }
        }
    }
}
