/*
 * Looks up one option row's child views by id once, when RecyclerView creates the holder. Each
 * later bind in AllowOptionListAdapter then writes to these cached fields without calling
 * findViewById again.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class AllowOptionListViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout itemLayout;
    public ImageView iconImage;
    public TextView titleText;
    public TextView subtitleText;
    public LinearLayout activeLayout;
    public TextView dateText;
    public LinearLayout inactiveLayout;
    public TextView statusText;
    public ImageView checkImage;

    /**
     * The view must contain every id looked up below, since findViewById returns null for a
     * missing id and a later bind would fail on that field.
     */
    public AllowOptionListViewHolder(View view) {
        super(view);

        itemLayout = view.findViewById(R.id.option_list_item_layout);
        iconImage = view.findViewById(R.id.option_icon_image);
        titleText = view.findViewById(R.id.option_title_text);
        subtitleText = view.findViewById(R.id.option_subtitle_text);
        activeLayout = view.findViewById(R.id.option_active_layout);
        dateText = view.findViewById(R.id.option_date_text);
        inactiveLayout = view.findViewById(R.id.option_inactive_layout);
        statusText = view.findViewById(R.id.option_status_text);
        checkImage = view.findViewById(R.id.option_check_image);
    }
}
