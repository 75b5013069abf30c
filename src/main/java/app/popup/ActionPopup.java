/*
 * Shows a full-width bottom popup with two options, each of which only dismisses it. After show()
 * places it, a 200 ms delayed task dims the host window. The dismiss listener that undoes the
 * dimming is installed only when that dimming actually runs. The context must be an Activity
 * because the window is reached through a cast.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class ActionPopup extends PopupWindow {
    private View contentView;
    private LinearLayout firstOption;
    private LinearLayout secondOption;
    Context context;

    public ActionPopup(Context context) {
        this.context = context;
        initView(context);
    }

    /**
     * Dims the host window to 0.2 alpha and registers an ActionDismissRestorer holding the same
     * params object, so the dismiss handler can undo exactly this change.
     */
    private void dimBackground() {
        // If the popup was dismissed within the 200 ms delay, nothing is dimmed and no restorer is
        // set, so the window needs no restoring.
        if (!isShowing()) return;
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.2f;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(lp);

        // Installed here rather than in initView, so the restorer always has params from a dim
        // that has really happened.
        setOnDismissListener(new ActionDismissRestorer(this, lp));
    }

    private void initView(Context context) {
        // Inflated with a null parent, so the width and height come from the setWidth and
        // setHeight calls below.
        contentView = LayoutInflater.from(context).inflate(R.layout.action_popup, null);


        firstOption = contentView.findViewById(R.id.layout_first_option);
        secondOption = contentView.findViewById(R.id.layout_second_option);

        bindListeners();


        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        // Focusable together with outside-touchable lets a tap outside or the back key dismiss the
        // popup, which also runs the restorer.
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.BottomSheetAnimation);
    }

    private void bindListeners() {
        firstOption.setOnClickListener(this::onFirstClick);
        secondOption.setOnClickListener(this::onSecondClick);
    }

    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // The no-argument Handler posts to the calling thread's Looper, so show() must be called
        // on a looper thread such as the UI thread.
        new Handler().postDelayed(this::dimAfterShow, 200);
    }

    private void dimAfterShow() {
        dimBackground();
    }

    private void onFirstClick(View v) {
        dismiss();
    }

    private void onSecondClick(View v) {
        dismiss();
    }
}
