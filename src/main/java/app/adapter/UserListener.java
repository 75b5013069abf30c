/*
 * Callbacks from UserAdapter for sending a request and for tapping a friend.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.UserInfo;

public interface UserListener {
    void onAddRequest(UserInfo item);
    void onFriendClick(UserInfo item);
}
