/*
 * Plain holder grouping an icon, a circular avatar and two text labels for one item.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.valnonix.chainge.android.view.CircleImageView;

class ItemViews {
    ImageView icon;
    CircleImageView avatar;
    TextView title;
    TextView subtitle;
}
