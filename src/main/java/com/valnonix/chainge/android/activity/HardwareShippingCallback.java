/*
 * Loads the hardware record for HardwareShippingActivity. A success hands it to bindHardware, and
 * a failure only shows a toast of the code and message joined by a decoded separator.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.HardwareVirtualModel;
import app.util.ToastUtils;

class HardwareShippingCallback implements ResultCallback<HardwareVirtualModel> {
   final HardwareShippingActivity activity;

   HardwareShippingCallback(HardwareShippingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFailure(int code, String message) {
      ToastUtils.showToast(code + AppStringDecoder.decode(-89895688094925L) + message);
   }

   @Override
   public void onSuccess(HardwareVirtualModel model) {
      // A null model is ignored, which leaves the view unchanged.
      if(model != null) {
         this.activity.bindHardware(model.getHardware());
      }

   }
}
