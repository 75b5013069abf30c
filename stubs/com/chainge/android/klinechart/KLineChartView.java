// Stand-in for the k-line chart module's view (not served). It draws the adapter's entries: a grid of the
// given rows and columns, candles (or a line of the closes) with their moving averages, volume bars below,
// the highest and lowest price and the first and last time, and keeps the over-scroll range free at the
// right. It does not scroll, zoom or show a picked entry, so hiding the picked entry's data changes nothing.
package com.chainge.android.klinechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.chart.CandleEntry;
import app.chart.ChartAdapter;
import app.format.ChartTimeFormatter;

public class KLineChartView extends View {
    private static final int RISE = Color.rgb(0x2D, 0xBD, 0x85);
    private static final int FALL = Color.rgb(0xF6, 0x46, 0x5D);
    /** The colours of the 5, 10 and 20 period moving averages. */
    private static final int[] AVERAGE_COLORS = {Color.rgb(0xDA, 0x8A, 0xE5), Color.rgb(0x39, 0xB0, 0xE8), Color.rgb(0xFF, 0xC9, 0x0E)};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ChartAdapter adapter;
    private ChartTimeFormatter formatter = new ChartTimeFormatter();
    private int gridRows = 4;
    private int gridColumns = 4;
    private float overScrollRange;
    private boolean mainDrawLine;
    private boolean loading;

    public KLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ChartAdapter adapter) {
        this.adapter = adapter;
    }

    public void setDateTimeFormatter(ChartTimeFormatter formatter) {
        this.formatter = formatter;
    }

    public void setGridRows(int rows) {
        this.gridRows = rows;
    }

    public void setGridColumns(int columns) {
        this.gridColumns = columns;
    }

    public void setOverScrollRange(float range) {
        this.overScrollRange = range;
    }

    public void setMainDrawLine(boolean drawLine) {
        this.mainDrawLine = drawLine;
    }

    public void setHideSelectData(boolean hide) {
    }

    /** Called before new data is built: nothing is drawn until onDataLoaded. */
    public void prepareForData() {
        loading = true;
        invalidate();
    }

    public void onDataLoaded() {
        loading = false;
    }

    public void refreshChart() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = 10f * getResources().getDisplayMetrics().scaledDensity;
        float width = getWidth();
        float mainBottom = (getHeight() - textSize * 1.5f) * 0.75f;
        float volumeTop = mainBottom + textSize;
        float volumeBottom = getHeight() - textSize * 1.5f;
        paint.setStrokeWidth(1f);
        paint.setColor(Color.LTGRAY);
        for (int row = 0; row <= gridRows; row++) {
            float y = mainBottom * row / Math.max(1, gridRows);
            canvas.drawLine(0, y, width, y, paint);
        }
        for (int column = 0; column <= gridColumns; column++) {
            float x = width * column / Math.max(1, gridColumns);
            canvas.drawLine(x, 0, x, volumeBottom, paint);
        }
        int count = adapter == null ? 0 : adapter.getCount();
        if (loading || count == 0) {
            return;
        }
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        float maxVolume = 0f;
        for (int i = 0; i < count; i++) {
            CandleEntry entry = adapter.getItem(i);
            max = Math.max(max, mainDrawLine ? entry.getClose() : entry.getHigh());
            min = Math.min(min, mainDrawLine ? entry.getClose() : entry.getLow());
            maxVolume = Math.max(maxVolume, entry.getVolume());
        }
        float range = max > min ? max - min : 1f;
        float step = Math.max(1f, width - overScrollRange) / count;
        for (int i = 0; i < count; i++) {
            CandleEntry entry = adapter.getItem(i);
            float x = step * (i + 0.5f);
            int color = entry.getClose() >= entry.getOpen() ? RISE : FALL;
            paint.setColor(color);
            if (maxVolume > 0f) {
                float top = volumeBottom - (volumeBottom - volumeTop) * entry.getVolume() / maxVolume;
                canvas.drawRect(x - step * 0.35f, top, x + step * 0.35f, volumeBottom, paint);
            }
            if (mainDrawLine) {
                if (i > 0) {
                    paint.setColor(AVERAGE_COLORS[1]);
                    canvas.drawLine(x - step, y(adapter.getItem(i - 1).getClose(), min, range, mainBottom),
                            x, y(entry.getClose(), min, range, mainBottom), paint);
                }
                continue;
            }
            canvas.drawLine(x, y(entry.getHigh(), min, range, mainBottom), x, y(entry.getLow(), min, range, mainBottom), paint);
            float open = y(entry.getOpen(), min, range, mainBottom);
            float close = y(entry.getClose(), min, range, mainBottom);
            canvas.drawRect(x - step * 0.35f, Math.min(open, close), x + step * 0.35f, Math.max(open, close) + 1f, paint);
            for (int a = 0; a < AVERAGE_COLORS.length && i > 0; a++) {
                float previous = adapter.getItem(i - 1).getMovingAverage(a);
                float current = entry.getMovingAverage(a);
                if (previous > 0f && current > 0f) {
                    paint.setColor(AVERAGE_COLORS[a]);
                    canvas.drawLine(x - step, y(previous, min, range, mainBottom), x, y(current, min, range, mainBottom), paint);
                }
            }
        }
        paint.setColor(Color.GRAY);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(String.valueOf(max), width, textSize, paint);
        canvas.drawText(String.valueOf(min), width, mainBottom - textSize / 3f, paint);
        canvas.drawText(formatter.format(adapter.getItem(count - 1).getDate()), width, getHeight() - textSize / 3f, paint);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(formatter.format(adapter.getItem(0).getDate()), 0, getHeight() - textSize / 3f, paint);
    }

    private static float y(float price, float min, float range, float bottom) {
        return bottom - (price - min) / range * bottom;
    }
}
