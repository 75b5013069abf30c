/*
 * Abstract loading backend whose subclasses implement the four operations. Subclasses share the
 * helpers that normalise URLs and find a view's Activity.
 */
package app.imageloader;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void pauseRequests(Activity activity);

    public abstract void resumeRequests(Activity activity);

    public abstract void load(String s, LoadCallback loaderCallback);

    public abstract void display(ImageView imageView, String s, int placeholder, int errorImage, int maxWidth, int maxHeight, ViewCallback viewCallback);

    protected String normalizeUrl(String url) {
        if(url == null) {
            url = "";
        }

        return !url.startsWith("http") && !url.startsWith("file") ? "file://" + url : url;
    }

    protected Activity findActivity(View view) {
        // Unwraps ContextWrapper layers until an Activity is found. Returns null if the chain
        // reaches a non-wrapper context first.
        for(Context context = view.getContext(); context instanceof ContextWrapper; context = ((ContextWrapper)context).getBaseContext()) {
            if(context instanceof Activity) {
                return (Activity)context;
            }
        }

        return null;
    }
}
