// Stand-in for BGA photo picker's intent builder (cn.bingoogolapple.photopicker, not served), under the
// name the app imports. The picker here is the system's image chooser: the intent asks it for images,
// and BGAPhotoPickerActivity.getSelectedPhotos reads the chosen files back from its result.
package picker;

import android.content.Context;
import android.content.Intent;

import com.valnonix.chainge.android.photopicker.activity.BGAPhotoPickerActivity;

import java.io.File;
import java.util.ArrayList;

public class PhotoPickerIntentBuilder {
    private final Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");

    public PhotoPickerIntentBuilder(Context context) {
    }

    public PhotoPickerIntentBuilder cameraFileDir(File cameraFileDir) {
        return this;
    }

    public PhotoPickerIntentBuilder maxChooseCount(int maxChooseCount) {
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxChooseCount > 1);
        return this;
    }

    public PhotoPickerIntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
        intent.putStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_SELECTED_PHOTOS, selectedPhotos);
        return this;
    }

    public PhotoPickerIntentBuilder pauseOnScroll(boolean pauseOnScroll) {
        return this;
    }

    public Intent build() {
        return intent;
    }
}
