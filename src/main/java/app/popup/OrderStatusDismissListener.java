/*
 * Undoes OrderStatusPopup's dimming when the popup is dismissed. It sets alpha back to 1.0 on the
 * window attributes captured at dim time, clears FLAG_DIM_BEHIND and reapplies the attributes to
 * the owner's window, so owner.context must be an Activity.
 */
package app.popup;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

class OrderStatusDismissListener implements PopupWindow.OnDismissListener {
    final android.view.WindowManager.LayoutParams attributes;
    final OrderStatusPopup owner;

    @Override
    public void onDismiss() {
        final WindowManager.LayoutParams params = this.attributes;
        params.alpha = 1.0F;
        ((Activity) owner.context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) owner.context).getWindow().setAttributes(params);
    }

    OrderStatusDismissListener(OrderStatusPopup owner, WindowManager.LayoutParams attributes) {
        this.owner = owner;
        this.attributes = attributes;
    }
}
