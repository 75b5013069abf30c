/*
 * Builds a QR code bitmap for a URL on a background thread for DepositAddressActivity. When it
 * finishes, the bitmap goes into the given ImageView. doInBackground encodes at a pixel size from
 * dp2px, and onPostExecute sets the image on the UI thread.
 */
package com.valnonix.chainge.android.activity;

import qrcode.QrEncoder;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;

import strings.AppStringDecoder;

/** @noinspection all*/
class DepositAddressQrTask extends AsyncTask<Void, Void, Bitmap> {
    final String url;
    final ImageView imageView;
    final DepositAddressActivity activity;

    DepositAddressQrTask(DepositAddressActivity activity, String url, ImageView imageView) {
        this.activity = activity;
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // If the encoder returns null, the ImageView keeps its current image.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        // Uses 160, not 172, as input to BGAQRCodeUtil.dp2px.
        return QrEncoder.encode(url,BGAQRCodeUtil.dp2px(activity,160));
    }
}
