/*
 * Handles the wallet-rename response for WalletNamePopup. Both outcomes hide the loading indicator
 * shown before the request. Success notifies the popup's listener and dismisses the popup, while
 * failure only logs the code and message and leaves the popup open.
 */
package app.popup;

import app.callback2.ResultCallback;
import app.util.LogUtils;

import android.me.com.appbase.BaseActivity;

class UpdateNameCallback implements ResultCallback<String> {
  final WalletNamePopup owner;

  @Override
  public void onSuccess(String result) {
     ((BaseActivity)this.owner.context).hideLoading();
     if (this.owner.listener != null) {
        this.owner.listener.onConfirm();
     }

     this.owner.dismiss();
  }

  @Override
  public void onFailure(int code, String message) {
     ((BaseActivity)this.owner.context).hideLoading();
     LogUtils.log(code + "<===updateWalletName===>" + message);
  }

  UpdateNameCallback(WalletNamePopup owner) {
     this.owner = owner;
  }
}
