/*
 * Handles a GMX collateral-removal submission for RemoveCollateralFragment. Success shows a
 * success toast and clears the amount input. Failure re-enables submission through setSubmitState
 * and logs the code and message.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.DexResultModel;
import app.util.LogUtils;

class GmxSubmitCallback implements ResultCallback<DexResultModel> {

    final RemoveCollateralFragment host;

    GmxSubmitCallback(RemoveCollateralFragment fragment) {
        host = fragment;
    }

    @Override
    public void onSuccess(DexResultModel response) {
        host.hideProgress();
        host.showToastById(R.string.app_success);
        // Only the failure path calls setSubmitState, so success leaves the submit state as it
        // was.
        host.amountInput.setText(null);
    }

    @Override
    public void onFailure(int code, String msg) {
        host.hideProgress();
        host.setSubmitState(true, null);
        LogUtils.logError("" + code + "<===submitGmx===>" + msg);
    }
}
