/*
 * Fills the claim screen's asset list from an earn claim response by handing the returned list
 * straight to the adapter; a failure only shows a toast with the code and message, leaving the
 * adapter's current data in place.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.ToastUtils;

import com.valnonix.chainge.android.entity.EarnAssetsVo;
import com.valnonix.chainge.android.entity.EarnClaimModel;

import java.util.List;

class EarnClaimCallback implements ResultCallback<EarnClaimModel> {
 final ClaimActivity activity;
 
 EarnClaimCallback(final ClaimActivity activity) {
   this.activity = activity;
 }
 
 @Override
 public void onSuccess(EarnClaimModel model) {
   List<EarnAssetsVo> earnAssetsList = model.getEarnAssetsList();
   this.activity.adapter.setData(earnAssetsList);
 }
 
 @Override
 public void onFailure(int code, String message) {
   ToastUtils.showToast(code + AppStringDecoder.decode(-35907949184205L) + message);
 }
}
