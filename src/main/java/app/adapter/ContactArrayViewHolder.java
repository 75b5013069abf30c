/*
 * Plain holder of one contact row's child views, filled in and tagged by
 * ContactArrayAdapter.getView.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ContactArrayViewHolder {

    public LinearLayout rowLayout;
    public ImageView avatarImage;
    public TextView userNameText;
    public TextView aliasText;
    public LinearLayout headerLayout;
    public ImageView statusIcon;
}
