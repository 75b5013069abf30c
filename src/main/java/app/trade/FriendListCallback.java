/*
 * Receives the friend list for ContactPickerFragment, stores it on the fragment, and either shows
 * it or switches to the empty state.
 */
package app.trade;

import app.callback2.ResultCallback;


import com.valnonix.chainge.android.entity.DataModel;
import app.util.LogUtils;

class FriendListCallback implements ResultCallback<DataModel> {
    final ContactPickerFragment owner;

    FriendListCallback(ContactPickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(DataModel result) {
        owner.allContacts = result.getUserFriendList();

        if (owner.allContacts != null && owner.allContacts.size() > 0) {
            owner.adapter.setContacts(owner.allContacts);
            owner.showEmptyState(true, false);
        } else {
            // A null or empty list also disables the search box, since there is nothing to filter.
            owner.showEmptyState(false, true);
        }
    }
    @Override
    public void onFailure(int code, String errorMsg) {
        // A failure is only logged, and the list and views keep their previous state.
        LogUtils.log(code + "<===getAllUserFriend===>" + errorMsg);
    }
}
