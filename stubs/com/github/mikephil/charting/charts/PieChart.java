// Stand-in for MPAndroidChart's pie chart view (com.github.mikephil.charting, not served). It draws what the
// data says: the slices in their colours from the rotation angle, the picked slice standing out, the hole
// and the values written on the slices, revealed by animateY. A tap picks the slice under it (or nothing)
// and tells the listener. Settings that only fine-tune the look (offsets, friction, the transparent circle,
// the centre text, rotating by touch) are taken and not used.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private PieData data;
    private OnChartValueSelectedListener listener;
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private float rotationAngle = 270f;
    private boolean highlightPerTap = true;
    private boolean drawEntryLabels = true;
    private float phase = 1f;
    private int highlighted = -1;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(PieData data) {
        this.data = data;
        highlighted = -1;
        invalidate();
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTap = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
    }

    public void setDragDecelerationFrictionCoef(float coefficient) {
    }

    public void setTransparentCircleColor(int color) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setDrawCenterText(boolean enabled) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    /** Picks the slices given (null picks none) without telling the listener. */
    public void highlightValues(Highlight[] highlights) {
        highlighted = highlights == null || highlights.length == 0 ? -1 : (int) highlights[0].getX();
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = total();
        if (total <= 0f) {
            return;
        }
        PieDataSet set = data.dataSet;
        float shift = dp(set.selectionShift);
        float radius = Math.min(getWidth(), getHeight()) / 2f - shift;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.entries.size(); i++) {
            float sweep = set.entries.get(i).getY() / total * 360f * phase;
            float r = i == highlighted ? radius + shift : radius;
            oval.set(cx - r, cy - r, cx + r, cy + r);
            paint.setColor(set.colors.get(i % set.colors.size()));
            canvas.drawArc(oval, angle + set.sliceSpace / 2f, Math.max(0f, sweep - set.sliceSpace), true, paint);
            angle += sweep;
        }
        float inner = drawHole ? radius * holeRadius / 100f : 0f;
        if (drawHole) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, inner, paint);
        }
        paint.setColor(data.valueTextColor);
        paint.setTextSize(dp(data.valueTextSize));
        paint.setTypeface(data.valueTypeface);
        paint.setTextAlign(Paint.Align.CENTER);
        angle = rotationAngle;
        for (PieEntry entry : set.entries) {
            float sweep = entry.getY() / total * 360f * phase;
            double middle = Math.toRadians(angle + sweep / 2f);
            float distance = (radius + inner) / 2f;
            float x = cx + (float) (distance * Math.cos(middle));
            float y = cy + (float) (distance * Math.sin(middle));
            float value = usePercentValues ? entry.getY() / total * 100f : entry.getY();
            canvas.drawText(data.valueFormatter.getFormattedValue(value), x, y, paint);
            if (drawEntryLabels && entry.getLabel() != null) {
                canvas.drawText(entry.getLabel(), x, y + paint.getTextSize(), paint);
            }
            angle += sweep;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP || !highlightPerTap || total() <= 0f) {
            return super.onTouchEvent(event);
        }
        int picked = sliceAt(event.getX(), event.getY());
        if (picked < 0 || picked == highlighted) {
            highlighted = -1;
            if (listener != null) {
                listener.onNothingSelected();
            }
        } else {
            highlighted = picked;
            if (listener != null) {
                listener.onValueSelected(data.dataSet.entries.get(picked), new Highlight(picked));
            }
        }
        invalidate();
        return true;
    }

    private int sliceAt(float x, float y) {
        PieDataSet set = data.dataSet;
        float radius = Math.min(getWidth(), getHeight()) / 2f - dp(set.selectionShift);
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        double distance = Math.sqrt(dx * dx + dy * dy);
        if (distance > radius || (drawHole && distance < radius * holeRadius / 100f)) {
            return -1;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle;
        angle = ((angle % 360f) + 360f) % 360f;
        float total = total();
        float start = 0f;
        for (int i = 0; i < set.entries.size(); i++) {
            start += set.entries.get(i).getY() / total * 360f;
            if (angle < start) {
                return i;
            }
        }
        return -1;
    }

    private float total() {
        float total = 0f;
        if (data != null) {
            for (PieEntry entry : data.dataSet.entries) {
                total += entry.getY();
            }
        }
        return total;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
