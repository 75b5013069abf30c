/*
 * Draws its drawable as a circle filling the largest square that fits inside the padding, centred
 * in the view. Each frame it paints the background fill first. Then it paints the image, scaled to
 * cover that square through a clamped bitmap shader and kept to a circle just inside the ring. The
 * ring comes last. Attributes are read once in the constructor, and drawables that are not bitmaps
 * are rasterised again on every draw.
 */
package com.valnonix.chainge.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.valnonix.chainge.android.R;

/**
 * Shows its image cropped to a centred circle, with an optional ring (civ_border_width,
 * civ_border_color) and a fill behind it (civ_circle_background_color).
 */
public class CircleImageView extends AppCompatImageView {

    /**
     * The square the circles are drawn in, set again on each draw.
     */
    final RectF bounds = new RectF();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Ring thickness in pixels; 0 means no ring, and the image circle then fills the whole square.
     */
    private int borderWidth;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, 0);
        borderPaint.setColor(a.getColor(R.styleable.CircleImageView_civ_border_color, Color.BLACK));
        backgroundPaint.setColor(a.getColor(R.styleable.CircleImageView_civ_circle_background_color, Color.TRANSPARENT));
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        setOutlineProvider(new CircleOutlineProvider(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The side of the square is the smaller padded dimension. With a 200x120 view and padding
        // 10 all round, size is min(180, 100) = 100, left is 10 + (180 - 100) / 2 = 50 and top is
        // 10.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        bounds.set(left, top, left + size, top + size);
        float radius = size / 2f;
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, backgroundPaint);
        Bitmap bitmap = toBitmap(getDrawable());
        if (bitmap != null) {
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // Scaling by the shorter bitmap side makes the image cover the square, cropping the
            // longer side. A 400x200 bitmap in a 100 square gets scale 0.5 and becomes 200x100. It
            // is then shifted left by 50 so its middle is shown.
            float scale = size / Math.min(bitmap.getWidth(), bitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate(left + (size - bitmap.getWidth() * scale) / 2f, top + (size - bitmap.getHeight() * scale) / 2f);
            shader.setLocalMatrix(matrix);
            bitmapPaint.setShader(shader);
            // Shrunk by the full ring width so the image ends where the ring's inner edge begins.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius - borderWidth, bitmapPaint);
        }
        if (borderWidth > 0) {
            // A stroke is centred on its path, so moving in by half the width keeps the ring's
            // outer edge on the square.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius - borderWidth / 2f, borderPaint);
        }
    }

    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1, so each side is raised to at least 2 pixels
        // before the bitmap is created.
        int width = Math.max(drawable.getIntrinsicWidth(), 2);
        int height = Math.max(drawable.getIntrinsicHeight(), 2);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
