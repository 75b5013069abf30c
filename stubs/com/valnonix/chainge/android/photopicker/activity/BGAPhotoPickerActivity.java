// Stand-in for BGA photo picker's picker screen (cn.bingoogolapple.photopicker, not served), under the
// name the app imports: only how a caller reads the picked pictures' file paths from the result.
package com.valnonix.chainge.android.photopicker.activity;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public final class BGAPhotoPickerActivity {
    public static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";

    private BGAPhotoPickerActivity() {
    }

    /** The paths the picker returned, or the one file the system chooser returned as its data. */
    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        ArrayList<String> photos = intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        Uri data = intent.getData();
        if (photos == null && data != null) {
            photos = new ArrayList<>();
            photos.add(data.getPath());
        }
        return photos;
    }
}
