/*
 * Shows a bottom popup with an icon, up to four text lines and an action button. The icon and text
 * are chosen by setStatus from an integer code. The class builds on BasePopupWindow, which
 * provides the context field, initDragLayout and dimBackground. Its onOutsideClick override shows
 * the popup at the bottom and schedules the dimming 200 ms later. The action button calls the
 * StatusCallback, if one is set, and then dismisses the popup.
 */
package app.popup;

import com.valnonix.chainge.android.R;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StatusPopup extends BasePopupWindow implements View.OnClickListener {
    private View contentView;
    private ImageView iconView;
    private TextView firstText;
    private TextView secondText;
    private TextView thirdText;
    private TextView fourthText;
    private LinearLayout actionButton;
    private StatusCallback callback;

    public StatusPopup(Context context) {
        // context is inherited, so it must be set before initView, which reads it to inflate the
        // layout.
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.status_popup, null);

        iconView = contentView.findViewById(R.id.iconView);
        firstText = contentView.findViewById(R.id.tv_first);
        secondText = contentView.findViewById(R.id.tv_second);
        thirdText = contentView.findViewById(R.id.tv_third);
        actionButton = contentView.findViewById(R.id.btn_action);
        fourthText = contentView.findViewById(R.id.tv_fourth);

        bindListeners();

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        setFocusable(true);
        // Unlike the other popups, touches outside do not close this one.
        setOutsideTouchable(false);
        setAnimationStyle(R.style.BottomSheetAnimation);

        // Called last, after the content view is set, and given the inflated root.
        initDragLayout(contentView);
    }

    /**
     * Only four cases exist: 2, 4, -1 and everything else. For example, a status of 3 takes the
     * else branch and shows the check icon with the current strings.
     */
    public void setStatus(int status) {
        if (status == 2) {
            iconView.setImageResource(R.drawable.alert);
            firstText.setText(context.getString(R.string.active_first_line));
            secondText.setText(context.getString(R.string.active_second_line));
            thirdText.setText(context.getString(R.string.active_third_line));
        } else if (status == 4) {
            iconView.setImageResource(R.drawable.clock);
            firstText.setText(context.getString(R.string.defaulting_first_line));
            secondText.setText(context.getString(R.string.defaulting_second_line));
            thirdText.setText(context.getString(R.string.defaulting_third_line));
        } else if (status == -1) {
            iconView.setImageResource(R.drawable.clock);
            firstText.setText(context.getString(R.string.lien_first_line));
            secondText.setText(context.getString(R.string.lien_second_line));
            thirdText.setText(context.getString(R.string.lien_third_line));
            fourthText.setText(context.getString(R.string.lien_fourth));
        } else {
            iconView.setImageResource(R.drawable.check);
            firstText.setText(context.getString(R.string.current_first_line));
            secondText.setText(context.getString(R.string.current_second_line));
            thirdText.setText(context.getString(R.string.current_third_line));
        }
    }

    @Override
    public void onOutsideClick(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        new Handler().postDelayed(this::dimAfterShow, 200);
        super.onOutsideClick(anchor);
    }

    @Override
    public void onClick(View v) {
        // actionButton is the only view bound to this listener, but the check keeps any other
        // click from firing the callback.
        if (v == actionButton) {
            if (callback != null) {
                callback.onAction();
            }
            // The callback runs before dismiss, so it is called while the popup is still showing.
            dismiss();
        }
    }

    private void dimAfterShow() {
        dimBackground();
    }

    private void bindListeners() {
        actionButton.setOnClickListener(this);
    }

    public void setCallback(StatusCallback callback) {
        this.callback = callback;
    }
}
