package widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnonix.chainge.android.R;

import app.popup.ConfirmCallback;

/**
 * Tells the user that payments sent to their phone or Twitter wait to be received; confirming
 * hands over to the listener, which receives them.
 */
public class PendingTaskPopup extends PopupWindow implements View.OnClickListener {
    private final TextView countText;
    private final TextView confirmButton;
    private ConfirmCallback listener;

    public PendingTaskPopup(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pulse_home_popup, null);
        countText = contentView.findViewById(R.id.tv_count);
        confirmButton = contentView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * The number of payments that wait, as the server counts them.
     */
    public void setType(int type) {
        countText.setText(String.valueOf(type));
    }

    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void setOnConfirmListener(ConfirmCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton && listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }
}
