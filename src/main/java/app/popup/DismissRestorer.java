/*
 * Restores the Activity window after an InfoPopup is dismissed. It sets the shared params back to
 * full opacity, clears the dim-behind flag and reapplies them.
 */
package app.popup;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

class DismissRestorer implements PopupWindow.OnDismissListener {
    final InfoPopup owner;
    final WindowManager.LayoutParams params;

    @Override
    public void onDismiss() {
        // The params are the object InfoPopup set to 0.2 alpha, so this resets the window to 1.0.
        params.alpha = 1.0f;
        ((Activity) owner.context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) owner.context).getWindow().setAttributes(params);
    }

    DismissRestorer(InfoPopup owner, WindowManager.LayoutParams params) {
        this.owner = owner;
        this.params = params;
    }
}
