/*
 * Base class for things that display an image. It turns either a loaded bitmap or the default
 * resource into a Drawable and hands it to the subclass's setDrawable with flags that describe the
 * source.
 */
package com.google.android.gms.common.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import imaging.ImageHolder;
import app.util.Preconditions;

public abstract class ImageTarget {
    protected int defaultImageResId;

    /**
     * Calls checkNotNull first, then wraps the bitmap with the context's resources and reports it
     * with loaded set to true.
     */
    final void setImageBitmap(Context context, Bitmap bitmap, boolean placeholder) {
        Preconditions.checkNotNull(bitmap);
        setDrawable(new BitmapDrawable(context.getResources(), bitmap), false, false, true);
    }

    /**
     * If defaultImageResId is 0, no resource is looked up and setDrawable receives null.
     */
    final void setImageResource(Context context, ImageHolder holder, boolean placeholder) {
        Drawable drawable = null;
        int resId = this.defaultImageResId;
        if (resId != 0) {
            drawable = context.getResources().getDrawable(resId);
        }
        setDrawable(drawable, placeholder, false, false);
    }

    /**
     * Implementations must accept a null drawable, which setImageResource passes when no default
     * resource is set.
     */
    protected abstract void setDrawable(Drawable drawable, boolean placeholder, boolean fromCache, boolean loaded);
}
