/*
 * Handles the total-value result for a BankFragment. A non-null model's total is stored on the
 * fragment and then drawn as a chart, and failures are only logged.
 */
package app.trade;

import app.util.JsonUtils;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.BankFragmentModel;
import app.util.LogUtils;

class BankTotalValueCallback implements ResultCallback<BankFragmentModel> {
    final BankFragment fragment;

    BankTotalValueCallback(BankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BankFragmentModel model) {
        if (model != null) {
            // The total is stored before showChart runs, so chartModel holds the same value the
            // chart is drawn from.
            this.fragment.chartModel = model.getTotal();
            this.fragment.showChart(this.fragment.chartModel);
        }

    }

    @Override
    public void onFailure(int code, String message) {
        LogUtils.log(code + "<===" + "getTotalValue" + "===>" + message);
    }
}
