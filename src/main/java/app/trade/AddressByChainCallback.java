/*
 * Checks a chain-address lookup result against the destination asset's address before passing the
 * order to the fragment. On a match, a hardware-wallet order goes to submitTaskListOrder with the
 * stored address, and any other order goes to submitOrder with the HD wallet and the prepared
 * request. A mismatch only shows a toast.
 */
package app.trade;


import android.text.TextUtils;

import com.valnonix.chainge.android.entity.AggregateQuoteModel;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;

import app.callback2.ResultCallback;

import wallet.core.jni.HDWallet;
import app.util.LogUtils;

class AddressByChainCallback implements ResultCallback<AggregateQuoteModel> {
    final ExchangeFragment outer;

    @Override
    public void onSuccess(AggregateQuoteModel aggregateQuoteModel) {
        // TextUtils.equals treats two null addresses as equal, so a null on both sides still
        // counts as a match.
        if (TextUtils.equals(outer.toSubAsset.getAddress(), aggregateQuoteModel.getAddress())) {
            if (hardwareWallet) {
                LogUtils.log("getAddressByChain=========>hardware success");
                outer.submitTaskListOrder(address);
            } else {
                outer.submitOrder(hdWallet, orderRequest, false);
            }
        } else {
            outer.showToast("address error");
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        LogUtils.log(code + "<===getAddressByChain===>" + msg);
    }

    AddressByChainCallback(ExchangeFragment outer, boolean hardwareWallet, String address, HDWallet hdWallet, OrderSubmitRequest orderRequest) {
        this.outer = outer;
        this.hardwareWallet = hardwareWallet;
        this.address = address;
        this.hdWallet = hdWallet;
        this.orderRequest = orderRequest;
    }

    private final boolean hardwareWallet;
    private final String address;

    private final HDWallet hdWallet;
    private final OrderSubmitRequest orderRequest;


}
