/*
 * Modal loading dialog that inflates the loading_dialog layout and draws on a transparent window
 * background. Neither a back press nor an outside touch can dismiss it. setMessage shows the given
 * text, or the is_loading string when that text is null or empty.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.me.com.appbase.LoadingView;
import android.me.com.appbase.R;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class LoadingDialog extends Dialog {
    private Context context;
    private LoadingView loadingView;
    private View contentView;
    private TextView messageView;

    public LoadingDialog(Context context) {
        // The one-argument form always uses the AppTheme style from the swipe-back library's
        // resources.
        this(context, android.swipebacklayout.com.swipebacklib.R.style.AppTheme);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context context) {
        // The context must be stored before createContentView, which inflates with it; setMessage
        // later uses it for the fallback string.
        this.context = context;
        setContentView(createContentView());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
    }

    private View createContentView() {
        contentView = View.inflate(context, R.layout.loading_dialog, null);
        if (contentView != null) {
            messageView = (TextView) contentView.findViewById(R.id.tv_message);
            loadingView = (LoadingView) contentView.findViewById(R.id.loadingbar);
        }
        return contentView;
    }

    /**
     * 设置提示
     */
    public void setMessage(CharSequence message) {
        // A layout without tv_message leaves messageView null, so this call does nothing.
        if (messageView != null) {
            CharSequence curMessage = TextUtils.isEmpty(message)
                    ? context.getString(R.string.is_loading) : message;
            messageView.setText(curMessage);
        }
    }

    public void dismissLoading() {
        dismiss();
    }
}
