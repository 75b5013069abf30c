/*
 * Fills three reward figures on the card management screen: accumulated, distributed and referral
 * credit totals, each formatted and placed after its own decoded prefix. A failure is ignored,
 * leaving the texts as they were.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.AppUtils;

import com.valnonix.chainge.android.entity.RailoneRegionModel;

class RewardsRegionCallback implements ResultCallback<RailoneRegionModel> {
 final CardManagementActivity activity;
 
 RewardsRegionCallback(final CardManagementActivity activity) {
   this.activity = activity;
 }
 
 @Override
 public void onFailure(int code, String message) {}
 
 @Override
 public void onSuccess(RailoneRegionModel model) {
   this.activity.primaryAmountText.setText(AppStringDecoder.decode(-31806255416525L)
       + AppUtils.formatAmount(model.getAccummulatedRewards()));
   this.activity.pendingText.setText(AppStringDecoder.decode(-31814845351117L)
       + AppUtils.formatAmount(model.getDistributedRewards()));
   this.activity.receiveAmountText.setText(AppStringDecoder.decode(-31823435285709L)
       + AppUtils.formatAmount(model.getReferralsTotalCredits()));
 }
}
