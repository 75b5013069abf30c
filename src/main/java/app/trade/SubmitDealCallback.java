/*
 * Finishes a deal submission for the home fragment; both outcomes cast the host activity to
 * BaseActivity to close its progress, so the fragment must live in one, and success also sets
 * dialogFlag2, dismisses the dimmed background and shows a popup for the returned order id.
 */
package app.trade;

import app.callback2.ResultCallback;

import android.me.com.appbase.BaseActivity;

import com.valnonix.chainge.android.entity.PaymentResultModel;

class SubmitDealCallback implements ResultCallback<PaymentResultModel> {
    final HomeFragment owner;

    SubmitDealCallback(HomeFragment assetsFragment) {
        this.owner = assetsFragment;
    }

    @Override
    public void onSuccess(PaymentResultModel paymentResultModel) {
        ((BaseActivity) this.owner.getHostActivity()).dismissProgress();
        this.owner.dialogFlag2 = true;
        this.owner.dimBackground.dismiss();
        this.owner.showPopup(paymentResultModel.getOrderId());
    }

    @Override
    public void onFailure(int i, String s) {
        ((BaseActivity) this.owner.getHostActivity()).dismissProgress();
    }
}
