/*
 * Bottom-sheet popup that makes the user tick an agreement before sending an account-cancellation
 * request. Tapping the agreement row or the checkbox flips the checked state. That state sets
 * whether the confirm button is clickable, its background, the title colour and the icon.
 * Confirming while checked shows a toast, sends the request through ApiSubscriber to
 * AccountCancelCallback, and dismisses at once, so the result arrives after the popup has closed.
 */
package app.popup;

import com.valnonix.chainge.android.R;
import app.callback2.ApiClient;
import app.callback2.ApiSubscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.SpannedString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.valnonix.chainge.android.api.ApiService;

public class AccountCancelPopup extends BasePopupWindow implements View.OnClickListener {
    private TextView titleView;
    private TextView messageView;
    private ImageView icon;

    private View contentView;
    private CheckedTextView agreeCheckbox;
    private LinearLayout agreeRow;
    private LinearLayout confirmButton;

    public AccountCancelPopup(Context ctx) {
        context = ctx;
        initView(ctx);
    }

    private void submitCancel() {
        ApiSubscriber<Object> s = new ApiSubscriber<>(context);
        s.setCallback(new AccountCancelCallback(this));
        s.setType(String.class);
        // The request runs on the IO scheduler and is observed on the main thread, so
        // AccountCancelCallback can start an activity and finish the host from onSuccess.
        ApiClient.getInstance(context).create(ApiService.class)
                .submitAccountCancellation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    private void initView(Context ctx) {
        contentView = LayoutInflater.from(ctx).inflate(R.layout.inflate_pop_account_cancel, null);
        agreeCheckbox = contentView.findViewById(R.id.imgcode);
        agreeRow = contentView.findViewById(R.id.linearLayout);
        confirmButton = contentView.findViewById(R.id.bottom_layout);
        titleView = contentView.findViewById(R.id.title);
        icon = contentView.findViewById(R.id.image_x);
        messageView = contentView.findViewById(R.id.accountCancelTip);

        String s = ctx.getString(R.string.account_cancel_message);
        // The message resource is parsed as HTML so tags in the string become text styling.
        SpannedString ss = new SpannedString(Html.fromHtml(s));
        messageView.setText(ss);

        bindClicks();
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        setFocusable(true);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.bottomSlideAnimStyle);

        initDragLayout(contentView);
    }

    private void bindClicks() {
        agreeRow.setOnClickListener(this);
        agreeCheckbox.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onOutsideClick(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // new Handler() binds to the calling thread's Looper, so this must be called on a Looper
        // thread such as the main thread; dimBackground then runs 200 ms after the popup is shown.
        new Handler().postDelayed(this::dimBackgroundLater, 200);
        super.onOutsideClick(anchor);
    }

    @Override
    public void onClick(View view) {
        if (view == agreeCheckbox || view == agreeRow) {
            // Toggling the agreement enables or disables the confirm button and updates its look
            agreeCheckbox.setChecked(!agreeCheckbox.isChecked());
            confirmButton.setClickable(agreeCheckbox.isChecked());
            confirmButton.setBackgroundResource(agreeCheckbox.isChecked() ? R.drawable.button_red : R.drawable.button_red_inactivated);
            titleView.setTextColor(context.getColor(agreeCheckbox.isChecked() ? R.color.md_theme_tertiary : R.color.md_theme_errorContainer));
            icon.setImageResource(agreeCheckbox.isChecked() ? R.drawable.agree : R.drawable.dont_agree);
        }
        else if (view == confirmButton){
            // setOnClickListener marks the confirm button clickable, so before the first toggle it
            // still receives clicks; this check keeps such a click from submitting.
            if (agreeCheckbox.isChecked()) {
                Toast.makeText(context, R.string.account_cancel_submitted_toast, Toast.LENGTH_LONG).show();
                submitCancel();
                // Dismissing right away does not stop the callback, which keeps this popup and
                // reads its context when the reply comes back. That context must be an Activity,
                // because the callback casts it in order to finish it.
                dismiss();
            }
        }
    }

    private void dimBackgroundLater() {
        dimBackground();
    }
}
