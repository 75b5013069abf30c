/*
 * AsyncTask that encodes path as a QR bitmap with the given logo on a background thread, at a size
 * of 232 dp converted to pixels through the popup's context, in a fixed parsed colour.
 * onPostExecute sets the result on target, leaving the view untouched when encoding returns null.
 */
package app.popup;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.ImageView;

import qrcode.QrEncoder;
import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;

class QrImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
    final QrCodePopup popup;
    final String path;
    final Bitmap logo;
    final ImageView target;

    QrImageLoadTask(QrCodePopup popup, String path, Bitmap logo, ImageView target) {
        this.popup = popup;
        this.path = path;
        this.logo = logo;
        this.target = target;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        if (result != null) {
            target.setImageBitmap(result);
        }
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return QrEncoder.encode(path, BGAQRCodeUtil.dp2px(popup.context, 232.0F), Color.parseColor("#121217"), logo);
    }
}
