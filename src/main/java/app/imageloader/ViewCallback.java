/*
 * Notified with the view and the normalised URL after an image is displayed successfully.
 */
package app.imageloader;

import android.view.View;

public interface ViewCallback {

    void onSuccess(View v, String url);
}
