package app.camera;

import com.valnonix.chainge.android.R;
import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Full-width dialog built from dialog_message. Both buttons and the divider start hidden, and the
 * show and set methods return this so calls can be chained.
 */
public class MessageDialog extends Dialog {
    /**
     * Stays 0 until a button is clicked, then holds BUTTON_POSITIVE or BUTTON_NEGATIVE; show()
     * resets it.
     */
    int result = 0;
    public TextView titleContainer;
    private LinearLayout buttonPanel;
    public TextView positiveButton;
    public TextView negativeButton;
    private TextView titleText;
    private TextView messageText;
    private Context context;
    private View dividerView;
    private View contentView;

    public MessageDialog(Context context) {
        super(context, R.style.DailogBackground);
        initWindow(context, Gravity.CENTER);
    }

    private void initWindow(Context context, int gravity) {
        this.context = context;
        // The overridden setContentView binds the child views, so every view field is null until
        // this call returns.
        View v = inflateContentView();
        setContentView(v);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // MATCH_PARENT makes the window span the screen width; the constructor passes CENTER as
        // the gravity.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = gravity;
        window.setAttributes(params);
    }

    public MessageDialog showPositiveButton(CharSequence textRes, int color, OnClickListener listener) {
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(textRes);
        positiveButton.setTextColor(color);
        positiveButton.setOnClickListener(new PositiveClickListener(this, listener));
        return this;
    }

    public MessageDialog showPositiveButton(CharSequence text, OnClickListener listener) {
        showButtonPanel();
        setPositiveButtonText(text, listener);
        return this;
    }

    public MessageDialog showNegativeButton(CharSequence textRes, int color, OnClickListener listener) {
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(textRes);
        negativeButton.setTextColor(color);
        negativeButton.setOnClickListener(new NegativeClickListener(this, listener));
        return this;
    }

    /**
     * Makes the divider and the negative button visible before wiring the listener.
     */
    public MessageDialog showNegativeButton(CharSequence text, OnClickListener listener) {
        showButtons();
        setNegativeButtonText(text, listener);
        return this;
    }

    public MessageDialog setTitleText(CharSequence titleText) {
        // The setter does nothing if the layout has no alertTitle view.
        if (this.titleText != null) {
            this.titleText.setText(titleText);
        }

        return this;
    }

    public MessageDialog setMessageText(CharSequence messageText) {
        if (this.messageText != null) {
            this.messageText.setText(messageText);
        }

        return this;
    }

    public MessageDialog showButtons() {
        dividerView.setVisibility(View.VISIBLE);
        negativeButton.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Rebinds every child view by id from the new view. A null view leaves the old bindings in
     * place.
     */
    @Override
    public void setContentView(View view) {

        contentView = view;
        super.setContentView(view);
        if (this.contentView != null) {
            this.titleContainer = this.contentView.findViewById(R.id.titleTemplate);
            this.buttonPanel = this.contentView.findViewById(R.id.buttonPanel);
            this.titleText = this.contentView.findViewById(R.id.alertTitle);
            this.messageText = this.contentView.findViewById(R.id.message);
            this.positiveButton = this.contentView.findViewById(R.id.buttonOk);
            this.negativeButton = this.contentView.findViewById(R.id.buttonCancel);
            this.dividerView = contentView.findViewById(R.id.divider);
            // Each content view starts with no buttons, so only the show calls reveal them.
            this.dividerView.setVisibility(View.GONE);
            this.positiveButton.setVisibility(View.GONE);
            this.negativeButton.setVisibility(View.GONE);
            // Lets a long message scroll inside its TextView.
            this.messageText.setMovementMethod(new ScrollingMovementMethod());
        }
    }

    @Override
    public void show() {
        // Clears the last click so a reshown dialog does not report it.
        result = 0;
        super.show();
    }

    private CharSequence getStringRes(int id) {
        return context.getString(id);
    }

    private View inflateContentView() {
        contentView = View.inflate(context, R.layout.dialog_message, null);
        return contentView;
    }

    private int getColorRes(int id) {
        return context.getResources().getColor(id);
    }

    public MessageDialog setPositiveButtonText(CharSequence textId, OnClickListener listener) {
        // Both text setters pass the orange theme color.
        return showPositiveButton(textId, getColorRes(R.color.theme_color_orange), listener);
    }

    /**
     * The Res variants resolve the string through the context first.
     */
    public MessageDialog setPositiveButtonRes(int textId, OnClickListener listener) {
        return showPositiveButton(getStringRes(textId), listener);
    }

    public MessageDialog setNegativeButtonText(CharSequence textId, OnClickListener listener) {
        return showNegativeButton(textId, getColorRes(R.color.theme_color_orange), listener);
    }

    public MessageDialog setNegativeButtonRes(int textId, OnClickListener listener) {
        showNegativeButton(getStringRes(textId), listener);
        return this;
    }

    protected MessageDialog showButtonPanel() {
        dividerView.setVisibility(View.VISIBLE);
        return this;
    }
}
