/*
 * Encodes a string into a QR bitmap on a background thread and puts the result into the given
 * ImageView on the main thread. The size is 202 dp, converted to pixels with the owner's context,
 * drawn in colour #121217.
 */
package app.popup;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import qrcode.QrEncoder;

class QrCodeTask extends AsyncTask<Void, Void, Bitmap> {
    final SendAddressPopup owner;
    final String content;
    final ImageView qrImage;

    QrCodeTask(SendAddressPopup sendAddressPopup, String content, ImageView imageView) {
        super();
        this.owner = sendAddressPopup;
        this.content = content;
        this.qrImage = imageView;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A null result from the encoder leaves the image view as it was.
        if (bitmap != null) {
            this.qrImage.setImageBitmap(bitmap);
        }
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return QrEncoder.encode(this.content,
                BGAQRCodeUtil.dp2px(this.owner.context, 202.0F),
                Color.parseColor("#121217"));
    }
}
