/*
 * Full-screen popup that shows a QR code image and can save it to the pictures folder. showQrCode
 * hands the content and a default image to an asynchronous loader. show places the popup and dims
 * the activity 200 ms later, and dismissing undoes the dim and also closes the parent popup. The
 * context is cast to Activity for the dim and to BaseActivity for permission requests, so it must
 * be both.
 */
package app.popup;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.me.com.appbase.BaseActivity;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.util.ToastUtils;

import com.valnonix.chainge.android.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import app.util.AppUtils;

public class QrCodePopup extends PopupWindow implements View.OnClickListener {
    private ImageView qrImageView;
    private LinearLayout backgroundLayout;
    private LinearLayout saveButton;
    Context context;
    private PopupWindow parentWindow;
    private View rootView;

    public QrCodePopup(Context context, PopupWindow parent) {
        this.context = context;
        // May be null; when set, it is dismissed together with this popup.
        this.parentWindow = parent;
        initView(context);
    }

    /**
     * 背景变黑
     */
    private void dimBackground() {
        // This runs 200 ms after show, so the popup may already be closed; skipping then avoids
        // leaving the activity dimmed with no dismiss listener to undo it.
        if (!isShowing()) return;
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = 0.2f;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(params);

        // The same params object is captured, so restoring changes exactly what was dimmed; the
        // listener is registered only after the dim is applied.
        setOnDismissListener(() -> restoreBackground(params));
    }

    /**
     * 保存图片到相册
     */
    private void saveImageToGallery(ImageView imageView) {
        // Saves whatever the view currently draws, whether that is the loaded QR code or the
        // default image.
        imageView.buildDrawingCache();
        Bitmap bitmap = imageView.getDrawingCache();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        byte[] bytes = outputStream.toByteArray();

        File file = new File(AppUtils.getPicturesPath(context, Environment.DIRECTORY_PICTURES));
        // Makes sure the pictures directory exists before the file is created inside it.
        if (!file.isFile()) {
            file.mkdir();
        }
        File save = new File(file, "chaingeQrCode" + System.currentTimeMillis() + ".png");

        FileOutputStream outputStream1;
        try {
            outputStream1 = new FileOutputStream(save);
            outputStream1.write(bytes, 0, bytes.length);
            outputStream1.flush();
            // Asks the media scanner to index the new file so it shows in the gallery.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            Uri uri = Uri.fromFile(save);
            intent.setData(uri);
            context.sendBroadcast(intent);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs as the dismiss listener: it closes the parent popup first, then returns the window to
     * full opacity and clears the dim flag.
     */
    private void restoreBackground(WindowManager.LayoutParams params) {
        // 关闭父级窗口
        if (parentWindow != null) {
            parentWindow.dismiss();
        }
        // 恢复背景
        params.alpha = 1;
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(params);
    }

    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_qr_code, null);
        backgroundLayout = rootView.findViewById(R.id.qr_background_layout);
        qrImageView = rootView.findViewById(R.id.iv_qr_code);
        saveButton = rootView.findViewById(R.id.menu_save);
        setClickListeners();
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(null);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation);
    }

    private void setClickListeners() {
        backgroundLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    // 加载二维码图片
    @SuppressLint("StaticFieldLeak")
    private void loadQrCodeAsync(ImageView imageView, String text, Bitmap defaultBitmap) {
        // The task receives this popup, the text to encode, the default bitmap and the target
        // view; execute starts it.
        new QrImageLoadTask(this, text, defaultBitmap, imageView)
                .execute();
    }

    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        new Handler().postDelayed(this::dimBackgroundLater, 200L);
    }

    public void showQrCode(String content) {
        // Decoded again on every call and passed to the loader along with the content.
        Bitmap defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.defalut_zxing_icon);
        loadQrCodeAsync(qrImageView, content, defaultBitmap);
    }

    @Override
    public void onClick(View view) {
        if (view == backgroundLayout) {
            dismiss();
        } else if (view == saveButton) {
            // From TIRAMISU on, READ_MEDIA_IMAGES is checked, and below it WRITE_EXTERNAL_STORAGE,
            // both with request code 32. When the helper returns false, nothing is saved on this
            // tap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!AppUtils.requestPermissions((BaseActivity) context, 32,
                        Manifest.permission.READ_MEDIA_IMAGES)) return;
            } else {
                if (!AppUtils.requestPermissions((BaseActivity) context, 32,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) return;
            }
            saveImageToGallery(qrImageView);
            // The toast is shown even if saving failed, because saveImageToGallery catches its own
            // exceptions.
            ToastUtils.showToast(context, context.getString(R.string.save_folder_tips));
        }
    }

    private void dimBackgroundLater() {
        dimBackground();
    }
}
