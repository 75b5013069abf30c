package app.popup;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Restores full window alpha when an AddLiquidityPopup is dismissed. It reuses the params object that
 * was dimmed, and the owner's context must be an Activity.
 */
class DismissAlphaRestorer implements PopupWindow.OnDismissListener {
    final AddLiquidityPopup owner;

    final WindowManager.LayoutParams attributes;

    @Override
    public void onDismiss() {
        attributes.alpha = 1f;
        ((Activity) owner.context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) owner.context).getWindow().setAttributes(attributes);
    }

    DismissAlphaRestorer(AddLiquidityPopup owner2, WindowManager.LayoutParams attributes2) {
        owner = owner2;
        attributes = attributes2;
    }
}
