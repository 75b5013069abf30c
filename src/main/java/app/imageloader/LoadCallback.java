/*
 * Receives the result of a bitmap load, keyed by the normalised URL.
 */
package app.imageloader;

import android.graphics.Bitmap;

public interface LoadCallback {

    void onSuccess(String url, Bitmap bitmap);

    void onFailure(String url);
}
