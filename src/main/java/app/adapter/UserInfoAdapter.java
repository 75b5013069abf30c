/*
 * Drop-down adapter that draws each UserInfo item from drop_down_item, showing the user's avatar
 * and user name. Items come from ArrayAdapter's own store through getItem.
 */
package app.adapter;

import android.content.Context;
import android.me.com.appbase.BaseActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.util.ImageLoadUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.UserInfo;

public class UserInfoAdapter extends ArrayAdapter<UserInfo> {
    private Context context;
    public UserInfoAdapter(Context context) {
        // The -1 resource id goes to ArrayAdapter, while getView here inflates drop_down_item
        // itself.
        super(context, -1);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViews views;
        // A new view is inflated and its children are looked up once, then stored in an ItemViews
        // set as the view's tag. Recycled views take that lookup back from the tag.
        if(convertView == null){
            convertView = View.inflate(getContext(), R.layout.drop_down_item,null);
            views = new ItemViews();
            views.avatar = convertView.findViewById(R.id.avatar);
            views.subtitle = convertView.findViewById(R.id.subtitle);
            views.title = convertView.findViewById(R.id.title);
            views.icon = convertView.findViewById(R.id.icon);
            convertView.setTag(views);
        }else {
            views = (ItemViews) convertView.getTag();
        }
        UserInfo userInfo = getItem(position);
        String imageUrl = userInfo.getImageUrl();
        // The context is cast to BaseActivity, so the adapter must be built with one.
        ImageLoadUtils.loadAvatar((BaseActivity) context,imageUrl,views.avatar,R.drawable.circular_default_avatar);
        views.subtitle.setText(userInfo.getUserName());
        return convertView;
    }
}
