/*
 * Handles the result of the address request that MultiAddressPopup starts. It writes the returned
 * addresses and the current address straight into that popup's package-private fields, then pushes
 * the list to its adapter and toggles its empty view. Failures are only logged.
 */
package app.popup;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.MultiAccountModel;
import com.valnonix.chainge.android.entity.MultiAddressModel;

import java.util.ArrayList;
import java.util.List;
import app.util.LogUtils;

class AccountLoadCallback
        implements ResultCallback<MultiAccountModel>
{
        final MultiAddressPopup owner;

        @Override
        public void onSuccess(MultiAccountModel result) {
        List<MultiAddressModel> multiAddressList = result.getMultiAddressList();
        // A new list is built for every response. An empty one also clears the current address.
        owner.addressList = new ArrayList<>();
        if (multiAddressList != null && multiAddressList.size() > 0) {
                for (MultiAddressModel addressModel
                     : multiAddressList)
                {
                // Status 1 marks the current address. If several entries have it, the last one
                // wins. If none has it in a non-empty list, the previous currentAddress is kept.
                if (addressModel.getStatus() == 1) {
                        owner.currentAddress = addressModel.getAddress();
                }
                        owner.addressList.add(addressModel);
                }
        } else {
                owner.currentAddress = null;
        }

                owner.adapter.setAddresses(owner.addressList);
                owner.setEmptyVisible(owner.addressList == null || owner.addressList.size() <= 0);
        }

    AccountLoadCallback(MultiAddressPopup owner2) {
            owner = owner2;
    }

        @Override
        public void onFailure(int errorCode, String failMsg) {
        // Nothing in the popup changes on failure, so it keeps showing whatever list it had
        // before.
        LogUtils.log(errorCode + "<===getAddress===>" + failMsg);
        }
}
