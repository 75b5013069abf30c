/*
 * Bottom confirmation popup for unbinding the user's Twitter account. Confirm sends the unbind
 * request through ApiClient with an ApiSubscriber. On success, its UnbindTwitterCallback notifies
 * the ContactPickerFragment listener and dismisses the popup. Cancel just dismisses. Like
 * CountsPopup, it dims the activity 200 ms after show and restores the window on dismiss.
 */
package app.popup;

import app.callback2.ApiSubscriber;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.valnonix.chainge.android.R;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import com.valnonix.chainge.android.api.ApiService;

public class TwitterUnbindPopup extends PopupWindow implements View.OnClickListener {

    private View contentView;
    private Context context;
    private RelativeLayout cancelLayout;
    private RelativeLayout confirmLayout;
    /**
     * Package-private because UnbindTwitterCallback reads it after a successful request. It may
     * stay null, and the callback checks for that.
     */
    ContactPickerFragment listener;

    public TwitterUnbindPopup(Context context) {
        this.context = context;
        initView(context);
    }

    // Dims the host activity while the popup is shown and restores it on dismiss.
    private void dimBackground() {
        // Skips dimming when the popup closed during the 200 ms delay, so no restore is set up
        // either.
        if (!isShowing()) return;
        final WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.2f;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(lp);
        // The lambda captures this same attributes object, which restoreWindow then resets to
        // alpha 1.
        setOnDismissListener(() -> restoreWindow(lp));
    }

    private void restoreWindow(WindowManager.LayoutParams lp) {
        lp.alpha = 1f;
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(lp);
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_twitter_unbind, null);
        cancelLayout = contentView.findViewById(R.id.rl_cancel);
        confirmLayout = contentView.findViewById(R.id.rl_confirm);
        setClickListeners();
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        setFocusable(true);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.PopupAnimation);
    }

    private void setClickListeners() {
        cancelLayout.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);
    }

    public void confirmUnbind() {
        ApiSubscriber<String> apiSubscriber = new ApiSubscriber<>(context);
        apiSubscriber.setCallback(new UnbindTwitterCallback(TwitterUnbindPopup.this));
        apiSubscriber.setType(String.class);

        // The request runs on the io scheduler, and the result is delivered on the main thread,
        // where the callback can touch views and dismiss the popup. The popup stays open while
        // waiting, and the callback's failure path does not close it.
        ApiClient.getInstance(context).create(ApiService.class).unbindTwitter()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    public void show(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        new Handler().postDelayed(() -> dimBackgroundDelayed(), 200);
    }

    @Override
    public void onClick(View view) {
        if (view == confirmLayout) {
            // Confirm does not dismiss right away; closing waits for the success callback.
            confirmUnbind();
        } else if (view == cancelLayout) {
            dismiss();
        }
    }

    private void dimBackgroundDelayed() {
        dimBackground();
    }

    public void setListener(ContactPickerFragment listener) {
        this.listener = listener;
    }
}
