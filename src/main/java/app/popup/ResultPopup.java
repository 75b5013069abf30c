/*
 * Bottom result sheet with an icon, a title, a message and one close control. Tapping the control
 * runs the optional PopupCallback and then dismisses the sheet. Like the other sheets, it is shown
 * through onOutsideClick, which places it at the bottom and dims the window after 200 ms. Outside
 * touches are disabled, so the close control or dragging ends it.
 */
package app.popup;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.R;

public class ResultPopup extends BasePopupWindow implements View.OnClickListener {
    private LinearLayout closeLayout;
    private TextView titleText;
    private View rootView;
    private PopupCallback callback;
    private TextView buttonText;
    private TextView messageText;
    private ImageView iconView;

    private void initViews(Context ctx) {
        rootView = LayoutInflater.from(ctx).inflate(R.layout.dialog_order_submitted, null);
        iconView = rootView.findViewById(R.id.iv_order_status);
        buttonText = rootView.findViewById(R.id.tv_back_market);
        messageText = rootView.findViewById(R.id.tv_submission_message);
        titleText = rootView.findViewById(R.id.tv_submission_status);
        closeLayout = rootView.findViewById(R.id.ll_order_submitted);
        bindListeners();
        setContentView(rootView);
        setWidth(-1);
        setHeight(-2);
        setBackgroundDrawable(null);
        setFocusable(true);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.PopupAnimationFade);
        initDragLayout(rootView);
    }

    @Override
    public void onOutsideClick(View view) {
        // Shows the sheet at Gravity.BOTTOM (80) and defers the inherited dimming by 200 ms.
        showAtLocation(view, 80, 0, 0);
        new Handler().postDelayed(this::applyDim, 200L);
        super.onOutsideClick(view);
    }

    @Override
    public void onClick(View v) {
        if (v == closeLayout) {
            // The callback is optional. With none set, tapping only dismisses the sheet, and the
            // callback always runs before dismiss.
            if (callback != null) callback.onAction();
            dismiss();
        }
    }

    private void applyDim() {
        dimBackground();
    }

    private void bindListeners() {
        closeLayout.setOnClickListener(this);
    }

    public ResultPopup(Context context) {
        this.context = context;
        initViews(context);
    }

    /**
     * Replaces any earlier callback. Passing null turns the action off.
     */
    public void setCallback(PopupCallback cb) {
        this.callback = cb;
    }
}
