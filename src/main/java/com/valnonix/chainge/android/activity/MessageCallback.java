/*
 * Closes MessageActivity's loading dialog however the request ends. A failure then toasts the code
 * and message, and a success calls the activity's invoke without reading the returned string.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;
import app.util.ToastUtils;

class MessageCallback implements ResultCallback<String> {
   final MessageActivity activity;

   MessageCallback(MessageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFailure(int code, String message) {
      this.activity.hideLoadingDialog();
      ToastUtils.showToast(code + AppStringDecoder.decode(-97983111513293L) + message);
   }

   @Override
   public void onSuccess(String result) {
      this.activity.hideLoadingDialog();
      this.activity.invoke();
   }
}
