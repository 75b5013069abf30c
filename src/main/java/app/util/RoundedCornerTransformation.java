/*
 * A Picasso transformation that clips each loaded bitmap to rounded corners of 8 dp. transform
 * paints an opaque rounded rectangle into a new ARGB_8888 bitmap the size of the source. It then
 * draws the source over it with SRC_ATOP, so only pixels inside that shape keep the image. The
 * source is recycled and the new bitmap returned.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

public class RoundedCornerTransformation implements Transformation {

    private Context context;

    public RoundedCornerTransformation(Context context) {
        this.context = context;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();

        // 8 dp is converted to pixels through the Context kept from construction, so the radius in
        // pixels depends on that context's display density.
        int cornerRadius = AppUtils.dpToPx(context,8); // Change this value to adjust the corner radius as per your requirement

        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        RectF rectF = new RectF(new Rect(0, 0, width, height));
        // The default Paint color is opaque black; the rectangle only supplies the alpha mask that
        // the next draw clips against.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        paint = new Paint();
        // SRC_ATOP draws source pixels only where the destination already has alpha, which leaves
        // the corners outside the rounded rectangle transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(source, 0, 0, paint);

        // Picasso expects a transformation that returns a new bitmap to recycle the input, and the
        // source is not used after this point.
        source.recycle();

        return output;
    }

    @Override
    public String key() {
        // Picasso uses this key to cache transformed results. The key is fixed, so every instance
        // shares cache entries regardless of the context it holds.
        return "roundcorner"; // Unique identifier for this transformation
    }
}
