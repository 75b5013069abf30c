/*
 * Picasso display callback that forwards success to an optional ViewCallback with the target view
 * and the normalised URL. Failures fall to the empty default and are not reported.
 */
package app.imageloader;

import android.widget.ImageView;

import com.squareup.picasso.Callback;

class ImageViewCallback extends Callback.EmptyCallback {

        final PicassoImageLoader loader;
        final ViewCallback callback;
        final ImageView view;
        final String url;

        @Override
        public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(view, url);
                }
        }

        ImageViewCallback(PicassoImageLoader loader, ViewCallback callback, ImageView view, String url) {
                this.loader = loader;
                this.callback = callback;
                this.view = view;
                this.url = url;
        }
}
