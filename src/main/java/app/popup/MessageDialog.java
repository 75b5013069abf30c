/*
 * Centered, full-width dialog with one confirm label that stays hidden until a button is set.
 * Clicking the label records a positive result, runs the given listener and closes the dialog.
 * show clears the result, so each showing starts from zero.
 */
package app.popup;

import com.valnonix.chainge.android.R;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class MessageDialog extends Dialog {
	private Context context;

	public TextView messageView;
	private View contentView;
	/**
	 * 0 means no button was pressed; back or an outside touch closes the dialog without changing
	 * it.
	 */
	private int result = 0;

	
	public MessageDialog(Context context) {
		super(context, R.style.app_translucent);
		initWindow(context,  Gravity.CENTER);
	}

	protected MessageDialog getSelf() {
		return this;
	}

	private void onButtonClick(OnClickListener listener, View view) {
		result = DialogInterface.BUTTON_POSITIVE;
		if (listener != null) {
			listener.onClick(MessageDialog.this, DialogInterface.BUTTON_POSITIVE);
		}
		
		dismiss();
	}

	private void initWindow(Context context, int gravity) {
		// Assigned before inflating because inflateContentView and the later text and color
		// lookups read this field.
		this.context = context;
		setContentView(inflateContentView());

		// Back and outside touches dismiss the dialog without calling the button listener.
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		Window window = getWindow();

		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
		wlp.gravity = gravity;
		window.setAttributes(wlp);
	}
	
	
	/**
	 * Shows the label with the given text and color; the label holds one click handler, so a later
	 * call replaces the earlier one.
	 */
	public MessageDialog setButton(CharSequence text, int textColor,
			final OnClickListener listener) {
		messageView.setVisibility(View.VISIBLE);
		messageView.setText(text);
		messageView.setTextColor(textColor);
		messageView.setOnClickListener(view -> {
			onButtonClick(listener, view);
		});
		return this;
	}

	public MessageDialog setButton(CharSequence text,
			final OnClickListener listener) {
		return setButton(text, getColor2(R.color.text_normal),
				listener);
	}

	public MessageDialog setPositiveButton(CharSequence text, OnClickListener listener) {
		getSelf();
		setButton(text, listener);
		return this;
	}

	public MessageDialog setPositiveButton(int resId, OnClickListener listener) {
		return setPositiveButton(getText(resId), listener);
	}

	@Override
	public void setContentView(View view) {
		contentView = view;
		 super.setContentView(view);
		if(contentView != null) {
			// Any content view passed here must contain a TextView with this id, since it is cast
			// and hidden at once.
			messageView = (TextView) contentView.findViewById(R.id.tv_confirm);
			messageView.setVisibility(View.GONE);
		}
	}
	

	@Override
	public void show() {
		result = 0;
		super.show();
	}

	private CharSequence getText(int resId) {
		return context.getString(resId);
	}
	
	private View inflateContentView() {
        contentView = View.inflate(context, R.layout.cancel_view_dialog, null);
		return contentView;
		
	}
	
    private int getColor2(int resId) {
		return context.getResources().getColor(resId);
	}

}
