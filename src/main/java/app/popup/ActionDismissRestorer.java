/*
 * Restores the Activity window after an ActionPopup is dismissed. It resets the shared layout
 * params to full opacity, clears the dim-behind flag and reapplies the params.
 */
package app.popup;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

class ActionDismissRestorer implements PopupWindow.OnDismissListener {
    final ActionPopup owner;
    final WindowManager.LayoutParams params;

    @Override
    public void onDismiss() {
        // These are the same params ActionPopup set to 0.2 alpha, so this returns the window to
        // 1.0.
        params.alpha = 1.0f;
        ((Activity) owner.context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) owner.context).getWindow().setAttributes(params);
    }

    ActionDismissRestorer(ActionPopup owner, WindowManager.LayoutParams params) {
        this.owner = owner;
        this.params = params;
    }
}
