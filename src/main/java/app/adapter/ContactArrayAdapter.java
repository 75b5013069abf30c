/*
 * Renders contacts through an ArrayAdapter and reuses recycled row views. Each row's looked-up
 * children are kept in a ContactArrayViewHolder stored as the view's tag. Items come from
 * ArrayAdapter's own list. A tap on a row's header layout goes through onItemClick to the
 * ContactSelectListener set with setOnContactSelectedListener. The host Context must be a
 * BaseActivity for avatar loading.
 */
package app.adapter;

import android.content.Context;
import android.me.com.appbase.BaseActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.ContactModel;

import app.util.ImageLoadUtils;

public class ContactArrayAdapter extends ArrayAdapter<ContactModel> {

    private Context hostContext;
    private ContactSelectListener contactListener;

    public ContactArrayAdapter(Context context) {
        super(context, -1);
        hostContext = context;
    }

    private void onItemClick(ContactModel model, View view) {
        if (contactListener != null) {
            contactListener.onContactSelected(model);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactArrayViewHolder holder;

        // A row is inflated and its holder built and tagged only when no recycled view is given; a
        // recycled view already carries its holder in its tag.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_contact_listview, null);
            holder = new ContactArrayViewHolder();
            holder.rowLayout = convertView.findViewById(R.id.contact_row_layout);
            holder.avatarImage = convertView.findViewById(R.id.avatar_image);
            holder.userNameText = convertView.findViewById(R.id.user_name_text);
            holder.aliasText = convertView.findViewById(R.id.alias_text);
            holder.headerLayout = convertView.findViewById(R.id.contact_header_layout);
            holder.statusIcon = convertView.findViewById(R.id.avatar_status);
            convertView.setTag(holder);
        } else {
            holder = (ContactArrayViewHolder) convertView.getTag();
        }

        final ContactModel model = getItem(position);

        holder.userNameText.setText(model.getUserName());

        String alias = model.getAliasName();
        // A null or empty alias shows the no_alias_added text in the disabled colour; otherwise
        // the alias shows in the normal colour.
        holder.aliasText.setText(!TextUtils.isEmpty(alias) ? alias : hostContext.getString(R.string.no_alias_added));
        holder.aliasText.setTextColor(hostContext.getColor(!TextUtils.isEmpty(alias) ? R.color.text_normal : R.color.text_disabled));

        String imageUrl = model.getImageUrl();
        ImageLoadUtils.loadImageSmall((BaseActivity) hostContext, imageUrl, holder.avatarImage, R.drawable.avatar_contact_default);

        holder.statusIcon.setImageResource(R.drawable.ic_contact_status);
        // Only the header layout takes the click, not the whole row.
        holder.headerLayout.setOnClickListener(view -> onItemClick(model, view));

        return convertView;
    }

    public void setOnContactSelectedListener(ContactSelectListener listener) {
        this.contactListener = listener;
    }
}
