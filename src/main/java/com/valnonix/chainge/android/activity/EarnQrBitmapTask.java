/*
 * Builds a QR code bitmap for a URL on a background thread for EarnMainActivity and puts it into
 * the given ImageView. The encoding size comes from dp2px, and onPostExecute sets the image on the
 * UI thread.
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
class EarnQrBitmapTask extends AsyncTask<Void, Void, Bitmap> {
    final String url;
    final ImageView imageView;
    final EarnMainActivity activity;

    EarnQrBitmapTask(EarnMainActivity activity, String url, ImageView imageView) {
        this.activity = activity;
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // If encoding returns null, the ImageView keeps whatever it showed before.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        // 172 goes through BGAQRCodeUtil.dp2px with the activity before encoding.
        return QrEncoder.encode(url,BGAQRCodeUtil.dp2px(activity, 172));
    }
}
