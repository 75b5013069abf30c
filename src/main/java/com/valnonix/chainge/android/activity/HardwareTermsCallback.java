/*
 * Receives the user-assets reply and copies its asset detail into the fields of
 * HardwareTermsActivity. When showProgress was set at construction, a success moves the activity
 * on with navigateNext and a failure shows the system-error toast.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.AssetsDetailModel;
import com.valnonix.chainge.android.entity.UserAssets;

import strings.AppStringDecoder;
import app.util.JsonUtils;
import app.util.LogUtils;

class HardwareTermsCallback implements ResultCallback<UserAssets> {
   final boolean showProgress;
   final HardwareTermsActivity activity;

   HardwareTermsCallback(HardwareTermsActivity activity, boolean showProgress) {
      this.activity = activity;
      this.showProgress = showProgress;
   }

   @Override
   public void onSuccess(UserAssets response) {
      AssetsDetailModel details = response.getAssetsDetail();
      // A response with no asset detail leaves the activity's earlier values as they were, but
      // navigation below still runs.
      if (details != null) {
         this.activity.amount = details.getCoinValue();
         this.activity.tokenName = details.getIcon();
         this.activity.tokenSymbol = details.getName();
         this.activity.currencyCode = details.getFullName();
      }

      if (this.showProgress) {
         this.activity.navigateNext();
      }
   }

   @Override
   public void onFailure(int errorCode, String errorMessage) {
      // On failure amount is overwritten with a decoded constant, so a value from an earlier
      // success does not stay.
      this.activity.amount = AppStringDecoder.decode(
         -90995199722701L
      );
      if (this.showProgress) {
         this.activity.showToastById(R.string.system_error);
      }

      LogUtils.log(
         errorCode + AppStringDecoder.decode(-91008084624589L)
            + errorMessage
      );
   }
}
