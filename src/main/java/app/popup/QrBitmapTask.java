/*
 * Builds a QR bitmap for a text off the main thread and places it in the share poster's logo image
 * view. doInBackground encodes at 62 dp converted to pixels with a fixed dark color. onPostExecute
 * runs on the main thread and leaves the image unchanged when encoding returns null.
 */
package app.popup;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import qrcode.QrEncoder;

class QrBitmapTask extends AsyncTask<Void, Void, Bitmap> {

    /**
     * Reads popup.context and writes popup.logoImage, both package-private for this access.
     */
    final SharePosterPopup popup;
    final String content;

    QrBitmapTask(SharePosterPopup popup, String content) {
        this.popup = popup;
        this.content = content;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        if (result != null) popup.logoImage.setImageBitmap(result);
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        return QrEncoder.encode(content, BGAQRCodeUtil.dp2px(popup.context, 62.0f), Color.parseColor("#121217"));
    }
}
