/*
 * Full-width drop-down menu of seven rows shown just under an anchor view. Tapping any row reports
 * a type code to the listener and closes the menu.
 */
package app.popup;

import com.valnonix.chainge.android.R;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import app.util.AppUtils;


public class TypePopupWindow extends PopupWindow implements View.OnClickListener {
	
	private Context context;

	private View contentView;
	private LinearLayout allLayout;
	private LinearLayout popupLayout;
	private LinearLayout firstLayout;
	private LinearLayout secondLayout;
	private LinearLayout thirdLayout;
	private LinearLayout fourthLayout;
	private LinearLayout fifthLayout;
	private TypeSelectListener listener;

	public TypePopupWindow(Context context) {
		this.context = context;
		initContent(context);
	}
	
	
	/**
	 * 初始化弹窗内容
	 */
	private void initContent(Context context) {
		// The layout must hold all seven ids below; setupClickListeners runs right after and would
		// fail on a missing one.
		contentView = LayoutInflater.from(context).inflate(R.layout.popup_bank_select_title, null);
		allLayout = contentView.findViewById(R.id.lay_menu0);
		popupLayout = contentView.findViewById(R.id.lay_menu1);
		firstLayout = contentView.findViewById(R.id.lay_menu2);
		secondLayout = contentView.findViewById(R.id.lay_menu3);
		thirdLayout = contentView.findViewById(R.id.lay_menu4);
		fourthLayout = contentView.findViewById(R.id.lay_menu5);
		fifthLayout = contentView.findViewById(R.id.lay_menu6);
		
		// 设置点击监听器
		setupClickListeners();
		
		// 配置PopupWindow属性
		setupPopupWindow(contentView);
	}
	
	/**
	 * 设置点击监听器
	 */
	private void setupClickListeners() {
		allLayout.setOnClickListener(this);
		popupLayout.setOnClickListener(this);
		firstLayout.setOnClickListener(this);
		secondLayout.setOnClickListener(this);
		thirdLayout.setOnClickListener(this);
		fourthLayout.setOnClickListener(this);
		fifthLayout.setOnClickListener(this);
	}
	
    @Override
    public void onClick(View v) {
        if(listener != null) {
			// secondLayout gives 1 and fifthLayout gives 2. Every other row, including allLayout,
			// popupLayout, firstLayout, thirdLayout and fourthLayout, gives 0.
			int type = 0;
			if(v != firstLayout) {
				if(v == secondLayout) {
					type = 1;
				} else if(v == fifthLayout) {
					type = 2;
				}
			}
			listener.onTypeSelected(type);
		}
        // Runs whether or not a listener is set, so any row tap closes the menu.
        dismiss();
    }
	
	/**
	 * 配置PopupWindow属性
	 */
	private void setupPopupWindow(View contentView) {
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(null);
		setFocusable(true);
		setOutsideTouchable(true);
	}
	
	/**
	 * 显示在指定View下方
	 */
	public void showAsDropDownAt(View anchor) {
		// Drops the menu below the anchor, offset vertically by the pixel value dpToPx returns for
		// 1.
		showAsDropDown(anchor, 0, AppUtils.dpToPx(context, 1), Gravity.BOTTOM);
	}
	
	/**
	 * 设置选择监听器
	 */
	public void setListener(TypeSelectListener listener) {
		// Only one listener is kept and a later call replaces it. With null, taps still close the
		// menu but nothing is reported.
		this.listener = listener;
	}

	

	
}
