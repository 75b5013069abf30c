/*
 * Rebuilds MultiAddressActivity's address list from a multi-account result and takes the selected
 * address from entries with status 1, then updates the adapter and the empty state. Both outcomes
 * hide loading first, and a failure toasts the code and message.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.MultiAccountModel;
import com.valnonix.chainge.android.entity.MultiAddressModel;

import java.util.ArrayList;
import java.util.List;
import app.util.ToastUtils;

class MultiAddressCallback implements ResultCallback<MultiAccountModel> {
    final MultiAddressActivity owner;

    MultiAddressCallback(MultiAddressActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(MultiAccountModel result) {
        owner.hideLoading();

        List<MultiAddressModel> list = result.getMultiAddressList();
        // addressList is rebuilt on every result. An empty result also clears the selection.
        owner.addressList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (MultiAddressModel model : list) {
                // If several entries have status 1, the last one wins; if none does,
                // selectedAddress keeps its previous value although the list is replaced.
                if (model.getStatus() == 1) {
                    owner.selectedAddress = model.getAddress();
                }
                owner.addressList.add(model);
            }
        } else {
            owner.selectedAddress = null;
        }
        owner.listAdapter.setAddresses(owner.addressList);
        // setEmptyState receives true when at least one address was added and false for a null or
        // empty result.
        owner.setEmptyState(owner.addressList != null && owner.addressList.size() > 0);
    }

    @Override
    public void onFailure(int errorCode, String info) {
        owner.hideLoading();
        ToastUtils.showToast(errorCode + AppStringDecoder.decode(-103764137493709L) + info);
    }
}
