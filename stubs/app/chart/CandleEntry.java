// Stand-in for the k-line chart module's entry (not served), under the name the app imports: one period's
// prices and volume, and the moving averages that ChartDataHelper works out.
package app.chart;

public class CandleEntry {
    float open;
    float close;
    float high;
    float low;
    float volume;
    String date;
    /** The moving averages over ChartDataHelper.PERIODS. */
    final float[] averages = new float[ChartDataHelper.PERIODS.length];

    public void setOpen(float open) {
        this.open = open;
    }

    public void setClose(float close) {
        this.close = close;
    }

    public void setHigh(float high) {
        this.high = high;
    }

    public void setLow(float low) {
        this.low = low;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getOpen() {
        return open;
    }

    public float getClose() {
        return close;
    }

    public float getHigh() {
        return high;
    }

    public float getLow() {
        return low;
    }

    public float getVolume() {
        return volume;
    }

    public String getDate() {
        return date;
    }

    /** The moving average of the close over 5, 10 or 20 periods (index 0, 1, 2); 0 before there are that many. */
    public float getMovingAverage(int index) {
        return averages[index];
    }
}
