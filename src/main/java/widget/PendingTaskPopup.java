package widget;

import android.content.Context;
import android.widget.TextView;

import com.valnonix.chainge.android.R;

/**
 * Tells the user that payments sent to their phone or Twitter wait to be received; confirming
 * hands over to the listener, which receives them.
 */
public class PendingTaskPopup extends HardwareShippingPopup {
    private final TextView countText;

    public PendingTaskPopup(Context context) {
        super(context, R.layout.pulse_home_popup);
        countText = getContentView().findViewById(R.id.tv_count);
    }

    /**
     * The number of payments that wait, as the server counts them.
     */
    public void setType(int type) {
        countText.setText(String.valueOf(type));
    }
}
