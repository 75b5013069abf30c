/*
 * Bottom-anchored menu popup with four tappable rows that reports the chosen row number (1 to 4)
 * to an ActionMenuListener and then closes. The constructor inflates the layout, wires the clicks
 * and configures the window. onOutsideClick shows the popup at the bottom of the anchor's window
 * and, 200 ms later, calls the inherited dimBackground. Every row click and every tap on the
 * container ends in dismiss. A row click first notifies the listener if one is set.
 */
package app.popup;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valnonix.chainge.android.R;

// 功能描述：底部弹出的操作菜单，包含四个选项
public class ActionMenuPopup extends BasePopupWindow implements View.OnClickListener {

    private View rootView;
    private ActionMenuListener actionListener;

    // UI控件
    private LinearLayout menuContainer;
    private RelativeLayout item1;
    private RelativeLayout item2;
    private RelativeLayout item3;
    private RelativeLayout item4;

    public ActionMenuPopup(Context context) {
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // 加载布局
        rootView = LayoutInflater.from(context).inflate(R.layout.popup_action_menu, null);

        // 初始化控件
        menuContainer = rootView.findViewById(R.id.ll_root);
        // Row 1 is looked up under rl_item and the other three under numbered menu ids. onClick
        // tells the rows apart by object reference, not by id.
        item1 = rootView.findViewById(R.id.rl_item);
        item2 = rootView.findViewById(R.id.rl_menu_item_2);
        item3 = rootView.findViewById(R.id.rl_menu_item_3);
        item4 = rootView.findViewById(R.id.rl_menu_item_4);

        // 设置监听器
        bindListeners();

        setContentView(rootView);
        // 设置窗口属性
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        setFocusable(true);
        setOutsideTouchable(true);

        // 设置动画
        setAnimationStyle(R.style.BottomPopupAnimation);
        initDragLayout(rootView);
    }

    private void bindListeners() {
        item1.setOnClickListener(this);
        item2.setOnClickListener(this);
        item3.setOnClickListener(this);
        item4.setOnClickListener(this);

        // A tap on container space that no row covers dismisses without notifying the listener. A
        // tap on a row is handled by that row's own listener.
        menuContainer.setOnClickListener(v -> onRootClick(v));
    }

    // 功能描述：在底部显示弹窗
    @Override
    public void onOutsideClick(View anchor) {
        // Shows the popup at the bottom edge of the anchor's window. The dim is posted 200 ms
        // later on a Handler bound to the calling thread's looper, so this must run on a looper
        // thread such as the main thread.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // 延迟200毫秒后变暗背景
        new Handler().postDelayed(this::dimBackgroundDelayed, 200);
        super.onOutsideClick(anchor);
    }

    @Override
    public void onClick(View v) {
        // Rows are matched by reference. The listener is optional, and dismiss runs whether or not
        // one is set.
        if (v == item1) {
            if (actionListener != null) actionListener.onItemSelected(1);
            dismiss();
        } else if (v == item2) {
            if (actionListener != null) actionListener.onItemSelected(2);
            dismiss();
        } else if (v == item3) {
            if (actionListener != null) actionListener.onItemSelected(3);
            dismiss();
        } else if (v == item4) {
            if (actionListener != null) actionListener.onItemSelected(4);
            dismiss();
        }
    }

    // 功能描述：延迟变暗背景
    private void dimBackgroundDelayed() {
        dimBackground();
    }

    private void onRootClick(View view) {
        dismiss();
    }

    // 功能描述：设置回调监听器
    public void setActionListener(ActionMenuListener listener) {
        this.actionListener = listener;
    }


}
