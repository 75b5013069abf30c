/*
 * Handles the result of an approval request for the trade fragment: on success the owner first
 * drops its loading state, is told of the approval and shows a success toast, then the mode picks
 * the next step. Modes 2 and 3 record a 40-second lock for the owner's approve key in the
 * application-wide map and continue the trade, passing true or false; mode 1 stores the chosen
 * tokens globally and replays a click on the buy or sell action.
 */
package app.trade;


import com.valnonix.chainge.android.R;
import app.callback2.ResultCallback;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.DexResultModel;

import java.util.Date;
import app.util.LogUtils;

class ApproveResultCallback implements ResultCallback<DexResultModel> {
    final GmxTradeFragment owner;
    /**
     * Selects the follow-up after success; values other than 1, 2 and 3 stop after the toast.
     */
    final int mode;

    @Override
    public void onSuccess(DexResultModel resultModel) {
        owner.hideLoading();
        owner.onApproved();

        owner.showToast(R.string.label_successful);
        if (mode == 2) {
            // lock this approval for 40 seconds
            long lockTime = new Date().getTime() + 40 * 1000;
            FusionApplication.getInstance().getApproveLockMap().put(String.valueOf(owner.approveKey), lockTime);
            if (owner.buyAction.isChecked()) {
                owner.handleCheckedAction();
            }
            owner.continueAfterApprove(true);
        } else if (mode == 3) {
            // lock this approval for 40 seconds
            long lockTime = new Date().getTime() + 40 * 1000;
            FusionApplication.getInstance().getApproveLockMap().put(String.valueOf(owner.approveKey), lockTime);
            if (owner.buyAction.isChecked()) {
                owner.handleCheckedAction();
            }
            owner.continueAfterApprove(false);

        }else  if(mode==1){
            FusionApplication.getInstance().setFromToken(owner.fromToken);
            FusionApplication.getInstance().setToToken(owner.toToken);

            GmxTradeFragment tradeFragment = owner;

            // Passes buyAction when buyOption is checked, otherwise sellAction, feeding that
            // action back into onClick after approval.
            tradeFragment.onClick( tradeFragment.buyOption.isChecked() ?owner.
                    buyAction:
                    owner.
                            sellAction);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        owner.hideLoading();
        // Failure resets the swap dialog with true and null, which the success path never does.
        owner.updateSwapDialog(true,null);
        LogUtils.log(code + "<===submitGmx===>" + msg);
    }

    ApproveResultCallback(GmxTradeFragment owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }
}
