/*
 * Drag listener that dismisses its popup when scrolling stops and fades the dim as the content is
 * dragged.
 */
package app.popup;

import android.app.Activity;
import android.view.WindowManager;

import app.scroll.ScrollListener;

class PopupDimListener implements ScrollListener {

    final BasePopupWindow popup;

    PopupDimListener(BasePopupWindow popup) {
        this.popup = popup;
    }


    @Override
    public void onScrollStopped() {
        popup.dismiss();
    }


    @Override
    public void onScrollStarted() {
    }

    @Override
    public void onScrollChanged(int alpha, float topY, boolean isDragging) {
        if (popup.windowParams != null) {
            // Alpha follows the drag offset with a floor of 0.2: topY 0.5 gives 0.5 and topY 0.9
            // gives 0.2. Nothing changes until dimBackground has cached windowParams.
            popup.windowParams.alpha = Math.max(1 - topY, 0.2f);
            ((Activity)popup.context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((Activity)popup.context).getWindow().setAttributes(popup.windowParams);
        }

    }
}
