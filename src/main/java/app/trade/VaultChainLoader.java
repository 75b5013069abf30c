/*
 * On success, stores the vault chain list in the application-wide FusionApplication instance; on
 * failure, only logs the code and message.
 */
package app.trade;

import app.util.JsonUtils;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.VaultModel;
import app.util.LogUtils;

class VaultChainLoader implements ResultCallback<VaultModel> {
        final ExchangeFragment owner;

        VaultChainLoader(ExchangeFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onSuccess(VaultModel result) {
            // A null result is ignored and leaves any chains stored earlier in place.
            if (result != null) {
                FusionApplication.getInstance().setVaultChains(result.getList());
            }
        }

        @Override
        public void onFailure(int code, String message) {
            LogUtils.logError(code + "<===getV1Chain===>" + message);
        }
    }
