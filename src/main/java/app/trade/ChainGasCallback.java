package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.ChainGas;
import com.valnonix.chainge.android.entity.ChainSymbolGas;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import app.util.LogUtils;

class ChainGasCallback implements ResultCallback<ChainSymbolGas> {
    final SendAddressFragment owner;

    @Override
    public void onSuccess(ChainSymbolGas chainSymbolGas) {
        // A null result returns early, leaving the adapter list and selectedIndex unchanged.
        if (chainSymbolGas == null) {
            return;
        }
        List<ChainGas> gasList = chainSymbolGas.getChainGasVoList();
        // For transactionAssetsType 3 or 4, or when timeFramed is true, only the first entry whose chain is
        // exactly "FSN" is kept. If none matches, the adapter gets an empty list.
        if (owner.transactionAssetsType == 3 || owner.transactionAssetsType == 4 || owner.timeFramed) {
            List<ChainGas> list = new ArrayList<>();
            for (ChainGas gas : gasList) {
                if (TextUtils.equals(gas.getChain(), "FSN")) {
                    list.add(gas);
                    break;
                }
            }
            gasList = list;
        }
        owner.chainAdapter.setGases(gasList, false);
        owner.selectedIndex = chainSymbolGas.getDecimal();
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        LogUtils.log(errorCode + "<===getChainGasBySymbol===>" + msg);
    }

    ChainGasCallback(SendAddressFragment owner) {
        this.owner = owner;
    }
}
