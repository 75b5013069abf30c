/*
 * Bottom popup with one button that dims the host activity while shown. showPopup places it at the
 * bottom of the anchor's window and, 200 ms later, sets the window alpha to 0.2 with
 * FLAG_DIM_BEHIND. It also registers a dismiss listener that puts alpha back to 1.0 and clears the
 * flag. Tapping the button calls the optional ClickCallback, then dismisses. The context must be
 * an Activity, since the dim steps cast it to one.
 */
package app.popup;

import com.valnonix.chainge.android.R;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

public class DimmingPopup extends PopupWindow implements View.OnClickListener {
    private ClickCallback listener;

    private View contentView;
    private RelativeLayout cancelButton;
    private Context context;

    public DimmingPopup(Context ctx) {
        context = ctx;
        initView(ctx);
    }

    private void dimBackground() {
        // If the popup was dismissed within the 200 ms delay, dimming is skipped, so the window is
        // never left dimmed with no dismiss listener to undo it.
        if (!isShowing()) return;
        WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
        lp.alpha = 0.2f;
        ((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity)context).getWindow().setAttributes(lp);
        // PopupWindow holds a single dismiss listener, so this replaces any set earlier.
        setOnDismissListener(() -> restoreBackground(lp));
    }

    private void restoreBackground(WindowManager.LayoutParams lp) {
        lp.alpha = 1.0f;
        ((Activity)context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity)context).getWindow().setAttributes(lp);
    }

    private void initView(Context ctx) {
        contentView = LayoutInflater.from(ctx).inflate(R.layout.inflate_pop_imgcode, null);
        cancelButton = contentView.findViewById(R.id.imgcode_cancel);

        bindClicks();
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        setFocusable(true);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.bottomSlideAnimStyle);
    }

    public void showPopup(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        new Handler().postDelayed(this::dimBackgroundLater, 200);
    }

    @Override
    public void onClick(View view) {
        if (view == cancelButton) {
            if (listener != null)
                listener.onConfirm();

            dismiss();
        }
    }

    private void dimBackgroundLater() {
        dimBackground();
    }

    private void bindClicks() {
        cancelButton.setOnClickListener(this);
    }

    public void setListener(ClickCallback l) {
        listener = l;
    }
}
