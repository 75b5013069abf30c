package app.camera;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.valnonix.chainge.android.view.CircleImageView;

public class ImageLoader {

    private Activity activity;
    private Handler loadingHandler;


    ProgressBar progressBar;
    ImageView imageView;
    CircleImageView avatarView;

    public ImageLoader(Activity context) {
        activity = context;
        // Tied to the main looper, so progress and bitmap updates reach the views on the UI
        // thread.
        loadingHandler = new ImageLoadHandler(this, Looper.getMainLooper());
    }

}
