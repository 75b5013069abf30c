/*
 * Bottom popup that shows one trade: a title, a dollar amount, the current user's avatar, the
 * other party's avatar and up to three action options. setTradeInfo fills these in and makes
 * options visible based on the sender flag and the status code. A tapped option reports its number
 * (1 to 3), together with the stored trade code, to a TradeOptionListener and then closes the
 * popup. show places the window at the bottom and, 200 ms later, dims the hosting Activity's
 * window. The DimRestoreDismissListener installed at that point resets the alpha and clears
 * FLAG_DIM_BEHIND on dismiss.
 */
package app.popup;

import app.util.ImageLoadUtils;

import android.app.Activity;
import android.content.Context;
import android.me.com.appbase.BaseActivity;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.view.CircleImageView;
import app.util.AppUtils;

public class TradeDetailPopup extends PopupWindow implements View.OnClickListener {

    private View rootView;
    private TradeOptionListener optionListener;

    // UI控件
    private LinearLayout rootLayout;
    private CircleImageView userAvatar;      // 当前用户头像
    private CircleImageView otherAvatar;     // 交易方头像
    private TextView titleText;              // 交易标题
    private TextView amountText;             // 交易金额
    private RelativeLayout option1;          // 选项1
    private RelativeLayout option2;          // 选项2
    private RelativeLayout option3;          // 选项3
    private LinearLayout optionsLayout;      // 选项容器
    private TextView detailText;
    /**
     * Set by setTradeInfo and passed back in every option callback; it stays 0 if setTradeInfo was
     * never called.
     */
    private int tradeCode;
    /**
     * Package-private because DimRestoreDismissListener reads it to reach the Activity window. It
     * must be an Activity, and a BaseActivity for the avatar loads in setTradeInfo.
     */
    Context context;

    public TradeDetailPopup(Context context) {
        this.context=context;
        initView(context);
    }

    // 功能描述：设置背景变暗
    private void dimBackground() {
        // Skips the dim if the popup was dismissed during the 200 ms delay, so no restore listener
        // is set and the window is left untouched.
        if (!isShowing()) return;
        // 获取窗口的布局参数
        WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
        // 设置透明度（0.0f - 1.0f，值越小越暗）
        layoutParams.alpha = 0.2f; // 透明度，值越小越暗

        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(layoutParams);
        // 设置PopupWindow消失时恢复背景
        setOnDismissListener(new DimRestoreDismissListener(this, layoutParams));
    }

    private void initView(Context context) {
        // 加载布局
        rootView = LayoutInflater.from(context).inflate(R.layout.popup_trade_detail, null);

        // 初始化控件
        rootLayout = rootView.findViewById(R.id.ll_root);
        userAvatar = rootView.findViewById(R.id.iv_user_avatar);
        otherAvatar = rootView.findViewById(R.id.iv_other_avatar);
        titleText = rootView.findViewById(R.id.tv_title);
        amountText = rootView.findViewById(R.id.tv_amount);
        detailText = rootView.findViewById(R.id.tv_detail);
        option1 = rootView.findViewById(R.id.rl_option_1);
        option2 = rootView.findViewById(R.id.rl_option_2);
        option3 = rootView.findViewById(R.id.rl_refuse);
        optionsLayout = rootView.findViewById(R.id.ll_options);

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
    }

    private void bindListeners() {
        // A click on the root layout dismisses. A tap on an option is taken by that option's own
        // listener instead.
        rootLayout.setOnClickListener(this);
        option1.setOnClickListener(this);
        option2.setOnClickListener(this);
        option3.setOnClickListener(this);
    }

    // 功能描述：显示弹窗
    // 参数：anchor - 锚点视图
    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);


        // 延迟200毫秒后变暗背景
        new Handler().postDelayed(this::dimBackgroundDelayed, 200);
    }

    // 功能描述：设置交易信息
    // 参数：isSender - 是否为发送方
    // 参数：status - 交易状态，决定显示哪些选项
    public void setTradeInfo(int trterCode, boolean isSender,
                             String title, String targetAvatar, String amount,
                             int status) {
        this.tradeCode=trterCode;
        // 2. 设置交易标题
        titleText.setText(title);

        // The amount string is grouped by AppUtils.formatGroupedNumber and placed after a fixed
        // "$" sign through the amount_format_with_sign pattern.
        amountText.setText(context.getString(
                R.string.amount_format_with_sign,
                "$",
                AppUtils.formatGroupedNumber(amount)
        ));

        // 4. 加载用户头像

        String headimg= FusionApplication.getInstance().getImageUrl();

        ImageLoadUtils.loadImageMedium((BaseActivity) context,headimg, userAvatar, R.drawable.user_center_user_default);

        // 5. 加载交易方头像
        ImageLoadUtils.loadImageMedium((BaseActivity) context,targetAvatar, otherAvatar, R.drawable.user_center_user_default);
        // Options are only ever switched to VISIBLE here, never hidden, so visibility comes from
        // the layout's initial state plus every earlier call on this instance. A sender with
        // status 0 or 1 gets option 2, and a sender with status 2 gets options 1 and 2. A receiver
        // with status 4 or 9 gets option 3. For example, a receiver with status 2 changes nothing.
        if (isSender) {
            if(status==0||status==1) {
                option2.setVisibility(View.VISIBLE);
            }
            if (status==2){
                option2.setVisibility(View.VISIBLE);
                option1.setVisibility(View.VISIBLE);
            }
        }else{

            if (status==4||status==9){
                option3.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public void onClick(View v) {
        // Option numbers 1, 2 and 3 follow the fields option1 to option3, with option3 bound to
        // rl_refuse. The listener is optional, and dismiss follows in each case.
        if (v == rootLayout) {
            dismiss();
        } else if (v == option1) {
            if (optionListener != null) {
                optionListener.onOptionSelected(1, tradeCode);
            }
            dismiss();
        } else if (v == option2) {
            if (optionListener != null) {
                optionListener.onOptionSelected(2, tradeCode);
            }
            dismiss();
        } else if (v == option3) {
            if (optionListener != null) {
                optionListener.onOptionSelected(3, tradeCode);
            }
            dismiss();
        }
    }

    private void dimBackgroundDelayed() {
        dimBackground();
    }



    // 功能描述：设置选项回调监听器
    public void setOptionListener(TradeOptionListener listener) {
        this.optionListener = listener;
    }
}
