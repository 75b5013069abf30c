/*
 * Shows a bottom-anchored popup with send and cancel buttons and reports to a callback the text
 * supplied through setText. show posts a dimming of the host Activity window 200 ms after display.
 * That dimming installs a dismiss listener which restores full alpha and clears the dim flag. Send
 * passes non-empty text to onSend or calls onCancel when it is empty, then dismisses; cancel only
 * dismisses. The popup reads no input field itself, so callers must call setText before send is
 * pressed.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.R;

public class MessageInputPopup extends PopupWindow implements View.OnClickListener {

    private RelativeLayout cancelButton;
    private RelativeLayout sendButton;
    private TextView hintText;
    private TextView titleText;
    /**
     * Set only by setText and read when send is clicked; null and empty both count as nothing to
     * send.
     */
    private String text;
    /**
     * Cast to Activity whenever the window is dimmed or restored, so it must be an Activity.
     */
    private Context context;
    View contentView;
    private MessageInputCallback callback;

    public MessageInputPopup(Context context) {
        this.context = context;
        initView(context);
    }

    private void dimBackground() {
        // Skips dimming if the popup was dismissed during the 200 ms delay, because no dismiss
        // listener would then be left to undo it.
        if (!isShowing()) return;
        WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
        attributes.alpha = 0.2f;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(attributes);
        // Replaces the empty listener set in bindListeners, so the restore step runs only after
        // dimming has happened.
        setOnDismissListener(() -> {
            restoreWindowAlpha(attributes);
        });
    }

    private void restoreWindowAlpha(WindowManager.LayoutParams attributes) {
        attributes.alpha = 1.0f;
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(attributes);
    }


    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_message_input, null);
        sendButton = contentView.findViewById(R.id.add_friend_layout);
        cancelButton = contentView.findViewById(R.id.cancel_layout);
        hintText = contentView.findViewById(R.id.tv_hint);
        titleText = contentView.findViewById(R.id.tv_forum_title);
        bindListeners();
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        setFocusable(false);
        setOutsideTouchable(false);
        setTouchable(true);
        setAnimationStyle(R.style.toTopAnimation);
        setTouchable(true);
        setOutsideTouchable(false);
        contentView.setFocusableInTouchMode(true);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Consume the back key so it does not close the popup
        contentView.setOnKeyListener((v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        setTouchInterceptor(new OutsideTouchListener(this));
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // Until dimBackground replaces this listener, dismissing leaves the window attributes
        // untouched.
        setOnDismissListener(() -> {

        });
    }

    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // Dimming waits 200 ms after showing; dimBackground checks isShowing when it finally runs.
        new Handler().postDelayed(this::resetDim, 200);

    }

    /**
     * Besides the hint, this switches the title to the new_chat string and hides the cancel
     * button. After that, send is the only button that dismisses.
     */
    public void setHint(String hintText) {
        this.hintText.setText(hintText);
        this.titleText.setText(context.getString(R.string.new_chat));
        this.cancelButton.setVisibility(View.GONE);
    }
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            dismiss();
        } else if (v == sendButton) {
            // Send dismisses even when no callback is set. With a callback, empty or null text
            // yields onCancel instead of onSend.
            if (callback != null) {
                if (!TextUtils.isEmpty(text)) {
                    callback.onSend(text);
                } else {
                    callback.onCancel();
                }
            }
            dismiss();
        }
    }

    /**
     * Runs from the Handler posted in show, on the thread that called show.
     */
    private void resetDim() {
        dimBackground();
    }

    /**
     * Read only when send is clicked, so it may be set before or after show.
     */
    public void setCallback(MessageInputCallback callback) {
        this.callback = callback;
    }

}
