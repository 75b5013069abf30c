/*
 * Undoes the dimming that PriceDetailPopup.dimBackground applies. It clears the dim-behind flag
 * and writes the stored attributes back to the Activity window.
 */
package app.popup;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

class PriceDetailDismissListener implements PopupWindow.OnDismissListener{
    final PriceDetailPopup popup;
    final WindowManager.LayoutParams params;

    // Restores the full window opacity once the popup is dismissed
    @Override
    public void onDismiss() {
        // The popup's context must be an Activity, or these casts throw ClassCastException.
        params.alpha = 1.0f;
        ((Activity) popup.context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) popup.context).getWindow().setAttributes(params);

    }


    PriceDetailDismissListener(PriceDetailPopup popup, WindowManager.LayoutParams params) {
        this.popup = popup;
        this.params = params;
    }
}
