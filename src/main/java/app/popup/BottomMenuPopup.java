/*
 * Menu popup at the bottom of the screen whose only wired control is a cancel button that
 * dismisses it. showAt displays it, and 200 ms later the host window is dimmed. The dimming step
 * also registers a dismiss listener that restores the window. The context is cast to Activity to
 * reach its window, so it must be one.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.valnonix.chainge.android.R;

public class BottomMenuPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View contentView;

    private LinearLayout cancelButton;

    public BottomMenuPopup(Context context) {
        this.context = context;
        initView(context);
    }

    private void dimBackground() {
        // If the popup was dismissed during the 200 ms delay, dimming is skipped. Otherwise the
        // window would stay dimmed with no dismiss listener to restore it.
        if (!isShowing()) return;
        WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
        // Sets the window alpha to 0.2 and adds FLAG_DIM_BEHIND; restoreWindowAlpha reverses both.
        layoutParams.alpha = 0.2f;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(layoutParams);
        // Restoration is tied to dismissal, and this replaces any dismiss listener set earlier on
        // this popup.
        setOnDismissListener(() -> restoreWindowAlpha(layoutParams));
    }

    private void restoreWindowAlpha(WindowManager.LayoutParams layoutParams) {
        layoutParams.alpha = 1f;
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(layoutParams);
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_bottom_menu, null);
        cancelButton = contentView.findViewById(R.id.cancelButton);
        bindListeners();
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        setFocusable(true);
        // Touches outside do not dismiss this popup, unlike AliasEditPopup; the cancel button is
        // the dismiss path wired here.
        setOutsideTouchable(false);
        setAnimationStyle(R.style.popWindow_anim_style);
    }

    public void showAt(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        new Handler().postDelayed(this::dimBackgroundDelayed, 200);
    }

    @Override
    public void onClick(View view) {
        if (view == cancelButton) {
            dismiss();
        }
    }

    private void dimBackgroundDelayed() {
        dimBackground();
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(this);
    }
}
