/*
 * Full-screen popup holding a text field whose label counts remaining characters against a
 * 200-character budget. setInputText pre-fills the field, and the TextWatcher keeps the counter in
 * step on each edit. The confirm button hands the trimmed text to an InputConfirmListener before
 * closing, while tapping the root layout closes it without reporting. showAt anchors it at the
 * bottom and dims the host Activity 200 ms later, restoring the window on dismiss, so the context
 * must be an Activity.
 */
package app.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.R;

public class InputPopup extends PopupWindow implements View.OnClickListener {
    private TextWatcher wordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Recounts on every change, including the programmatic setText done by setInputText.
            updateWordCount(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Remaining equals 200 minus the length: null or empty shows 200, "hello" shows 195, and 250
     * characters would show -50.
     */
    final void updateWordCount(String pText) {
        int maxNum = 200;
        if (!TextUtils.isEmpty(pText)) {
            int wordNum = pText.length();
            maxNum = maxNum - wordNum;
        }
        tvWordNum.setText(activityContext.getString(R.string.text_number_remain, String.valueOf(maxNum)));
    }

    private InputConfirmListener listener;
    private String inputText;
    private Context activityContext;
    private View contentView;
    private RelativeLayout rootLayout;

    private EditText inputField;
    private TextView tvWordNum;
    private LinearLayout confirmButton;

    public InputPopup(Context context) {
        this.activityContext = context;
        initView(this.activityContext);
    }

    private void dimBackground() {
        // Skips when the popup was dismissed during the 200 ms delay, since the dismiss listener
        // set below would never run to undo the dim.
        if (!isShowing()) return;
        final WindowManager.LayoutParams params = ((Activity) activityContext).getWindow().getAttributes();
        params.alpha = 0.2f;
        ((Activity) activityContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) activityContext).getWindow().setAttributes(params);

        setOnDismissListener(
                () -> restoreWindowAlpha(params)
        );

    }

    /**
     * Reuses the params that dimBackground changed, so only alpha and the dim flag are reverted.
     */
    private void restoreWindowAlpha(WindowManager.LayoutParams params) {
        params.alpha = 1f;
        ((Activity) activityContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) activityContext).getWindow().setAttributes(params);
    }

    private void initView(Context context) {
        //获取LayoutInflater
        this.contentView = LayoutInflater.from(context).inflate(R.layout.popup_modify_send_input2, null);

        this.rootLayout = contentView.findViewById(R.id.layout_root);

        this.inputField = contentView.findViewById(R.id.et_input_field);
        this.tvWordNum = contentView.findViewById(R.id.tv_words_number);

        this.confirmButton = contentView.findViewById(R.id.layout_button);

        setListeners();

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(null);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popup_window_anim_style);
    }


    @SuppressLint("ClickableViewAccessibility")
    private void setListeners() {
        // Both clicks go to onClick, which tells them apart by view identity.
        this.rootLayout.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        this.inputField.addTextChangedListener(this.wordWatcher);
    }

    public void showAt(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        new Handler().postDelayed(this::dimAfterShow, 200);

    }

    public void setInputText(String text) {
        this.inputText = text;
        // Null or empty text leaves the field as it is but still resets the counter to 200.
        // Otherwise the cursor is placed after the filled text.
        if (!TextUtils.isEmpty(this.inputText)) {
            this.inputField.setText(this.inputText);
            this.inputField.setSelection(this.inputText.length());
        }
        updateWordCount(this.inputText);
    }

    @Override
    public void onClick(View view) {
        if (view == this.rootLayout) {
            dismiss();
        } else if (view == this.confirmButton) {
            if (this.listener != null) {
                // Null, rather than an empty string, is reported for an empty field.
                // Whitespace-only text is not empty, so it is trimmed and reported as an empty
                // string.
                String inputText = null;
                String textValue = inputField.getText().toString();
                if (!TextUtils.isEmpty(textValue)) {
                    textValue = textValue.trim();
                    inputText = textValue;
                }
                this.listener.onConfirm(inputText);
            }
            // Confirm closes the popup even when no listener is set.
            dismiss();
        }

    }

    private void dimAfterShow() {
        dimBackground();
    }

    public void setOnInputListener(InputConfirmListener listener) {
        this.listener = listener;
    }
}
