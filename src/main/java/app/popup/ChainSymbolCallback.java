/*
 * Handles the reply to a chain-address lookup for SendAddressPopup. When the reply is not empty,
 * it takes the first returned entry and writes that entry's address, contract address and full
 * name into the popup's views. It then starts QR generation for that address and sets the loading
 * state from the entry's active flag. The whole list then goes to the popup's adapter. Failures
 * are only logged and leave the popup unchanged.
 */
package app.popup;

import com.valnonix.chainge.android.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.ChainGas;
import com.valnonix.chainge.android.entity.ChainSymbolGas;

import java.util.List;
import app.util.LogUtils;

class ChainSymbolCallback implements ResultCallback<ChainSymbolGas> {
    final SendAddressPopup owner;

    @Override
    public void onSuccess(ChainSymbolGas chainSymbolGas) {
        List<ChainGas> chainAddressVoList = chainSymbolGas.getChainAddressVoList();
        // A null or empty list skips the whole detail update, so the views keep whatever they
        // showed before, yet the adapter below still receives that list.
        if (chainAddressVoList != null && chainAddressVoList.size() > 0) {
            // The first entry is the one displayed, and it is flagged checked before the list
            // reaches the adapter at the end of the method.
            chainAddressVoList.get(0).setCheck(true);
            ChainGas chainGas = chainAddressVoList.get(0);
            SendAddressPopup sendAddressPopup = owner;
            sendAddressPopup.address = chainGas.getAddress();
            sendAddressPopup.addressText.setText(sendAddressPopup.address);
            String smartContractAddress = chainGas.getSmartContractAddress();
            // The label and the contract text are hidden or shown together, and are hidden when
            // the contract address is null or empty.
            owner.contractLabel.setVisibility(TextUtils.isEmpty(smartContractAddress) ? View.GONE : View.VISIBLE);
            owner.contractText.setVisibility(TextUtils.isEmpty(smartContractAddress) ? View.GONE : View.VISIBLE);
            SendAddressPopup sendAddressPopup2 = owner;
            sendAddressPopup2.contractText.setText(smartContractAddress);
            sendAddressPopup2 = owner;
            TextView textView = sendAddressPopup2.fullNameText;
            textView.setVisibility(View.VISIBLE);
            sendAddressPopup2 = owner;
            textView = sendAddressPopup2.fullNameText;
            textView.setText(sendAddressPopup2.context.getString(R.string.tap_button_below_activate, chainGas.getFullName()));
            owner.generateQrCode(chainGas.getAddress(), chainGas.getChain(), chainGas.getDecimal());
            // Loading is switched on exactly when the entry is inactive, for example getIsActive()
            // returning false gives setLoading(true).
            owner.setLoading(!chainGas.getIsActive());
        }
        // Runs on both branches, so an empty reply still reaches the adapter.
        owner.adapter.setGases(chainAddressVoList, true);
    }

    ChainSymbolCallback(SendAddressPopup sendAddressPopup) {
        this.owner = sendAddressPopup;
    }

    @Override
    public void onFailure(int code, String message) {
        LogUtils.log(code + "<===getChainAddressBySymbol===>" + message);
    }
}
