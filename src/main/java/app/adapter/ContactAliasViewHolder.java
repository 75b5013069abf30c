/*
 * Finds the four child views of one contact row once, when the row is created, so
 * ContactAliasAdapter can fill them on each bind. The container is the row's click target and
 * carries its background.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class ContactAliasViewHolder extends RecyclerView.ViewHolder {
    // 容器
    public LinearLayout container;
    
    // 头像
    public ImageView avatar;
    
    // 联系人名称
    public TextView nameText;
    
    // 联系人别名
    public TextView aliasText;

    public ContactAliasViewHolder(View itemView) {
        super(itemView);
        
        container = itemView.findViewById(R.id.container);
        avatar = itemView.findViewById(R.id.avatar);
        nameText = itemView.findViewById(R.id.name_text);
        aliasText = itemView.findViewById(R.id.alias_text);
    }
}
