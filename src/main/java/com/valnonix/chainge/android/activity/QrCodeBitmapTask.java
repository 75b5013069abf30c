/*
 * Builds a QR-code bitmap for an address on a background thread and puts it into an ImageView when
 * done.
 */
package com.valnonix.chainge.android.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;

import qrcode.QrEncoder;
import strings.AppStringDecoder;

class QrCodeBitmapTask extends AsyncTask<Void, Void, Bitmap> {
   final String address;
   final Bitmap logo;
   final ImageView imageView;
   final MyQrCodeActivity activity;

   QrCodeBitmapTask(MyQrCodeActivity activity, String address, Bitmap logo, ImageView imageView) {
      this.activity = activity;
      this.address = address;
      this.logo = logo;
      this.imageView = imageView;
   }

   @Override
   protected void onPostExecute(Bitmap bitmap) {
      // A null result leaves the ImageView's current image unchanged.
      if (bitmap != null) {
         this.imageView.setImageBitmap(bitmap);
      }
   }

   @Override
   protected Bitmap doInBackground(Void... unused) {
      // The size is 240 dp converted to pixels for the activity's screen density, and the logo
      // goes to the encoder together with the address.
      return QrEncoder.encode(
         this.address,
         BGAQRCodeUtil.dp2px(this.activity, 240.0F),
         this.logo
      );
   }
}
