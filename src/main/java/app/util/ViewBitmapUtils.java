package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PaintFlagsDrawFilter;
import android.media.ThumbnailUtils;
import android.view.View;

public class ViewBitmapUtils {
    public static Bitmap viewToBitmap(View view, int i, int i2) {
        // 1073741824 is MeasureSpec.EXACTLY, which forces the view to exactly i by i2.
        view.measure(View.MeasureSpec.makeMeasureSpec(i, 1073741824), View.MeasureSpec.makeMeasureSpec(i2, 1073741824));
        // Layout must run before drawing, or the view draws at zero size.
        view.layout(0, 0, i, i2);
        Bitmap createBitmap = Bitmap.createBitmap(i, i2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        // Color 0 is fully transparent.
        canvas.drawColor(0);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
        view.draw(canvas);
        return createBitmap;
    }

    // Scales to the given width, keeping the aspect ratio.
    public static Bitmap scaleBitmap(Bitmap bitmap, Float f) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Height follows the width ratio: 400x300 scaled to 200 gives 150. A zero-sized bitmap is
        // returned unchanged.
        return (width == 0 || height == 0) ? bitmap : ThumbnailUtils.extractThumbnail(bitmap, (int) f.floatValue(), Float.valueOf((f.floatValue() * ((float) height)) / ((float) width)).intValue());
    }
}
