/*
 * Opens the URL returned for EscrowListFragment through AppUtils.openUrl. A null result does
 * nothing, and a failure is only logged.
 */
package app.trade;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.BankFragmentModel;
import app.util.AppUtils;
import app.util.LogUtils;

class SolutionUrlCallback implements ResultCallback<BankFragmentModel> {
    final EscrowListFragment owner;

    SolutionUrlCallback(EscrowListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BankFragmentModel result) {
        if (result != null) {
            String key = result.getUrl();
            // The fragment's activity is the context used to open the link.
            AppUtils.openUrl(owner.getActivity(), key);
        }
    }

    @Override
    public void onFailure(int code, String errorMsg) {
        LogUtils.log(code + "<===getChaingeSolutionsUrl===>" + errorMsg);
    }
}
