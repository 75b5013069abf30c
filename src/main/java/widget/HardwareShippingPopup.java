/*
 * A full-width bottom popup inflated from a layout. The package constructor wires the confirm
 * button and makes the popup focusable, and show places it at the bottom of the anchor's window.
 * Every handled click dismisses it, and the listener is called only for confirm.
 */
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
 * Asks for the shipping details of the hardware wallet; confirming hands over to the listener,
 * which opens the shipping screen. PendingTaskPopup is the same bottom popup on another layout.
 */
public class HardwareShippingPopup extends PopupWindow implements View.OnClickListener {
    private final TextView confirmButton;
    private ConfirmCallback listener;

    public HardwareShippingPopup(Context context) {
        this(context, R.layout.hardware_shipping_popup);
        // Only this public constructor wires the cancel button and stops outside taps from
        // dismissing. PendingTaskPopup uses the other constructor, so it keeps outside-tap
        // dismissal and has no cancel handling.
        getContentView().findViewById(R.id.btn_cancel).setOnClickListener(this);
        setOutsideTouchable(false);
    }

    HardwareShippingPopup(Context context, int layoutId) {
        View contentView = LayoutInflater.from(context).inflate(layoutId, null);
        confirmButton = contentView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void setOnConfirmListener(ConfirmCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Cancel also arrives here and only dismisses the popup.
        if (v == confirmButton && listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }
}
