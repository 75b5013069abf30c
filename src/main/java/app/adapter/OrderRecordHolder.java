/*
 * Holds the child views of one order-record row so OrderRecordAdapter can keep it in the row's tag
 * and refill it on reuse without new lookups.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.view.CircleImageView;

class OrderRecordHolder {
    ImageView stateIcon;
    TextView labelText;
    TextView subLabelText;
    ImageView arrowIcon;
    TextView hintText;
    TextView footerText;

    /**
     * Shown by OrderRecordAdapter only for order types 1 and 2. It holds the avatar, name, value
     * and note views below.
     */
    LinearLayout extraLayout;

    CircleImageView circleAvatar;
    TextView nameText;
    TextView valueText;
    TextView noteText;

    ImageView userBadge;
    ImageView userIcon;

    LinearLayout transferLayout;
    TextView toText;
    TextView fromText;
    TextView amountText;
    ImageView assetIcon;
    ImageView avatarIcon;

    LinearLayout detailsLayout;
    TextView monthText;
    TextView dayText;
    TextView titleText;
    ImageView statusIcon;

    ImageView typeIcon;

    View divider;

    /**
     * Fields are filled directly by OrderRecordAdapter right after inflation, not here.
     */
    OrderRecordHolder() {
    }
}
