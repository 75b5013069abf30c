/*
 * Gives Picasso a round version of an image: transform crops a centered square of the configured
 * side, or of the shorter source side, and paints it through a shader inside a circle on a new
 * bitmap, recycling the intermediates.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CircleTransform implements Transformation {
    private final int size;

    @Override
    public String key() {
        return "circle";
    }

    public CircleTransform() {
        this(-1);
    }

    public CircleTransform(int size) {
        this.size = size;
    }

    @Override
    public Bitmap transform(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int side = this.size;
        // -1 means: use the shorter side of the source
        if (side == -1) {
            side = Math.min(width, height);
        }
        // Centers the crop: a 300 by 200 source with side 200 gives left 50 and top 0.
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, left, top, side, side);
        // The crop can return the source itself when it covers it whole, and recycling it then
        // would free pixels that are still needed.
        if (createBitmap != bitmap) {
            bitmap.recycle();
        }
        Bitmap createBitmap2 = Bitmap.createBitmap(side, side, createBitmap.getConfig());
        Canvas canvas = new Canvas(createBitmap2);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(createBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float radius = side / 2.0f;
        canvas.drawCircle(radius, radius, radius, paint);
        createBitmap.recycle();
        return createBitmap2;
    }
}
