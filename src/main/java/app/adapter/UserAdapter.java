/*
 * Lists UserInfo entries with an avatar, an @-prefixed user name, an alias and a friend status,
 * and lets the user send a friend request from a row's add icon. Tapping the icon calls the
 * UserListener and marks the item as request-sent, and the rebind that follows disables the add
 * action. Tapping the row reaches the listener only for friends. The Context must be a
 * BaseActivity for image loading.
 */
package app.adapter;

import android.content.Context;
import android.me.com.appbase.BaseActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoadUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.UserInfo;

import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<TransferViewHolder> {
    private UserListener listener;
    private Context context;
    private View itemView;
    private List<UserInfo> users;

    public UserAdapter(Context context) {
        this.context = context;
    }

    /**
     * The item is flagged even when there is no listener. notifyDataSetChanged then rebinds, so
     * the row shows the request-sent label and the disabled icon.
     */
    private void onAddClick(UserInfo item, View view) {
        if (listener != null) {
            listener.onAddRequest(item);
        }
        item.setRequestSend(true);
        notifyDataSetChanged();
    }

    private void onFriendClick(UserInfo item, View view) {
        // Rows of users who are not friends ignore taps.
        if (listener != null && item.getIsFriend()) {
            listener.onFriendClick(item);
        }
    }

    public void setUsers(List<UserInfo> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    @Override
    public TransferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_users, parent,false);
        return new TransferViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TransferViewHolder holder, int position) {
        UserInfo item = users.get(position);
        String imgUrl = item.getImageUrl();
        String alias = item.getAliasName();
        boolean isFriend = item.getIsFriend();
        boolean isRequestSent = item.getIsRequestSend();

        ImageLoadUtils.loadImageMedium((BaseActivity)context, imgUrl, holder.icon, R.drawable.millski_default);
        holder.title.setText("@" + item.getUserName());
        // The label shows when either flag is set, and friend takes precedence: a friend who also
        // has a request pending still reads as friend.
        holder.status.setVisibility(isFriend || isRequestSent ? View.VISIBLE : View.GONE);
        holder.status.setText(context.getString(isFriend ? R.string.friend : R.string.request_sent));
        holder.typeIcon.setImageResource(item.getIsFriend() || isRequestSent ? R.drawable.ic_add_friend_disable : R.drawable.ic_add_friend);
        holder.subtitle.setText(!TextUtils.isEmpty(alias) ? alias : context.getString(R.string.no_alias_name));
        // An empty or null alias shows a placeholder text in the dimmer color.
        holder.subtitle.setTextColor(!TextUtils.isEmpty(alias) ? context.getColor(R.color.white_80) : context.getColor(R.color.white_40));

        holder.container.setOnClickListener(view -> onFriendClick(item, view));
        holder.typeIcon.setOnClickListener(view -> onAddClick(item, view));
        // Must come after setOnClickListener, which on Android makes the view clickable again.
        // Friends and already-requested users then get no add action.
        holder.typeIcon.setClickable(!isFriend && !isRequestSent);
    }

    public void setListener(UserListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return users != null ? users.size() : 0;
    }
}
