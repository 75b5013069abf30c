/*
 * Shows a list of users as RecyclerView rows. Each row gets an avatar, a name and friend-dependent
 * controls. Row clicks go through private handlers to an optional FriendActionListener. setUsers
 * must run before rows appear. The Context given to the constructor is shared by inflation and
 * image loading, so it must be a BaseActivity.
 */
package app.adapter;

import android.content.Context;
import android.me.com.appbase.BaseActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.UserInfo;

import app.util.ImageLoadUtils;

import java.util.List;

public class FriendListAdapter extends RecyclerView.Adapter<FriendViewHolder> {

    private Context context;
    private List<UserInfo> users;
    private FriendActionListener listener;
    private View itemView;

    public FriendListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference and redraws every row. A null list yields zero rows
     * through getItemCount.
     */
    public void setUsers(List<UserInfo> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FriendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_friend, parent, false);
        return new FriendViewHolder(itemView);
    }

    /**
     * Reports a delete only when a listener is set and the user is already flagged as a friend.
     * The view argument is not read.
     */
    private void deleteFriend(UserInfo user, View view) {
        if (listener != null && user.getIsFriend()) {
            listener.onDelete(user);
        }
    }

    /**
     * Notifies the listener when one is set, then marks the user as a friend locally either way.
     * It redraws all rows so the visibility rules in onBindViewHolder pick up the new flag.
     */
    private void acceptFriend(UserInfo user, View view) {
        if (listener != null) {
            listener.onAccept(user);
        }

        user.setIsFriend(true);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull FriendViewHolder holder, int position) {
        // loadAvatar casts the adapter's context, so a non-BaseActivity context throws
        // ClassCastException here.
        UserInfo user = users.get(position);
        String imageUrl = user.getImageUrl();
        ImageLoadUtils.loadAvatar((BaseActivity) context, imageUrl, holder.avatar, R.drawable.default_friend_avatar);
        holder.name.setText(user.getUserName());
        // The friend flag flips both controls: friends see acceptButton, and non-friends see a
        // clickable deleteIcon.
        holder.acceptButton.setVisibility(user.getIsFriend() ? View.VISIBLE : View.GONE);
        holder.deleteIcon.setVisibility(user.getIsFriend() ? View.GONE : View.VISIBLE);
        holder.deleteIcon.setClickable(!user.getIsFriend());

        // Listeners are set again on every bind so a recycled holder always acts on the user now
        // bound to it.
        holder.container.setOnClickListener(v -> deleteFriend(user, v));
        holder.deleteIcon.setOnClickListener(v -> acceptFriend(user, v));
    }

    public void setListener(FriendActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return users != null ? users.size() : 0;
    }
}
