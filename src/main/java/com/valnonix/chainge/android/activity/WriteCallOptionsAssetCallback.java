/*
 * Loads the user's allowed option balances into WriteCallOptionsActivity. Success replaces
 * balanceOptions with the returned list and passes that list to onOptionsLoaded, and failure only
 * logs the code and message.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.UserAssets;
import app.util.LogUtils;

class WriteCallOptionsAssetCallback implements ResultCallback<UserAssets> {
    final WriteCallOptionsActivity activity;

    WriteCallOptionsAssetCallback(WriteCallOptionsActivity writeCallOptionsActivity) {
      this.activity = writeCallOptionsActivity;
    }

    @Override  // app.callback2.ResultCallback
    public void onSuccess(UserAssets userAssets) {
      // Clearing first means repeated loads replace the list rather than append to it.
      // getAllowOptionBalance is read twice, once for addAll and once for the callback.
      this.activity.balanceOptions.clear();
      this.activity.balanceOptions.addAll(userAssets.getAllowOptionBalance());
      this.activity.onOptionsLoaded(userAssets.getAllowOptionBalance());
    }

    @Override  // app.callback2.ResultCallback
    public void onFailure(int code, String message) {
      LogUtils.logError(code + AppStringDecoder.decode(-173235233506509L) + message);
    }
  }
