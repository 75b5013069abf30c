/*
 * Shows contacts in a RecyclerView with avatar, user name and alias, and passes a tapped contact
 * to the listener when one is set. setContacts replaces the list and redraws all rows.
 * onBindViewHolder fills each row and loads the avatar through ImageLoadUtils, casting the
 * constructor's Context to BaseActivity. Contacts without an alias show a placeholder string in a
 * different color.
 */
package app.adapter;

import android.content.Context;
import android.me.com.appbase.BaseActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.ContactModel;

import app.util.ImageLoadUtils;

import java.util.List;

/**
 * 联系人列表Adapter
 * 用于显示联系人列表
 */
public class ContactAliasAdapter extends RecyclerView.Adapter<ContactAliasViewHolder> {
    
    private Context context;
    private OnContactClickListener listener;
    /**
     * This stays null until setContacts is called, and getItemCount then reports zero rows.
     */
    private List<ContactModel> contacts;
    private View itemView;

    public ContactAliasAdapter(Context context) {
        this.context = context;
    }

    private void onContactClicked(ContactModel contact, View v) {
        // A tap that comes before setListener is ignored.
        if (listener != null) {
            listener.onContactSelected(contact);
        }
    }

    public void setContacts(List<ContactModel> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    @Override
    public ContactAliasViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_contacts, parent, false);
        return new ContactAliasViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ContactAliasViewHolder holder, int position) {
        final ContactModel contact = contacts.get(position);
        
        // The background is set on every bind, so a recycled row always ends up with this
        // drawable.
        holder.container.setBackgroundResource(R.drawable.bg_white_8);
        holder.nameText.setText(contact.getUserName());
        String imageUrl = contact.getImageUrl();
        ImageLoadUtils.loadImageMedium((BaseActivity) context, imageUrl, holder.avatar, R.drawable.default_avatar);
        
        // 设置别名显示
        String aliasName = contact.getAliasName();
        // TextUtils.isEmpty treats null and an empty alias the same, so both show the
        // contacts_noset text.
        String displayAlias = !TextUtils.isEmpty(aliasName) ? aliasName : context.getString(R.string.contacts_noset);
        holder.aliasText.setText(displayAlias);
        
        // 根据是否设置别名设置不同的颜色
        int textColor;
        // The same emptiness check picks the color: the placeholder gets yellow and a real alias
        // gets black_cont2. Setting the color on every bind stops a recycled row from keeping the
        // previous one.
        if (!TextUtils.isEmpty(aliasName)) {
            textColor = context.getColor(R.color.black_cont2);
        } else {
            textColor = context.getColor(R.color.yellow);
        }
        holder.aliasText.setTextColor(textColor);

        holder.container.setOnClickListener(view -> {
            onContactClicked(contact, view);
        });
    }

    public void setListener(OnContactClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return contacts != null ? contacts.size() : 0;
    }
}
