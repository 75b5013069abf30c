/*
 * Shows a bottom popup that reports a copy result, with the icon, title and subtitle chosen by a
 * type code. Shortly after showing, it dims the host window and restores the window when
 * dismissed. The context is cast to Activity for dimming, so it must be one. Callers construct it,
 * call setMessage, then showAtBottom. Only the close area dismisses it from a tap.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.R;

public class HintPopup extends PopupWindow implements View.OnClickListener{
    private Context context;
    private View contentView;
    private ImageView iconImage;
    private TextView titleText;
    private TextView subtitleText;
    private RelativeLayout closeArea;

    public HintPopup(Context context) {
        this.context = context;
        initView(context);
    }

    private void dimWindow() {
        // The dim runs 200 ms after showing, so the popup may already be gone. Skipping then
        // avoids dimming a window with no dismiss listener left to undo it.
        if (!isShowing()) return;
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.2f;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(lp);
        // Registered only after dimming has been applied, so dismissal restores exactly the window
        // state that was changed.
        setOnDismissListener(() -> {
            restoreWindow(lp);
        });
    }
    private void restoreWindow(WindowManager.LayoutParams lp) {
        // Reverts the same LayoutParams object captured when dimming, returning alpha from 0.2 to
        // fully opaque.
        lp.alpha = 1.0f;
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(lp);
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_hint_popup, null);
        iconImage = contentView.findViewById(R.id.iv_icon);
        titleText = contentView.findViewById(R.id.tv_title);
        subtitleText = contentView.findViewById(R.id.tv_sub_title);
        closeArea = contentView.findViewById(R.id.rl_close_area);

        bindClickListener();
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        setFocusable(true);
        // Touches outside the popup do not dismiss it, so the close area's click is the tap path
        // to dismissal.
        setOutsideTouchable(false);
        setAnimationStyle(R.style.PopupAnimation);
    }

    public void showAtBottom(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);

        new Handler().postDelayed(() -> dim(), 200);
    }

    /**
     * Type 2 selects the error icon and strings, and every other value selects the success ones.
     * Type 1 keeps only the text before the first space, so "0xAB12 USDT" becomes "0xAB12".
     */
    public void setMessage(int type, String message) {
        if (type == 1 && !TextUtils.isEmpty(message))
            message = message.split(" ")[0];
        iconImage.setImageResource(type == 2 ? R.drawable.ic_error : R.drawable.ic_copy_succccess);
        titleText.setText(type == 2 ? context.getString(R.string.hint_error_copied, message) : context.getString(R.string.hint_successfully_copied, message));
        // The error reason string receives the message for both of its arguments.
        subtitleText.setText(type == 2 ? context.getString(R.string.hint_error_reason, message, message) : context.getString(R.string.hint_success_reason, message));
    }

    private void dim() {
        dimWindow();
    }

    private void bindClickListener() {
        closeArea.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == closeArea) {
            dismiss();
        }
    }
}
