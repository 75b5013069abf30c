/*
 * Static entry point that lazily creates one shared Picasso-backed loader and forwards loading,
 * display and pause/resume calls to it. load and the seven-argument showImage catch any exception
 * from the loader and only log it at debug level, so callers never see those failures.
 * pauseRequests and resumeRequests do not catch. The shorter showImage overloads fill in defaults
 * and funnel into the full one.
 */
package app.imageloader;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;

public class ImageHelper {
    private static final String TAG = "Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww";
    /**
     * Volatile so that the double-checked creation in getLoader publishes a fully constructed
     * loader to other threads.
     */
    private static volatile ImageLoader loader;

    /**
     * The outer null test skips the lock once the loader exists. The inner test stops two threads
     * that both saw null from each creating a loader.
     */
    private static final ImageLoader getLoader() {
        if(loader == null) {
            synchronized(ImageHelper.class) {
                if(loader == null)
                    loader = new PicassoImageLoader();
            }
        }

        return loader;
    }

    public static void load(String url, LoadCallback loaderCallback) {
        try{
            getLoader().load(url, loaderCallback);
        } catch (Exception e){
            Log.d(TAG,"下载图片失败："+e.getMessage());
        }
    }

    public static void showImage(ImageView imageView, int placeholder, int errorImage, String imageUrl, int maxWidth, int maxHeight, ViewCallback viewCallback) {
        try{
            getLoader().display(imageView, imageUrl, placeholder, errorImage, maxWidth, maxHeight, viewCallback);
        } catch (Exception e){
            Log.d(TAG,"显示图片失败："+e.getMessage());
        }
    }

    private ImageHelper() {
    }

    /**
     * 列表滑动暂停
     **/
    public static void pauseRequests(Activity activity) {
        getLoader().pauseRequests(activity);
    }

    /**
     * 列表滑动恢复
     **/
    public static void resumeRequests(Activity activity) {
        getLoader().resumeRequests(activity);
    }

    /**
     * The placeholder is also used as the error image.
     */
    public static void showImage(ImageView imageView, int placeholder, String imageUrl, int maxWidth, int maxHeight, ViewCallback viewCallback) {
        showImage(imageView, placeholder, placeholder, imageUrl, maxWidth, maxHeight, viewCallback);
    }

    /**
     * Passes a null callback, which ImageViewCallback checks for and skips.
     */
    public static void showImage(ImageView imageView, int placeholder, String imageUrl, int maxWidth, int maxHeight) {
        showImage(imageView, placeholder, imageUrl, maxWidth, maxHeight, null);
    }

    /**
     * Uses a square bound: with 200, the image is fitted within 200 by 200.
     */
    public static void showImage(ImageView imageView, int placeholder, String imageUrl, int maxWidthAndHeight) {
        showImage(imageView, placeholder, imageUrl, maxWidthAndHeight, maxWidthAndHeight);
    }
}
