/*
 * Handles the symbol price reply for the home fragment: success logs the price and hands that same
 * value to the application singleton's setDeviceId, while failure only logs the code and message.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.SymbolPriceModel;
import app.util.LogUtils;

class SymbolPriceCallback implements ResultCallback<SymbolPriceModel> {
    final HomeFragment owner;

    SymbolPriceCallback(HomeFragment assetsFragment) {
        this.owner = assetsFragment;
    }

    @Override
    public void onSuccess(SymbolPriceModel symbolPriceModel) {
        LogUtils.log("SymbolPriceModel=========>" + symbolPriceModel.getPrice());
        FusionApplication.getInstance().setDeviceId(symbolPriceModel.getPrice());
    }

    @Override
    public void onFailure(int i, String s) {
        LogUtils.log(i + "<===getPrice===>" + s);
    }
}
