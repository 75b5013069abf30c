/*
 * Callback that receives the URI of an image after it has been stored.
 */
package app.popup;

import android.net.Uri;

public interface ImageSavedListener {
    void onImageSaved(Uri imageUri);
}
