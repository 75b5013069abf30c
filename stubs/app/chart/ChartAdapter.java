// Stand-in for the k-line chart module's adapter (not served), under the name the app imports: the entries
// the chart shows.
package app.chart;

import java.util.ArrayList;
import java.util.List;

public class ChartAdapter {
    private final List<CandleEntry> entries = new ArrayList<>();

    public void setData(List<CandleEntry> data) {
        entries.clear();
        entries.addAll(data);
    }

    public int getCount() {
        return entries.size();
    }

    public CandleEntry getItem(int position) {
        return entries.get(position);
    }
}
