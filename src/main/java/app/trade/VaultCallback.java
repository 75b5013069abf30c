/*
 * Stores the vault reply's list on the application singleton through setSettingsMap, skipping a
 * null model so no call is made; failures only log the code and message.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.VaultModel;
import app.util.LogUtils;

class VaultCallback implements ResultCallback<VaultModel> {
    final HomeFragment owner;

    VaultCallback(HomeFragment assetsFragment) {
        this.owner = assetsFragment;
    }

    @Override
    public void onSuccess(VaultModel vaultModel) {
        if (vaultModel != null) {
            FusionApplication.getInstance().setSettingsMap(vaultModel.getList());
        }
    }

    @Override
    public void onFailure(int i, String s) {
        LogUtils.log(i + "<===getV1Chain===>" + s);
    }
}
