/*
 * Picasso-backed loader: load fetches a bitmap into a callback target, and display fills an
 * ImageView. Display requests are tagged by Activity so that pause and resume act per screen.
 */
package app.imageloader;

import android.app.Activity;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import com.valnonix.chainge.android.FusionApplication;

public class PicassoImageLoader extends ImageLoader {

    @Override
    public void load(String s, LoadCallback loaderCallback) {
        // The URL is normalised first, so the same string is both requested and reported to the
        // callback.
        s = normalizeUrl(s);

        // Uses the application instance as context and sets no tag, so these requests are
        // untouched by pauseRequests.
        Picasso.with(FusionApplication.getInstance())
                .load(s)
                .into(new LoadTarget(this, loaderCallback, s));
    }

    @Override
    public void display(ImageView imageView, String s, int placeholder, int errorImage, int maxWidth, int maxHeight, ViewCallback viewCallback) {

        s = normalizeUrl(s);
        Activity activity = findActivity(imageView);

        Picasso.with(imageView.getContext())
                .load(s)
                .tag(activity != null ? activity : imageView.getContext())
                .placeholder(placeholder)
                .error(errorImage)
                .resize(maxWidth, maxHeight)
                .centerInside()
                .into(imageView, new ImageViewCallback(this, viewCallback, imageView, s));
    }

    @Override
    public void pauseRequests(Activity activity) {
        Picasso.with(activity).pauseTag(activity);
    }

    @Override
    public void resumeRequests(Activity activity) {
        Picasso.with(activity).resumeTag(activity);
    }
}
