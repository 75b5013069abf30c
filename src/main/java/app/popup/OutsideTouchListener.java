/*
 * Touch listener for MessageInputPopup's content view. It consumes ACTION_OUTSIDE events and
 * returns false for every other event. That includes an ACTION_DOWN landing outside the content
 * view's bounds.
 */
package app.popup;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener {
    final MessageInputPopup host;

    // Consumes only touches that are reported as outside the popup.
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int xx = (int) motionEvent.getX();
        int yy = (int) motionEvent.getY();
        // Coordinates are checked against the content view's size, e.g. with width 300 an x of 300
        // counts as outside; this branch and the final one both return false.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && (xx < 0 || xx >= host.contentView.getWidth() || yy < 0 || yy >= this.host.contentView.getHeight())) {
            return false;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
            return true;
        } else {
            return false;
        }
    }

    OutsideTouchListener(MessageInputPopup messageInputPopup) {
        this.host = messageInputPopup;
    }
}
