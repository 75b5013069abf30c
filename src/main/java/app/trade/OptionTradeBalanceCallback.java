package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.UserAssets;
import app.util.LogUtils;

class OptionTradeBalanceCallback implements ResultCallback<UserAssets> {

    final OptionTradeFragment host;

    OptionTradeBalanceCallback(OptionTradeFragment fragment) {
        host = fragment;
    }

    @Override
    public void onSuccess(UserAssets response) {
        host.hideProgress();
        // Both option lists are replaced, so each matches this response whichever type is shown.
        host.usdtBalance = response.getUsdtBalance();
        host.callOptionList.clear();
        host.callOptionList.addAll(response.getCallOptionAssets());
        host.optionsListPut.clear();
        host.optionsListPut.addAll(response.getPutOptionAssets());
        // An optionType of 2 shows put assets. Any other value shows call assets.
        host.bindOptionList(
                host.optionsType == 2
                        ? response.getPutOptionAssets()
                        : response.getCallOptionAssets(),
                host.optionsType
        );
    }

    @Override
    public void onFailure(int code, String msg) {
        host.hideProgress();
        LogUtils.logError(code + "<===getOptionBalance===>" + msg);
    }
}
