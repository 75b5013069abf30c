/*
 * Callback contract for accepting or deleting a friend entry.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.UserInfo;

public interface FriendActionListener {
    void onAccept(UserInfo user);

    void onDelete(UserInfo user);
}
