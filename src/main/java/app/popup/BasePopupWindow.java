/*
 * Base for bottom popups whose drag layout dims the activity behind and closes the popup when a
 * drag stops. Subclasses set context, call initDragLayout after inflating, and dim once shown.
 * windowParams is shared with PopupDimListener, which changes the same alpha while dragging.
 */
package app.popup;

import com.valnonix.chainge.android.R;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.valnonix.chainge.android.view.draglayout.CHNGDragLayout;

public class BasePopupWindow extends PopupWindow {
	
	private CHNGDragLayout dragLayout;
	protected Context context;
	WindowManager.LayoutParams windowParams;

	protected boolean canDismissOnDrag() {
		return true;
	}

	protected void initDragLayout(View contentView) {
		// The content view must contain this container; dismiss calls reset on it, so
		// initDragLayout has to run first.
		dragLayout = contentView.findViewById(R.id.bottomPopupContainer);



		// 设置关闭监听
		dragLayout.setOnCloseListener(new PopupDimListener(this));
		
		canDismissOnDrag();
	}

	/**
	 * 设置背景变暗效果
	 */
	protected void dimBackground() {
		if (!isShowing()) return;
		if (windowParams == null) {
			// Cached once; context must be an Activity or the cast fails.
			windowParams = ((Activity) context).getWindow().getAttributes();
		}
		windowParams.alpha = 0.2f;
		((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		((Activity) context).getWindow().setAttributes(windowParams);

		// Undoes the dim on any later dismiss, replacing any dismiss listener set earlier.
		setOnDismissListener(this::restoreWindowAlpha);
	}

	/**
	 * 恢复窗口透明度
	 */
	protected void restoreWindowAlpha() {
		// Nothing was dimmed, so there is nothing to restore.
		if (windowParams == null) return;
		windowParams.alpha = 1.0f;
		((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		((Activity) context).getWindow().setAttributes(windowParams);
	}

	@Override
	public void dismiss() {
		dragLayout.reset();
		super.dismiss();
	}

	public void onOutsideClick(View anchorView) {
		dragLayout.open();
	}

}
