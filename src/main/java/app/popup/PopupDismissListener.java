/*
 * Undoes the background dimming of a PositionSizePopup. It clears the dim-behind flag and
 * reapplies the stored attributes to the popup's window.
 */
package app.popup;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener{
    final PositionSizePopup popup;
    final WindowManager.LayoutParams params;

    // Restores the full window opacity once the popup is dismissed
    @Override
    public void onDismiss() {
        // The popup's context must be an Activity, or these casts throw ClassCastException.
        params.alpha = 1.0f;
        ((Activity) popup.context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) popup.context).getWindow().setAttributes(params);

    }


    PopupDismissListener(PositionSizePopup popup, WindowManager.LayoutParams params) {
        this.popup = popup;
        this.params = params;
    }
}
