/*
 * Renders a view into a new bitmap and rescales bitmaps to a target width.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PaintFlagsDrawFilter;
import android.media.ThumbnailUtils;
import android.view.View;

public class ViewBitmapUtils {
    public static Bitmap viewToBitmap(View view, int width, int height) {
        // 1073741824 is MeasureSpec.EXACTLY, which forces the view to exactly width by height.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, 1073741824), View.MeasureSpec.makeMeasureSpec(height, 1073741824));
        // Measuring and laying out before drawing gives the view and its children their size and
        // positions; a view that has never been laid out has no size to draw into.
        view.layout(0, 0, width, height);
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawColor(0);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
        view.draw(canvas);
        return createBitmap;
    }

    // Scales to the given width, keeping the aspect ratio.
    public static Bitmap scaleBitmap(Bitmap bitmap, Float f) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The target height is f * height / width, truncated: a 200 by 100 bitmap with f 100
        // becomes 100 by 50; a zero dimension returns the input untouched.
        return (width == 0 || height == 0) ? bitmap : ThumbnailUtils.extractThumbnail(bitmap, (int) f.floatValue(), Float.valueOf((f.floatValue() * ((float) height)) / ((float) width)).intValue());
    }
}
