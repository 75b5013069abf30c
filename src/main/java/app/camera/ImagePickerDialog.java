/*
 * Shows a bottom sheet that lets the user take a photo or pick one from the gallery, then crops it
 * to a square PNG and hands back the cropped file's path. The host activity must forward its
 * onActivityResult and onRequestPermissionsResult calls here, because the camera, gallery and crop
 * screens start through the activity with request codes 1111, 2222 and 3333, and permissions use
 * code 32. Both sources end in the crop step, which writes to tempFile. The 3333 result then
 * reports that path to the listener, or posts it on the default EventBus when no listener is set.
 */
package app.camera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.me.com.appbase.FusionActivity;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.EventBusModel;

import java.io.File;

import app.util.AppUtils;
import org.greenrobot.eventbus.EventBus;

public class ImagePickerDialog extends Dialog implements View.OnClickListener {
    private FusionActivity activity;
    private ResultListener listener;
    /**
     * Kept so that a new message can cancel the one still on screen instead of queueing behind it.
     */
    private Toast toast;
    /**
     * Crop destination shared across the activity round trips: set by the album click or by
     * buildCropIntentForFile before cropping, then read by scanFile and onImageReady once the crop
     * returns.
     */
    private File tempFile;

    private View viewCamera;

    public ImagePickerDialog(FusionActivity activity) {
        // The action-sheet style, together with the full width and bottom gravity set below,
        // places the dialog along the bottom edge.
        super(activity, R.style.ActionSheetDialogStyle);

        this.activity = activity;

        View contentView = View.inflate(activity, R.layout.dialog_choose_photo, null);

        setContentView(contentView);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(layoutParams);

        viewCamera = contentView.findViewById(R.id.line_take_photo);
        LinearLayout llTakePhoto = (LinearLayout) contentView.findViewById(R.id.layout_box_take_photo);
        llTakePhoto.setOnClickListener(this);
        LinearLayout llAlbum = (LinearLayout) contentView.findViewById(R.id.layout_box_album);
        llAlbum.setOnClickListener(this);

        // Cancel has no case in onClick, so a tap on it only dismisses the dialog.
        LinearLayout llCancel = (LinearLayout) contentView.findViewById(R.id.layout_box_cancel);
        llCancel.setOnClickListener(this);
    }

    /**
     * Recreates an empty file with a fixed name in the external cache so the camera app has a
     * fresh target; the 1111 result later crops this same file, found by the same directory and
     * name.
     */
    private void openCamera() {
        File outDir = activity.getExternalCacheDir();
        File outFile = new File(outDir, "chainge_outCamera.png");
        try {
            if (outFile.exists()) {
                outFile.delete();
            }
            outFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(activity, "com.valnonix.chainge.android.fileProvider", outFile);
        } else {
            imageUri = Uri.fromFile(outFile);
        }

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(takePictureIntent, 1111);

    }

    /**
     * Called for the crop result; a non-null intent counts as success, and the path reported is
     * tempFile, the crop output, not anything read from the intent.
     */
    private void onImageReady(Intent data) {
        try {
            if (data != null) {
                if (listener != null) {
                    listener.onPathSelected(tempFile.getAbsolutePath());
                } else {
                    EventBusModel model = new EventBusModel();
                    model.setSourceFlag(5);
                    model.setScanResult(tempFile.getAbsolutePath());
                    EventBus.getDefault().post(model);
                }
            } else {
                showToast(R.string.failed_to_open_your_photo);
            }
        } catch (Exception e) {
            showToast(R.string.failed_to_open_your_photo);
            e.printStackTrace();
        }
    }

    /**
     * Asks the media scanner to index the cropped file so that it appears in the gallery.
     */
    private void scanFile() {
        if (TextUtils.isEmpty(tempFile.getAbsolutePath())) {
            return;
        }
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(tempFile));
        activity.sendBroadcast(mediaScanIntent);
    }

    /**
     * Crop request for a gallery pick: the gallery URI is passed through, and the output goes to
     * tempFile, which the album click has already set. A 1:1 aspect with equal outputX and outputY
     * gives a square of 60 dp per side in pixels, and return-data false makes the cropper write
     * the output file instead of returning a bitmap in the intent. Returns null if building the
     * intent fails.
     */
    private Intent buildCropIntent(Uri uri) {
        try {
            Intent intentCrop = new Intent("com.android.camera.action.CROP");
            intentCrop.putExtra("crop", true);
            intentCrop.putExtra("aspectX", 1);
            intentCrop.putExtra("aspectY", 1);

            intentCrop.putExtra("outputX", AppUtils.dpToPx(activity, 60));
            intentCrop.putExtra("outputY", AppUtils.dpToPx(activity, 60));
            intentCrop.putExtra("scale", true);
            intentCrop.putExtra("return-data", false);

            intentCrop.setDataAndType(uri, "image/*");
            intentCrop.putExtra("noFaceDetection", true);

            intentCrop.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            intentCrop.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());

            return intentCrop;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Crop request for the camera capture: it picks a new timestamped PNG in the pictures
     * directory as tempFile, so each crop gets its own output, and it reads the source from
     * dirPath and fileName.
     */
    private Intent buildCropIntentForFile(String dirPath, String fileName) {

        try {
            tempFile = new File(AppUtils.getPicturesPath(activity, Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".png");

            Intent intentCrop = new Intent("com.android.camera.action.CROP");
            File file = new File(dirPath, fileName);

            Uri fileUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The read grant lets the crop app open the content URI built below.
                intentCrop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                fileUri = FileProvider.getUriForFile(activity, "com.valnonix.chainge.android.fileProvider", file);

            } else {
                fileUri = Uri.fromFile(file);
            }
            Uri tempUri = Uri.fromFile(tempFile);

            intentCrop.putExtra("crop", true);
            intentCrop.putExtra("aspectX", 1);
            intentCrop.putExtra("aspectY", 1);
            intentCrop.putExtra("outputX", AppUtils.dpToPx(activity, 60));
            intentCrop.putExtra("outputY", AppUtils.dpToPx(activity, 60));
            intentCrop.putExtra("scale", true);
            intentCrop.putExtra("return-data", false);

            intentCrop.setDataAndType(fileUri, "image/*");
            intentCrop.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);

            intentCrop.putExtra("noFaceDetection", true);
            intentCrop.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());

            return intentCrop;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @SuppressLint("NewApi")
    protected void showToast(String msg) {
        // Null or empty text shows nothing.
        if (msg == null || msg.isEmpty()) {
            return;
        }
        // Cancels the previous toast so that repeated failures replace it instead of stacking up.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Completes show(): for request code 32 the dialog appears only if AppUtils.isAllZero accepts
     * grantResults (a grant result of 0 means granted); otherwise a toast reports the missing
     * permissions. super.show() is called because this class's show() would ask for the
     * permissions again.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 32: {
                if (!AppUtils.isAllZero(grantResults)) {
                    activity.showToastById(R.string.required_permissions_not_granted);
                    return;
                }
                super.show();
            }
        }
    }

    /**
     * Any result other than RESULT_OK, such as the user backing out of the camera, gallery or
     * cropper, is ignored without a message.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1111: {
                // after taking a photo, crop it.
                try {
                    // The directory and file name must match what openCamera created for the
                    // camera output.
                    String tempPicturePath = activity.getExternalCacheDir().getPath();
                    Intent intent = buildCropIntentForFile(tempPicturePath, "chainge_outCamera.png");
                    activity.startActivityForResult(intent, 3333);
                } catch (Exception e) {
                    showToast(R.string.failed_to_open_your_photo);
                    e.printStackTrace();
                }
                break;
            }
            case 2222: {
                // after picking a photo from the album, crop it.
                try {
                    if (data != null) {
                        // data.getData() is the URI of the picked image.
                        activity.startActivityForResult(buildCropIntent(data.getData()), 3333);
                    } else {
                        showToast(R.string.failed_to_open_your_photo);
                    }
                } catch (Exception e) {
                    showToast(R.string.failed_to_open_your_photo);
                    e.printStackTrace();
                }
                break;
            }
            case 3333: {
                // after cropping, deliver the cropped file
                try {
                    // The scan runs before data is checked, so the file is scanned even when the
                    // crop returns no intent.
                    scanFile();
                    if (data != null) {
                        onImageReady(data);
                    } else {
                        showToast(R.string.failed_to_open_your_photo);
                    }
                } catch (Exception e) {
                    showToast(R.string.failed_to_open_your_photo);
                    e.printStackTrace();
                }
                break;
            }

        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.layout_box_take_photo: {
                    openCamera();
                    break;
                }
                case R.id.layout_box_album: {
                    // The crop output is chosen here, before the gallery opens, because
                    // buildCropIntent reads tempFile but does not set it.
                    tempFile = new File(AppUtils.getPicturesPath(activity, Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".png");
                    Intent albumIntent = new Intent(Intent.ACTION_PICK);
                    albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    activity.startActivityForResult(albumIntent, 2222);
                    break;
                }
            }
            // Dismisses after either choice so that the dialog is gone when the result arrives; an
            // exception before this point leaves it open and shows a toast.
            dismiss();
        } catch (Exception e) {
            showToast(R.string.failed_to_open_your_photo);
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        // Shows nothing when AppUtils.requestPermissions returns false; the dialog then opens from
        // onRequestPermissionsResult once storage and camera access are granted.
        if (!AppUtils.requestPermissions(activity,
                32,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)) {
            return;
        }

        super.show();
    }

    public void showToast(int resId) {
        showToast(activity.getString(resId));
    }

    /**
     * Optional; without a listener the cropped path is posted on the EventBus instead.
     */
    public void setListener(ResultListener listener) {
        this.listener = listener;
    }
}
