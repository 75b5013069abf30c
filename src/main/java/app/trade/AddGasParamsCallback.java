/*
 * Handles the reply to a gas-parameter request for the transaction presenter. On success it turns
 * the model's parameters into JSON and opens GasStationActivity with them attached; on failure it
 * only logs. Both paths hide the presenter's loading indicator first, so it is cleared whatever
 * the outcome.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;
import app.util.LogUtils;

import android.content.Intent;

import com.valnonix.chainge.android.activity.GasStationActivity;
import com.valnonix.chainge.android.entity.AddGasParamsModel;
import strings.AppStringDecoder;

class AddGasParamsCallback implements ResultCallback<AddGasParamsModel> {
    final TransactionPresenter presenter;

    @Override
    public void onSuccess(AddGasParamsModel addGasParamsModel) {
        presenter.hideLoading();
        // A null model still clears the loader, but no screen opens.
        if (addGasParamsModel != null) {

            String addGasParams = JsonUtils.toJsonString(addGasParamsModel.getAddGasParams());

            Intent intent = new Intent();
            // Sent as a JSON string under the key the gas station reads.
            intent.putExtra(AppStringDecoder.decode(-85270008317133L), addGasParams);
            intent.setClass(presenter.getContext(), GasStationActivity.class);
            presenter.startActivity(intent);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.hideLoading();
        LogUtils.log(code + "<===getAddGasParams===>" + message);
    }

    AddGasParamsCallback(TransactionPresenter transactionPresenter) {
        presenter = transactionPresenter;
    }
}
