/*
 * Bottom sheet with two choices. Set-password starts PasswordSetActivity with an empty Bundle
 * extra and closes the sheet, and cancel only closes it. The sheet is shown through the
 * onOutsideClick override, which places it at the bottom and dims the window 200 ms later using
 * BasePopupWindow's dimBackground. The context used for the Intent is the inherited field set by
 * the constructor.
 */
package app.popup;

import strings.AppStringDecoder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.PasswordSetActivity;

public class PasswordSetPopup extends BasePopupWindow implements View.OnClickListener {
    private View rootView;
    private RelativeLayout setPasswordLayout;
    private RelativeLayout cancelLayout;

    private void initViews(Context ctx) {
        rootView = LayoutInflater.from(ctx).inflate(R.layout.dialog_select, null);
        setPasswordLayout = rootView.findViewById(R.id.rl_set_password);
        cancelLayout = rootView.findViewById(R.id.rl_cancel);
        bindListeners();
        setContentView(rootView);
        setWidth(-1);
        // -2 is WRAP_CONTENT, so the sheet is only as tall as its content. Outside touches do not
        // dismiss it, so only the two choices or dragging close it.
        setHeight(-2);
        setBackgroundDrawable(null);
        setFocusable(true);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.PopupAnimationFade);
        initDragLayout(rootView);
    }

    private void bindListeners() {
        setPasswordLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
    }

    @Override
    public void onOutsideClick(View view) {
        // Acts as the show entry point: bottom gravity, then the dim is deferred until the popup
        // is on screen.
        showAtLocation(view, 80, 0, 0);
        new Handler().postDelayed(this::applyDim, 200L);
        super.onOutsideClick(view);
    }

    @Override
    public void onClick(View v) {
        if (v == cancelLayout) {
            dismiss();
        } else if (v == setPasswordLayout) {
            Intent i = new Intent();
            // The Intent carries an empty Bundle under a fixed decoded key.
            i.putExtra(AppStringDecoder.decode(-116996931732685L), new Bundle());
            i.setClass(context, PasswordSetActivity.class);
            context.startActivity(i);
            dismiss();
        }
    }

    private void applyDim() {
        dimBackground();
    }


    public PasswordSetPopup(Context context) {
        this.context = context;
        initViews(context);
    }
}
