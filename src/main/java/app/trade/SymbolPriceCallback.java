package app.trade;

import app.callback2.DataCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.SymbolPriceModel;

class SymbolPriceCallback implements DataCallback<SymbolPriceModel> {
    final AssetsFragment owner;

    SymbolPriceCallback(AssetsFragment assetsFragment) {
        this.owner = assetsFragment;
    }

    @Override
    public void onSuccess(SymbolPriceModel symbolPriceModel) {
        // The model is used without a null check, so a null result throws here.
        JsonUtils.log("SymbolPriceModel=========>" + symbolPriceModel.getPrice());
        FusionApplication.getInstance().setDeviceId(symbolPriceModel.getPrice());
    }

    @Override
    public void onFailure(int i, String s) {
        // Failure is only logged; no application-wide state changes.
        JsonUtils.log(i + "<===getPrice===>" + s);
    }
}
