/*
 * Bottom-sliding prompt that shows a wallet-related message with two tappable areas: one asks the
 * SolutionUrlCallback to open a solution and then closes, the other only closes. The host calls
 * setMessageType to pick the text, then show. show places the window at the bottom and, 200 ms
 * later, dims the hosting Activity's window by setting its alpha to 0.2 and adding
 * FLAG_DIM_BEHIND. The dim step also installs a dismiss listener that writes alpha 1.0 back into
 * the same params object and clears the flag, so each applied dim is undone by the next dismiss.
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.R;

// 功能描述：底部滑出的解决方案提示弹窗
public class TipPopup extends PopupWindow implements View.OnClickListener {

    private View rootView;
    private SolutionUrlCallback callback;
    /**
     * Must be an Activity, because the dim and restore code casts it to read and write the window
     * attributes.
     */
    private Context context;

    // UI控件
    private RelativeLayout solutionArea;    // 解决方案区域
    private RelativeLayout dismissArea;     // 关闭区域
    private TextView messageText;           // 错误信息文本

    public TipPopup(Context context) {
        this.context = context;
        initView(context);
    }

    // 功能描述：背景变暗
    private void dimBackground() {
        // The dim runs 200 ms after show. If the popup was closed in that gap, this returns early,
        // so no dim is applied and no restore listener is needed.
        if (!isShowing()) return;
        // 获取窗口的布局参数
        WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
        // 设置透明度（0.0f - 1.0f，值越小越暗）
        layoutParams.alpha = 0.2f; // 透明度，值越小越暗

        // 添加FLAG_DIM_BEHIND标志
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(layoutParams);

        // 设置PopupWindow消失时恢复背景
        setOnDismissListener(() -> restoreWindowAlpha(layoutParams));
    }

    // 功能描述：恢复窗口透明度
    private void restoreWindowAlpha(WindowManager.LayoutParams layoutParams) {
        // This changes the same params object that was captured at dim time. FLAG_DIM_BEHIND is
        // cleared.
        layoutParams.alpha = 1.0f; // 恢复正常透明度
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(layoutParams);
    }


    private void initView(Context context) {
        // 加载布局
        rootView = LayoutInflater.from(context).inflate(R.layout.popup_solution, null);

        // 初始化控件
        solutionArea = rootView.findViewById(R.id.rl_solution);
        dismissArea = rootView.findViewById(R.id.rl_item);
        messageText = rootView.findViewById(R.id.tv_sign_in_sign_up);

        // 设置监听器
        bindListeners();

        setContentView(rootView);

        // 设置窗口属性
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        setFocusable(true);
        // Outside touches do not close this popup. Only the two areas handled in onClick dismiss
        // it.
        setOutsideTouchable(false);

        // 设置动画
        setAnimationStyle(R.style.BottomPopupAnimation);
    }

    private void bindListeners() {
        solutionArea.setOnClickListener(this);
        dismissArea.setOnClickListener(this);
    }

    // 功能描述：显示弹窗
    // 参数：anchor - 锚点视图
    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);

        // 延迟200毫秒后变暗背景
        new Handler().postDelayed(this::dimBackgroundDelayed, 200);
    }

    // 功能描述：设置错误消息类型
    // 参数：messageType - 消息类型（2、3或其他）
    public void setMessageType(int messageType) {
        String message;

        // Type 2 gives the wallet-doesn't-exist text. Type 3 joins that text and the not-unlocked
        // text with no separator. Any other value, for example 0 or 5, gives the not-unlocked text
        // alone.
        switch (messageType) {
            case 2:
                // 钱包不存在
                message = context.getString(R.string.str_wallet_doesnt_exist);
                break;
            case 3:
                message = context.getString(R.string.str_wallet_doesnt_exist)+context.getString(R.string.str_wallet_not_unlocked);
                break;
            default:
                message = context.getString(R.string.str_wallet_not_unlocked); // 其他类型
                break;
        }

        // The chosen message becomes the format argument of str_ensure_service, and the result
        // replaces whatever text the label held before.
        messageText.setText(context.getString(R.string.str_ensure_service,message));
    }

    @Override
    public void onClick(View v) {
        if (v == dismissArea) {
            dismiss();
        } else if (v == solutionArea) {
            // 通知回调
            if (callback != null) callback.onOpenSolutionUrl();
            // The callback, if set, runs before dismiss, so it fires while the popup is still
            // showing.
            dismiss();
        }
    }

    // 功能描述：延迟变暗背景
    private void dimBackgroundDelayed() {
        dimBackground();
    }

    // 功能描述：设置回调
    public void setCallback(SolutionUrlCallback callback) {
        this.callback = callback;
    }
}
