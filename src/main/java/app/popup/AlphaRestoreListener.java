/*
 * Undoes the background dim that CountsPopup applies: when the popup closes, it resets the saved
 * window attributes to full opacity, clears the dim flag, and writes them back to the host
 * activity's window.
 */
package app.popup;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

class AlphaRestoreListener implements PopupWindow.OnDismissListener {
    final CountsPopup popup;
    final WindowManager.LayoutParams attributes;

    @Override
    public void onDismiss() {
        attributes.alpha = 1f;
        ((Activity) popup.context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) popup.context).getWindow().setAttributes(attributes);
    }

    AlphaRestoreListener(CountsPopup popup, WindowManager.LayoutParams attributes) {
        this.popup = popup;
        this.attributes = attributes;
    }
}
