/*
 * Renders InboxModel items through an ArrayAdapter, reusing row views via an InboxViewHolder kept
 * in each row's tag. Each row gets a weekday and day label from its creation time and a read or
 * unread look from its status. Its message type picks one of two layouts: a type icon with a
 * category title, or an avatar with or without that title. The context must be a BaseActivity,
 * because image loading casts it.
 */
package app.adapter;

import android.content.Context;
import android.me.com.appbase.BaseActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.InboxModel;

import java.util.List;

import app.util.DateUtils;
import app.util.ImageLoadUtils;

public class InboxAdapter extends ArrayAdapter<InboxModel>{
    private Context context;
    public InboxAdapter(Context context){
        // The -1 layout id is passed because getView inflates item_inbox itself.
        super(context, -1);
        this.context = context;

    }



    /**
     * Types 1 and 2 map to the chat icon and 5 to the bell; every other type falls back to the
     * default buddy drawable, which is passed to the image loaders.
     */
    private int iconForType(int type){
        if(type == 1 || type ==2) return R.drawable.ic_messenger_chat;
        if(type==5) return R.drawable.bell;

        return R.drawable.buddy_default;
    }

    /**
     * Types 1 and 2 give the chat title, 3 and 4 mood, 5 system, 6 to 8 doctor; any other value,
     * such as 99, also gives chat.
     */
    private String titleForType(int type){
        switch(type){
            case 1:
            case 2:return context.getString(R.string.title_chat);
            case 3:
            case 4:return context.getString(R.string.title_mood);
            case 5:return context.getString(R.string.title_system);
            case 6:
            case 7:
            case 8:return context.getString(R.string.title_doctor);
            default: return context.getString(R.string.title_chat);

        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        View resultView = convertView;
        InboxViewHolder holder;
        if(convertView == null){
            resultView = View.inflate(getContext(), R.layout.item_inbox, null);
            holder = new InboxViewHolder();
            holder.dateView = (TextView)resultView.findViewById(R.id.tv_inbox_date);
            holder.avatar = (ImageView)resultView.findViewById(R.id.iv_inbox_buddy_avatar);
            holder.typeIcon = (ImageView)resultView.findViewById(R.id.iv_inbox_small_type);
            holder.contentView=(TextView)resultView.findViewById(R.id.tv_inbox_content);
            holder.titleView = (TextView)resultView.findViewById(R.id.tv_inbox_title);
            holder.timeView=(TextView)resultView.findViewById(R.id.tv_inbox_time);
            holder.statusIcon = (ImageView)resultView.findViewById(R.id.iv_inbox_unread);
            holder.thumbnail = (ImageView)resultView.findViewById(R.id.iv_system_thumbnail);
            holder.notesView = (TextView)resultView.findViewById(R.id.tv_inbox_notes);
            resultView.setTag(holder);

        }else{
            holder = (InboxViewHolder)convertView.getTag();
        }
        InboxModel data = getItem(position);
        int type = data.getType();
        int status = data.getStatus();
        String url = data.getImageUrl();
        // Index 1 of the parts feeds the weekday name and index 2 the day number in the date
        // label.
        List<Integer> dateParts = DateUtils.getDateParts(data.getCreateTime());
        String dayName = DateUtils.getWeekName(context, dateParts.get(1).intValue());
        String dayDate = String.valueOf(dateParts.get(2));
        holder.dateView.setVisibility(data.isExistsDate()?View.GONE:View.VISIBLE);
        holder.typeIcon.setVisibility(type == 3 || type == 4 ? View.VISIBLE :View.GONE);
        holder.titleView.setText(data.getTitle());
        holder.timeView.setText(data.getContent());
        holder.dateView.setText(context.getString(R.string.fmt_label_date, dayName, dayDate));
        // Status 0 shows the closed envelope and the thumbnail; any other status shows the open
        // envelope and hides the thumbnail.
        holder.statusIcon.setImageResource(status == 0?R.drawable.env:R.drawable.env_open);
        holder.thumbnail.setVisibility(status==0?View.VISIBLE:View.GONE);

        String notes = data.getNotes();
        holder.notesView.setVisibility(TextUtils.isEmpty(notes) ? View.GONE :View.VISIBLE);
        holder.notesView.setText(notes);

        // Every branch sets typeIcon visibility again, overriding the earlier line. Types listed
        // here show the type icon loaded from the URL plus the category title; for example, type 7
        // gets the doctor title.
        if(type == 2 || type == 3 || type == 4 ||type==6||type == 7 || type == 8 || type ==9||type==10 || type == 11) {
            holder.avatar.setVisibility(View.GONE);
            holder.typeIcon.setVisibility(View.VISIBLE);
            holder.contentView.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImageMedium((BaseActivity) context, url, holder.typeIcon, iconForType(type));
            holder.contentView.setText(titleForType(type));

        }else if(type ==1 ||type ==99||type == 5){
            holder.avatar.setVisibility(View.VISIBLE);
            holder.typeIcon.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadAvatar((BaseActivity)context, url, holder.avatar, iconForType(type));
            holder.contentView.setText(titleForType(type));

        }else {
            holder.avatar.setVisibility(View.VISIBLE);
            holder.typeIcon.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.GONE);
            ImageLoadUtils.loadAvatar((BaseActivity)context, url, holder.avatar, iconForType(type));

        }

        return  resultView;

    }
}
