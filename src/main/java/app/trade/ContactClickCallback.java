/*
 * Forwards a tapped contact from the picker list to its owning fragment, which then looks up that
 * friend's address. The user name is logged first.
 */
package app.trade;

import app.adapter.OnContactClickListener;

import com.valnonix.chainge.android.entity.ContactModel;
import app.util.LogUtils;

class ContactClickCallback implements OnContactClickListener {
    final ContactPickerFragment owner;

    ContactClickCallback(ContactPickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onContactSelected(ContactModel contact) {
        LogUtils.log("UserName===" + contact.getUserName());
        owner.openCreateEscrow(contact.getFriendUuid(), contact.getUserName(), contact.getImageUrl());
    }
}
