/*
 * Presents a full-width bottom sheet with three content rows and a cancel row, and dims the
 * hosting activity while it is open. The constructor inflates and configures the popup. show
 * anchors it at the bottom of the parent and, 200 ms later, dims the window only if the sheet is
 * still showing. The dismiss listener is registered at dimming time and returns the window to full
 * opacity, so the restore runs only after a show that actually dimmed. The context is cast to
 * Activity to reach its window, so it must be one.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnonix.chainge.android.R;

public class BottomSheetPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Must be an Activity, because dimBackground and restoreWindow cast it to reach its window.
     */
    private Context context;

    private View rootView;
    private LinearLayout rootLayout;

    private ImageView row1Icon;
    private TextView row1Title;
    private TextView row1Label;
    private TextView row1Detail;
    private LinearLayout row1Layout;

    private ImageView row2Icon;
    private TextView row2Title;
    private TextView row2Label;
    private TextView row2Detail;
    private LinearLayout row2Layout;

    private ImageView row3Icon;
    private TextView row3Title;
    private TextView row3Label;
    private TextView row3Detail;

    private LinearLayout cancelLayout;
    private TextView cancelLabel;
    private TextView cancelHint;

    public BottomSheetPopup(Context context) {
        this.context = context;
        initViews(context);
    }

    /**
     * Lowers the activity window to 20% alpha and turns on dim-behind. It returns early if the
     * sheet was dismissed during the show delay, and in that case no restore listener is
     * registered and the window is left as it was.
     */
    private void dimBackground() {
        if (!isShowing()) return;
        WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
        attributes.alpha = 0.2f;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(attributes);

        setOnDismissListener(() -> restoreWindow(attributes));
    }

    /**
     * Reverses dimBackground on the same attributes object, setting alpha back to 1.0 and clearing
     * the dim-behind flag.
     */
    private void restoreWindow(WindowManager.LayoutParams attributes) {
        attributes.alpha = 1.0f;
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(attributes);
    }

    private void initViews(Context context) {
        // Inflated without a parent, so the width and height set on the popup below decide the
        // sheet's size.
        rootView = LayoutInflater.from(context).inflate(R.layout.popup_bottom_sheet, null);

        rootLayout = rootView.findViewById(R.id.ll_main);

        row1Icon = rootView.findViewById(R.id.iv_row_1_icon);
        row1Title = rootView.findViewById(R.id.tv_row_1_title);
        row1Label = rootView.findViewById(R.id.tv_row_1_label);
        row1Detail = rootView.findViewById(R.id.tv_row_1_detail);
        row1Layout = rootView.findViewById(R.id.ll_row_1);

        row2Icon = rootView.findViewById(R.id.iv_row_2_icon);
        row2Title = rootView.findViewById(R.id.tv_row_2_title);
        row2Label = rootView.findViewById(R.id.tv_row_2_label);
        row2Detail = rootView.findViewById(R.id.tv_row_2_detail);
        row2Layout = rootView.findViewById(R.id.ll_row_2);

        row3Icon = rootView.findViewById(R.id.iv_row_3_icon);
        row3Title = rootView.findViewById(R.id.tv_row_3_title);
        row3Label = rootView.findViewById(R.id.tv_row_3_label);
        row3Detail = rootView.findViewById(R.id.tv_row_3_detail);

        cancelLayout = rootView.findViewById(R.id.ll_cancel);
        cancelLabel = rootView.findViewById(R.id.tv_cancel_label);
        cancelHint = rootView.findViewById(R.id.tv_cancel_hint);

        // Only the cancel row gets a click handler, so taps on the three content rows do nothing
        // here.
        setupListeners();

        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);

        // Focusable, so the popup receives key events such as back. Outside touches do not close
        // it, which leaves cancel or back as the ways out.
        setFocusable(true);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.popup_anim_style);
    }

    public void show(View parentView) {
        showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        // The Handler is bound to the calling thread's looper, so show must be called from a
        // thread that has one, normally the main thread.
        new Handler().postDelayed(() -> dimAfterShow(), 200);
    }

    @Override
    public void onClick(View view) {
        // Only the cancel row dismisses the sheet; any other view routed here is ignored.
        if (view == cancelLayout) dismiss();
    }

    private void dimAfterShow() {
        dimBackground();
    }

    private void setupListeners() {
        cancelLayout.setOnClickListener(this);
    }
}
