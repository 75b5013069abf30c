/*
 * Only logs the outcome of the request. Success writes a fixed decoded text and ignores the
 * response, and failure writes the code and message.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import strings.AppStringDecoder;
import app.util.JsonUtils;
import app.util.LogUtils;

class LoginAddAddressCallback implements ResultCallback<String> {
   final UserLoginActivity activity;

   LoginAddAddressCallback(UserLoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(String response) {
      LogUtils.log(
         AppStringDecoder.decode(-166182897206477L)
      );
   }

   @Override
   public void onFailure(int errorCode, String errorMessage) {
      // The user sees nothing on failure, since only the log receives it.
      LogUtils.log(
         errorCode + AppStringDecoder.decode(-166346105963725L)
            + errorMessage
      );
   }
}
