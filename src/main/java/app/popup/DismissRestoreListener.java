package app.popup;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Listener that restores background alpha when the popup is dismissed.
 */
class DismissRestoreListener implements PopupWindow.OnDismissListener {
    final PaymentRequestPopup popup;
    /**
     * This is the same params object that was set to alpha 0.2 when dimming.
     */
    final WindowManager.LayoutParams attributes;

    DismissRestoreListener(PaymentRequestPopup paymentRequestPopup, WindowManager.LayoutParams attributes) {
        this.popup = paymentRequestPopup;
        this.attributes = attributes;
    }

    @Override
    public void onDismiss() {
        // Alpha is reset and FLAG_DIM_BEHIND is cleared.
        attributes.alpha = 1.0f;
        ((Activity) popup.context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) popup.context).getWindow().setAttributes(attributes);
    }
}
