/*
 * Receives the EscrowModel result for EscrowCreateStep3. Success is ignored, and failure only
 * writes the code and message to the error log.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.EscrowModel;
import app.util.LogUtils;

  class EscrowStep3Callback implements ResultCallback<EscrowModel> {
    final EscrowCreateStep3 activity;

    EscrowStep3Callback(EscrowCreateStep3 escrowCreateStep3) {
      this.activity = escrowCreateStep3;
    }

    @Override  // app.callback2.ResultCallback
    public void onSuccess(EscrowModel escrowModel) {
    }

    @Override  // app.callback2.ResultCallback
    public void onFailure(int code, String message) {
      // The code and message are joined around a decoded separator, and no activity state changes.
      LogUtils.logError(code + AppStringDecoder.decode(-72655689368781L) + message);
    }
  }
