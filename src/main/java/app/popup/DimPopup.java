/*
 * Shows a full-screen, focusable popup from the bottom of the screen and, 200 ms later, dims the
 * hosting Activity's window. The dim is undone by a dismiss listener that is registered at the
 * moment the dim is applied. Clicking the container view forwards to the ConfirmCallback set
 * through setListener and does not close the popup. dismiss is overridden so a request arriving
 * through dispatchKeyEvent, such as the back key, cannot close it. The Context passed in must be
 * an Activity, because dimming and restoring cast it to one.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.valnonix.chainge.android.R;

public class DimPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View contentView;
    private ConfirmCallback listener;
    private RelativeLayout container;

    public DimPopup(Context context) {
        this.context = context;
        initView(context);
    }


    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_dim_background, null);

        container = contentView.findViewById(R.id.rv_container);

        bindClickListener();

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(null);
        setFocusable(true);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.PopupAnimBottom);
    }


    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // Handler() uses the calling thread's Looper, so show must run on a thread that has one.
        // If the popup is dismissed within the 200 ms, callConfirm sees isShowing false and leaves
        // the window undimmed.
        new Handler().postDelayed(() -> {
            notifyConfirm();
        }, 200);
    }

    @Override
    public void dismiss() {
        // Ignore dismiss requests that come from dispatchKeyEvent (e.g. the back key)
        StackTraceElement[] stackTrace = new Exception().getStackTrace();
        // stackTrace[0] is this method, so stackTrace[1] is its direct caller; when that caller is
        // dispatchKeyEvent the request is dropped and the popup stays up.
        if (stackTrace != null && stackTrace.length > 1 && TextUtils.equals("dispatchKeyEvent", stackTrace[1].getMethodName())) {
            return;
        }
        super.dismiss();
    }


    @Override
    public void onClick(View v) {
        // Only the container is registered in bindClickListener, and the popup stays open after
        // the callback, so any closing has to come from the listener's side.
        if (v == container) {
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }

    private void notifyConfirm() {
        callConfirm();
    }

    private void callConfirm() {
        if (!isShowing()) return;
        final android.view.WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = 0.2f;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(params);
        // PopupWindow keeps a single dismiss listener, so this replaces any earlier one, and it is
        // only installed once the dim has actually been applied.
        setOnDismissListener(() -> restoreAlpha(params));
    }

    private void restoreAlpha(android.view.WindowManager.LayoutParams params) {
        params.alpha = 1f;
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(params);
    }

    //********************************************** binding ***************************************************

    private void bindClickListener() {
        container.setOnClickListener(this);
    }

    //*************************************************** public api ********************************************

    public void setListener(ConfirmCallback listener) {
        this.listener = listener;
    }

}
