/*
 * Plain field holder for one trader row. TraderAdapter fills it once per inflated view and reuses
 * it through the view's tag.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import com.valnonix.chainge.android.view.CircleImageView;

class TraderViewHolder {

    public View topDivider;
    public View bottomDivider;

    public CircleImageView avatar;
    public TextView trader;
    public TextView rank;

    public TextView leverage1;
    public TextView roi1Value;
    public TextView roi1;

    public TextView roi2;
    public TextView leverage2;
}
