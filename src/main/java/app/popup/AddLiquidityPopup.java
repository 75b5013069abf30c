/*
 * Bottom sheet with three tappable options, where only the second reports to an ActionListener and
 * every option closes the sheet. showAt places it at the bottom of the given view's window and,
 * 200 ms later, dims the host Activity. DismissAlphaRestorer undoes that dim on dismiss. The
 * context passed in must be an Activity for the dimming casts to succeed.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.valnonix.chainge.android.R;

public class AddLiquidityPopup extends PopupWindow {
    private View rootView;
    private LinearLayout firstOption;
    private LinearLayout secondOption;
    private LinearLayout thirdOption;
    private ActionListener listener;
    Context context;

    public AddLiquidityPopup(Context context) {
        this.context = context;
        initView(context);
    }

    private void dimBackground() {
        // The dim runs from a delayed post, so the sheet may already be dismissed. Skipping then
        // avoids dimming a window that no dismiss listener would restore.
        if (!isShowing()) return;
        final WindowManager.LayoutParams params = ((Activity) this.context).getWindow().getAttributes();
        // This same params object is handed to the dismiss listener, which sets alpha back to 1
        // and clears FLAG_DIM_BEHIND.
        params.alpha = 0.2f;
        ((Activity) this.context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) this.context).getWindow().setAttributes(params);

        setOnDismissListener(
                new DismissAlphaRestorer(this, params)
        );

    }

    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.popup_action_item_1, null);
        firstOption = rootView.findViewById(R.id.layout_first_option);
        secondOption = rootView.findViewById(R.id.layout_second_option);
        thirdOption = rootView.findViewById(R.id.layout_third_option);
        setListeners();
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popup_window_anim_style);
    }

    private void setListeners() {
        firstOption.setOnClickListener(view -> onFirstOptionClicked(view));
        secondOption.setOnClickListener(view -> onConfirmClicked(view));
        thirdOption.setOnClickListener(view -> onThirdOptionClicked(view));
    }

    private void onThirdOptionClicked(View view) {
        dismiss();
    }

    private void onFirstOptionClicked(View view) {
        dismiss();
    }

    private void onConfirmClicked(View view) {
        // The listener is optional; with none set, the tap only closes the sheet.
        if (listener != null) {
            listener.onAction();
        }
        dismiss();
    }

    public void showAt(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Dimming is deferred 200 ms after showAtLocation rather than done inline. The isShowing
        // check in dimBackground covers a dismiss within that gap.
        new Handler().postDelayed(this::dimAfterShow, 200);

    }

    private void dimAfterShow() {
        dimBackground();
    }

    public void setOnActionListener(ActionListener listener) {
        this.listener = listener;
    }
}
