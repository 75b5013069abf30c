package app.trade;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.ContactModel;
import com.valnonix.chainge.android.entity.DataModel;

import java.util.List;
import app.util.LogUtils;

/**
 * Results of the friend-list request for ContactListFragment; it updates the owner's fields and
 * views directly.
 */
class ContactListFriendsCallback implements ResultCallback<DataModel> {
    final ContactListFragment owner;

    ContactListFriendsCallback(ContactListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onSuccess(DataModel model) {
        List<ContactModel> friends = model.getUserFriendList();
        if (friends != null && friends.size() > 0) {
            // sinceId takes the id of the last friend received; a null or empty list leaves it
            // unchanged.
            owner.sinceId = friends.get(friends.size() - 1).getId();
            ContactListFragment fragment = owner;
            boolean emptyVisible;
            // In both branches the empty view depends only on sinceId not being -1. Only the
            // search box depends on whether this list had friends.
            if (fragment.sinceId != -1) {
                emptyVisible = true;
            } else {
                emptyVisible = false;
            }

            fragment.setEmptyVisible(emptyVisible);
            owner.searchInput.setEnabled(true);
        } else {
            ContactListFragment fragment = owner;
            boolean emptyVisible;
            if (fragment.sinceId != -1) {
                emptyVisible = true;
            } else {
                emptyVisible = false;
            }

            fragment.setEmptyVisible(emptyVisible);
            owner.searchInput.setEnabled(false);
        }

        // Runs even when friends is null or empty.
        owner.showContacts(friends);
    }

    @Override
    public void onFailure(int code, String message) {
        StringBuilder builder = new StringBuilder();
        builder.append(code);
        builder.append("<===getAllUserFriend===>");
        builder.append(message);
        LogUtils.log(builder.toString());
        // With no swipeRefresh there is no loading state to end, so only the log line is written.
        if (owner.swipeRefresh == null) {
            return;
        }

        owner.swipeRefresh.setRefreshing(false);
        owner.listView.notifyDataLoaded(0);
    }
}
