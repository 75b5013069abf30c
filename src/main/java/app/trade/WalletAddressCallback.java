/*
 * Completes ContactPickerFragment.openCreateEscrow by closing the loading dialog that call opened.
 * On success it adds the friend's address, a transaction type of 1, the name, avatar and wallet
 * chain to the given bundle, then opens ContactChainActivity with it.
 */
package app.trade;

import app.callback2.ResultCallback;


import android.os.Bundle;

import com.valnonix.chainge.android.activity.ContactChainActivity;
import com.valnonix.chainge.android.activity.PaymentSendAddressActivity;
import com.valnonix.chainge.android.entity.Wallet;
import app.util.LogUtils;
import strings.AppStringDecoder;

class WalletAddressCallback implements ResultCallback<Wallet> {

    /**
     * The bundle, name and avatar are captured when the request is made, since the response
     * carries only the wallet.
     */
    final ContactPickerFragment owner;
    final Bundle bundle;
    final String userExtendName;
    final String userAvatar;
    WalletAddressCallback(ContactPickerFragment owner, Bundle bundle, String userExtendName, String userAvatar) {
        this.owner = owner;
        this.bundle = bundle;
        this.userExtendName = userExtendName;
        this.userAvatar = userAvatar;
    }
    @Override
    public void onSuccess(Wallet wallet) {
        ((PaymentSendAddressActivity)owner.getActivity()).dismissLoadingDialog();
        bundle.putString(AppStringDecoder.decode(-43359717442765L), wallet.getAddress());
        bundle.putInt("transactionType", 1);
        bundle.putString(AppStringDecoder.decode(-43527221167309L), userExtendName);
        bundle.putString(AppStringDecoder.decode(-43479976527053L), userAvatar);
        // Uses the same key that ContactPickerFragment.initData reads its chain from.
        bundle.putString(AppStringDecoder.decode(-43333947638989L), wallet.getChain());
        owner.openActivityWithBundle(ContactChainActivity.class, bundle);
    }

    @Override
    public void onFailure(int code, String errorMsg) {
        ((PaymentSendAddressActivity)owner.getActivity()).dismissLoadingDialog();
        LogUtils.log(code + "<===getUserFriendAddressByChain===>" + errorMsg);
    }
}
