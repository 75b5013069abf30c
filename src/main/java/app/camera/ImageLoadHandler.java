package app.camera;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Each view the loader holds is optional; a null one is skipped. Messages whose what is not 5 or 6
 * are ignored.
 */
class ImageLoadHandler extends Handler {

    final ImageLoader loader;

    ImageLoadHandler(ImageLoader loader, Looper looper) {
        super(looper);
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // progress update, value in arg1
            case 5:
                if (loader.progressBar != null) {
                    loader.progressBar.setProgress(msg.arg1);
                }
                break;
            // loaded bitmap in obj
            case 6:
                // For what 6, obj must be a Bitmap, or the cast throws ClassCastException.
                Bitmap bitmap = (Bitmap) msg.obj;
                if (loader.avatarView != null) {
                    loader.avatarView.setImageBitmap(bitmap);
                }
                if (loader.imageView != null) {
                    loader.imageView.setImageBitmap(bitmap);
                }
                break;
        }

    }

}
