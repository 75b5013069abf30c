/*
 * Picasso target that relays bitmap load success or failure to an optional LoadCallback. Each
 * result is reported with the URL that was requested.
 */
package app.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class LoadTarget implements Target {

    final PicassoImageLoader loader;
    final LoadCallback callback;
    final String url;

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        if (callback != null) {
            callback.onSuccess(url, bitmap);
        }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        if (callback != null) {
            callback.onFailure(url);
        }
    }

    /**
     * Nothing is shown before loading, because this target has no view.
     */
    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    LoadTarget(PicassoImageLoader loader, LoadCallback callback, String url) {
        this.loader = loader;
        this.callback = callback;
        this.url = url;
    }

}
