package app.popup;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * When the trade popup closes, this writes alpha 1.0 back into the same LayoutParams object that
 * dimBackground changed and clears FLAG_DIM_BEHIND.
 */
class DimRestoreDismissListener implements PopupWindow.OnDismissListener {
    final TradeDetailPopup popup;
    final WindowManager.LayoutParams attributes;

    @Override
    public void onDismiss() {
        attributes.alpha = 1.0f; // 恢复正常透明度
        ((Activity) popup.context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) popup.context).getWindow().setAttributes(attributes);
    }

    DimRestoreDismissListener(TradeDetailPopup popup, WindowManager.LayoutParams layoutParams) {
        this.popup = popup;
        this.attributes = layoutParams;
    }
}
