/*
 * Opens the URL carried in a BankFragmentModel using the fragment's context, and only logs
 * failures with their code and message.
 */
package app.trade;

import app.util.LogUtils;

import app.util.JsonUtils;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.BankFragmentModel;
import app.util.AppUtils;

class SolutionsUrlCallback implements ResultCallback<BankFragmentModel> {
    final BankFragment fragment;

    SolutionsUrlCallback(BankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BankFragmentModel model) {
        if (model != null) {
            // Only the model is null-checked. The URL goes to AppUtils.openUrl as received, even
            // if null or empty.
            String url = model.getUrl();
            AppUtils.openUrl(this.fragment.getContext(), url);
        }

    }

    @Override
    public void onFailure(int code, String message) {
        LogUtils.log(code + "<===" + "getSolutionsUrl" + "===>" + message);
    }
}
