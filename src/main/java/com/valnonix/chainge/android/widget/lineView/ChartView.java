/*
 * Draws a line chart: each x label looks up its value in the value map, and that value is scaled
 * against the last y-axis entry to give a point height. The points are joined into a polyline, and
 * the selected point gets a highlight and a value tooltip. The setters store data that is read at
 * draw time, while onLayout works out the plot insets and scroll bounds once per layout change.
 * Dragging shifts scrollOffset within those bounds. On release, the code selects a point or label
 * under the finger and may start a fling animation, whose listener sets the shared flinging flag
 * that suspends touch handling.
 */
package com.valnonix.chainge.android.widget.lineView;

import app.util.AppUtils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.valnonix.chainge.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChartView extends View {

    private int canvasColor = 0xffffffff;

    /**
     * Left inset of the plot in px, wide enough for the widest y label; set in onLayout.
     */
    private int plotLeft;
    /**
     * Height in px of the plotting band; a value equal to the last y entry draws at 10% of this
     * below its top.
     */
    private int plotHeight;
    private int viewWidth;
    private int viewHeight;

    /**
     * Added to a value only when the tooltip text is formatted; point heights use the raw value.
     */
    private long valueBase;
    /**
     * Field initializers run after the super constructor, so getContext() is already usable in
     * dpToPx and spToPx.
     */
    private int pointSpacing = dpToPx(20);

    /**
     * Gates only velocity tracking and flinging; drag scrolling in onTouchEvent is gated by
     * content width instead.
     */
    private boolean scrollable = false;
    /**
     * Clamp range for scrollOffset, computed in onLayout.
     */
    float minScrollX;
    float maxScrollX;
    private float lastTouchX;
    /**
     * X in px of the first point; point i is drawn at scrollOffset + pointSpacing * i, so dragging
     * right increases it.
     */
    float scrollOffset;
    private VelocityTracker velocityTracker;
    private Rect maxLabelBounds;

    private int lineColor = 0xffe2e2e2;
    private int lineWidth = dpToPx(1);
    private int textColor = 0xff7e7e7e;
    private int textSize = spToPx(12);
    private int pointColor = 0xff4c5fef;

    private Paint linePaint;
    private Paint textPaint;
    private Paint pointPaint;
    private List<String> xValues = new ArrayList<>();
    private List<Long> yValues = new ArrayList<>();
    /**
     * Every label in xValues needs an entry here, since a missing one unboxes null and throws
     * inside onDraw's try block.
     */
    private Map<String, Long> value = new HashMap<>();
    /**
     * True while a fling animation runs, toggled by FlingListener; onTouchEvent hands events to
     * View while it is set.
     */
    boolean flinging = false;
    /**
     * One-based: list index i is selected when selectedIndex == i + 1, so the default selects the
     * first point.
     */
    private int selectedIndex = 1;

    public ChartView(Context context) {
        this(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setSelectIndex(int index){
        selectedIndex = index;
        invalidate();
    }

    public void setValue(Map<String, Long> list) {
        value = list;
        invalidate();
    }

    /**
     * No invalidate here, so new labels appear only on the next redraw triggered elsewhere.
     */
    public  void setxValue(List<String> list){
        xValues = list;
    }

    public  void setyValue(List<Long> list){
        yValues = list;
        invalidate();
    }

    /**
     * Attributes are read before initPaints, which copies the resulting colors, width and text
     * size into the paints.
     */
    public ChartView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);
        initPaints();
    }

    /**
     * Insets and scroll bounds are not touched here; they follow onLayout's next changed pass.
     */
    public void setValue(Map<String, Long> list, List<String> xAxis, List<Long> yAxis, long valueBase,
                         int pointSpacing) {
        this.value = list;
        this.xValues = xAxis;
        this.yValues = yAxis;
        this.valueBase = valueBase;
        this.pointSpacing = pointSpacing;
        invalidate();
    }

    private void startFling() {
        if (!scrollable) {
            return;
        }
        float velocity = getVelocity();
        // Distance grows linearly with speed up to 10000 px/s and is capped at the whole range;
        // e.g. a range of 500 and velocity 2000 give 100 px, lasting 200 ms (covered fraction of
        // the range times one second).
        float distance =
                Math.abs(velocity) < 10000 ? (maxScrollX - minScrollX) * Math.abs(velocity) / 10000
                        : maxScrollX - minScrollX;
        ValueAnimator animator = ValueAnimator.ofFloat(0, distance);
        animator.setDuration((long) ((distance / (maxScrollX - minScrollX)) * 1000));
        animator.setInterpolator(new DecelerateInterpolator());
        // Distance is unsigned, so the signed velocity handed to the update listener is what
        // carries the direction.
        animator.addUpdateListener(new FlingUpdateListener(this, velocity));
        animator.addListener(new FlingListener(this));
        animator.start();
    }

    private int spToPx(int sp) {
        float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        // Rounds half away from zero; e.g. 12 sp at scaledDensity 2.625 gives 31.5 + 0.5, so 32
        // px.
        return (int) (sp * scale + (sp >= 0 ? 0.5f : -0.5f));
    }

    private int dpToPx(int dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + (dp >= 0 ? 0.5f : -0.5f));
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void trackVelocity(MotionEvent event) {
        if (!scrollable) {
            return;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void initPaints() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(lineColor);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.STROKE);
        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setStrokeWidth(lineWidth);
        pointPaint.setStrokeCap(Paint.Cap.ROUND);
        pointPaint.setColor(pointColor);
        pointPaint.setStyle(Paint.Style.STROKE);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a =
              context.obtainStyledAttributes(attrs, R.styleable.chartView, defStyle, 0);
        int indexCount = a.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.chartView_bgcolor:
                    canvasColor = a.getColor(attr, canvasColor);
                    break;
                case R.styleable.chartView_interval:
                    // With COMPLEX_UNIT_PX, applyDimension returns the value unchanged, so the
                    // fallback is the current px setting.
                    pointSpacing = (int) a.getDimension(attr, TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_PX, pointSpacing, getResources().getDisplayMetrics()));
                    break;
                case R.styleable.chartView_isScroll:
                    scrollable = a.getBoolean(attr, scrollable);
                    break;
                case R.styleable.chartView_xylinecolor:
                    pointColor =
                            a.getColor(attr, pointColor);
                    break;
                case R.styleable.chartView_linecolor:
                    lineColor =
                            a.getColor(attr, lineColor);
                    break;
                case R.styleable.chartView_xylinewidth:
                    lineWidth = (int) a.getDimension(attr, TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_PX, lineWidth, getResources().getDisplayMetrics()));
                    break;
                case R.styleable.chartView_xytextcolor:
                    textColor =
                            a.getColor(attr, textColor);
                    break;
                case R.styleable.chartView_xytextsize:
                    textSize = (int) a.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX
                            , textSize, getResources().getDisplayMetrics()));
                    break;
            }

        }
        a.recycle();
    }

    private Rect measureText(String title, Paint textPaint) {
        Rect bounds = new Rect();
        textPaint.getTextBounds(title, 0, title.length(), bounds);
        return bounds;
    }

    /**
     * Pointer tip touches (pointX, pointY) with the box above it; the path is filled with whatever
     * style the caller left on pointPaint.
     */
    private void drawTooltip(Canvas canvas, float pointX, float pointY, long value) {
        int space = dpToPx(3);
        int textSpace = dpToPx(4);
        int pointerWidth = dpToPx(6);
        int pointerHeight = dpToPx(6);
        int floatHeight = dpToPx(18);

        // valueBase is added before abbreviating, so the label shows the offset amount while the
        // height uses the raw value.
        String abbreviatedValue = AppUtils.abbreviateAmount(String.valueOf(valueBase + value));
        pointPaint.setTextSize(spToPx(10));
        Rect textBounds = measureText(abbreviatedValue + "", pointPaint);
        float halfTextWidth = textBounds.width() / 2f;
        // The box reaches 3 dp past half the text width on the left and 4 dp on the right of
        // pointX.
        float paddingEnd = space + halfTextWidth;
        float paddingStart = textSpace + halfTextWidth;
        // draw pointer
        Path path = new Path();
        path.moveTo(pointX, pointY);
        path.lineTo(pointX - pointerWidth, pointY - pointerHeight);
        path.lineTo(pointX - paddingEnd, pointY - pointerHeight);
        path.lineTo(pointX - paddingEnd, pointY - floatHeight - pointerHeight);
        path.lineTo(pointX + paddingStart, pointY - floatHeight - pointerHeight);
        path.lineTo(pointX + paddingStart, pointY - pointerHeight);
        path.lineTo(pointX + pointerWidth, pointY - pointerHeight);
        path.lineTo(pointX, pointY);
        Paint fillPaint = pointPaint;
        canvas.drawPath(path, fillPaint);
        fillPaint.setColor(0xffffffff);
        // The baseline sits half the spare height above the box bottom; e.g. an 18 px box with 10
        // px tall text puts it 4 px up.
        canvas.drawText(abbreviatedValue, pointX - halfTextWidth,
                        (pointY - pointerHeight) - (floatHeight - textBounds.height()) / 2, fillPaint);
    }

    private void drawPoints(Canvas canvas) {
        float pointRadius = dpToPx(2);
        float lightRadius = dpToPx(4);
        float selectedPointRadius = dpToPx(7);
        for (int i = 0; i < xValues.size(); i++) {
            float pointX = scrollOffset + pointSpacing * i;
            // Scaling shared with drawCurve and selectAt: e.g. plotHeight 200, value 50 and last y
            // entry 100 give 200 - 180 * 0.5 = 110.
            float pointY = plotHeight - 0.9F * plotHeight * value.get(xValues.get(i)) /
                    yValues.get(yValues.size() -1);
            // Highlight and tooltip are drawn before the regular marker, so the white dot lands on
            // top of the 7 dp disc.
            if (i == selectedIndex - 1 ) {
                pointPaint.setStyle(Paint.Style.FILL);
                pointPaint.setColor(0xff4c5fef);
                canvas.drawCircle(pointX, pointY, selectedPointRadius, pointPaint);
                pointPaint.setColor(0xff4c5fef);
                canvas.drawCircle(pointX, pointY, lightRadius, pointPaint);
                // The tip is raised by the highlight radius so the tooltip sits above the large
                // circle.
                drawTooltip(canvas, pointX, pointY - selectedPointRadius, value.get(xValues.get(i)));
            }
            // A white fill followed by a pointColor outline gives each point a 2 dp hollow marker.
            pointPaint.setStyle(Paint.Style.FILL);
            pointPaint.setColor(0xffffffff);
            canvas.drawCircle(pointX, pointY, pointRadius, pointPaint);
            pointPaint.setStyle(Paint.Style.STROKE);
            pointPaint.setColor(pointColor);
            canvas.drawCircle(pointX, pointY, pointRadius, pointPaint);
        }
    }

    private void drawChart(Canvas canvas) {
        // Returning on an empty list also keeps drawCurve from reading index 0.
        if (xValues.size() <=0) {
            return;
        }
        // The curve goes first so markers and tooltip paint over it.
        drawCurve(canvas);
        drawPoints(canvas);
    }

    private void drawCurve(Canvas canvas) {

        // Style and color are reset because drawPoints and drawTooltip leave pointPaint filled and
        // possibly white.
        pointPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setColor(pointColor);

        Path path = new Path();
        float pointX = scrollOffset + pointSpacing * 0;
        float pointY =
              plotHeight - 0.9F * plotHeight * value.get(xValues.get(0)) /
                      yValues.get(yValues.size() - 1);
        path.moveTo(pointX, pointY);
        for (int i = 1; i < xValues.size(); i++) {
            pointX = scrollOffset + pointSpacing * i;
            pointY = plotHeight - 0.9F * plotHeight * value.get(xValues.get(i)) /
                    yValues.get(yValues.size() - 1);
            path.lineTo(pointX, pointY);
        }
        canvas.drawPath(path, pointPaint);
    }

    /**
     * Takes the first point whose 8 dp hit square, or whose x label area, contains the event; it
     * stores that point one-based and redraws.
     */
    private void selectAt(MotionEvent event) {
        int eventTextSize = dpToPx(8);
        float eventX = event.getX(), eventY = event.getY();
        for (int i = 0; i < xValues.size(); i++) {
            float pointX = scrollOffset + pointSpacing * i;
            float pointY = plotHeight - 0.9F * plotHeight * value.get(xValues.get(i)) /
                    yValues.get(yValues.size() -1);
            // A hit on the point that is already selected fails this test, so the loop goes on to
            // check its label and later points.
            if (eventX >= pointX - eventTextSize
                    && eventX <= pointX + eventTextSize
                    && eventY >= pointY - eventTextSize
                    && eventY <= pointY + eventTextSize
                    && selectedIndex != i + 1) {
                selectedIndex = i + 1;
                invalidate();
                break;
            }

            // hit area of the x-axis label below the plot
            Rect bounds = measureText(xValues.get(i), textPaint);
            pointX = scrollOffset + pointSpacing * i;
            // Labels are taken to start 2 dp plus the line width below the plot; the hit box spans
            // the label width centred on the point, padded by 8 dp.
            pointY = plotHeight + lineWidth + dpToPx(2);
            if (eventX >= pointX - bounds.width() / 2 - eventTextSize
                    && eventX <= pointX + bounds.width() / 2 + eventTextSize
                    && eventY >= pointY - eventTextSize
                    && eventY <= pointY + bounds.height() + eventTextSize
                    && selectedIndex != i + 1) {
                selectedIndex = i + 1;
                invalidate();
                break;
            }
        }
    }

    private float getVelocity() {
        if (velocityTracker != null) {
            // Units of 1000 give px per second, matching the 10000 threshold in startFling.
            velocityTracker.computeCurrentVelocity(1000);
            return velocityTracker.getXVelocity();
        }
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An exception such as a missing value key or an empty yValues is printed, and the rest of
        // the frame is skipped.
        try {
            canvas.drawColor(canvasColor);
            drawChart(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Recomputed only on a layout change, so data set later leaves the insets and scroll
        // bounds as they were.
        if (changed) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            // Y labels get at least the width of "000".
            float niceValueWidth = measureText("000", textPaint).width();
            for (int i = 0; i < yValues.size(); i++) {
                Rect bounds = measureText(yValues.get(i) + "", textPaint);

                if (bounds.width() > niceValueWidth) {
                    niceValueWidth = bounds.width();
                }
            }
            int marginBottom = dpToPx(2);
            int padding = dpToPx(3);

            // E.g. a 40 px widest label, two 5 px margins and a 3 px line give plotLeft 53.
            plotLeft = (int) (niceValueWidth + marginBottom + marginBottom + lineWidth);

            maxLabelBounds = measureText("000", textPaint);
            float maxLabelHeight = maxLabelBounds.height();
            for (int i = 0; i < xValues.size(); i++) {
                Rect bounds = measureText(xValues.get(i) + "", textPaint);
                if (bounds.height() > maxLabelHeight) {
                    maxLabelHeight = bounds.height();
                }
                if (bounds.width() > maxLabelBounds.width()) {
                    maxLabelBounds = bounds;
                }
            }
            plotHeight =
                    (int) (viewHeight - marginBottom - maxLabelHeight - padding - lineWidth);
            // The first point starts one spacing right of plotLeft; this is also the rightmost
            // allowed offset.
            scrollOffset = pointSpacing + plotLeft;
            // At minScrollX the last point sits 10% of the plot width in from the right edge:
            // minScrollX + pointSpacing * (n - 1) = viewWidth - 0.1 * (viewWidth - plotLeft).
            minScrollX = viewWidth - (viewWidth - plotLeft) * 0.1f - pointSpacing * (xValues.size() - 1);
            maxScrollX = scrollOffset;
        }

        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // During a fling none of the drag, selection or velocity handling below runs.
        if (flinging) {
            return super.onTouchEvent(event);
        }
        float eventX, dx;
        // Stops the parent from intercepting the gesture until up or cancel gives it back.
        getParent().requestDisallowInterceptTouchEvent(true);
        trackVelocity(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags apply only when the points need more width than the plot; e.g. 30 points
                // at 20 px need 600 px, so a 500 px plot scrolls.
                if ((pointSpacing * xValues.size() > viewWidth - plotLeft)) {
                    eventX = event.getX();
                    dx = eventX - lastTouchX;
                    lastTouchX = event.getX();
                    // Clamps to the bound instead of applying a partial delta.
                    if (dx + scrollOffset < minScrollX) {
                        scrollOffset = minScrollX;
                    } else {
                        if (dx + scrollOffset > maxScrollX) {
                            scrollOffset = maxScrollX;
                        } else {
                            scrollOffset = scrollOffset + dx;
                        }
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP: {
                // Selection uses the release position; startFling must read the tracker before
                // recycleVelocityTracker clears it.
                selectAt(event);
                startFling();
                getParent().requestDisallowInterceptTouchEvent(false);
                recycleVelocityTracker();
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                getParent().requestDisallowInterceptTouchEvent(false);
                recycleVelocityTracker();
            }
            break;
        }
        // Returning true for every action keeps the gesture's later events coming to this view.
        return true;
    }

    public int getSelectIndex() {
        return selectedIndex;
    }

    public Map<String, Long> getValue() {
        return value;
    }

    public List<String> getxValue(){ return xValues; }

    public List<Long> getyValue(){ return yValues; }
}
