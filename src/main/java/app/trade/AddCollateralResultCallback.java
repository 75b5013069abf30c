/*
 * Handles the collateral submit result; both outcomes hide the loading indicator first.
 */
package app.trade;

import com.valnonix.chainge.android.R;
import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.DexResultModel;
import app.util.LogUtils;

class AddCollateralResultCallback implements ResultCallback<DexResultModel> {
    final PositionDetailFragment owner;

    @Override
    public void onSuccess(DexResultModel dexResultModel) {
        owner.hideLoading();
        owner.showToastById(R.string.label_successful);
        // The field is cleared after success, but submit is not re-enabled here as it is in
        // onFailure.
        owner.amountBox.setText(null);
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        owner.hideLoading();
        // Re-enables submit so the user can retry.
        owner.setSubmitEnabled(true);
        LogUtils.log(errorCode + "<===submitGmx===>" + msg);
    }

    AddCollateralResultCallback(PositionDetailFragment owner) {
        this.owner = owner;
    }
}
