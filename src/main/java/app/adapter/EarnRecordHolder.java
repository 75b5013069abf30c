/*
 * Plain holder for the views of one earn record row. It does no lookups itself, so whoever creates
 * it must assign every field before use.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import com.valnonix.chainge.android.view.CircleImageView;

class EarnRecordHolder {

    public View topDivider;
    public CircleImageView avatarView;
    public TextView statusView;
    public TextView nameView;
    public TextView feeView;
    public TextView timeView;
    public TextView rateView;
    public TextView valueView;
    public TextView dateView;
    public TextView amountView;
    public View bottomDivider;
}
