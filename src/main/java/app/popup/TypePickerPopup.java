/*
 * Shows a full-screen popup with one of four option panels under a matching icon and title.
 * setOption uses optionId to choose the icon, the drawable drawn left of the title and the title
 * text, and it shows only the panel whose index equals optionId. onOutsideClick shows the window
 * at the bottom, scrolls back to the top, and 200 ms later calls restoreWindowAlpha through
 * hideDetails. The only click it handles is on the dismiss area.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.valnonix.chainge.android.R;

/**
 * 类型选择弹窗
 */
public class TypePickerPopup extends BasePopupWindow implements View.OnClickListener{
    private RelativeLayout dismissArea;
    private NestedScrollView scrollView;
    private LinearLayout optionLayout0, optionLayout3, optionLayout1, optionLayout2;
    private ImageView iconView;
    private TextView titleText;
    /**
     * initViews inflates into a local of the same name and copies it into this field afterwards.
     */
    private View contentView;
    public TypePickerPopup(Context context) {
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_option_selector, null);
        scrollView = contentView.findViewById(R.id.nested_scrollView);
        dismissArea = contentView.findViewById(R.id.area_dismiss);
        iconView = contentView.findViewById(R.id.ic_option);
        titleText = contentView.findViewById(R.id.option_title);
        optionLayout0 = contentView.findViewById(R.id.option_layout_0);
        optionLayout1 = contentView.findViewById(R.id.option_layout_1);
        optionLayout2 = contentView.findViewById(R.id.option_layout_2);
        optionLayout3 = contentView.findViewById(R.id.option_layout_3);
        bindClickListeners();

        this.contentView = contentView;
        setContentView(contentView);
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(null);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.fade_popup_anim);

        initDragLayout(contentView);
    }

    /**
     * Ids 1, 2 and 3 choose holdings, open orders and summary, and any other value, including 0,
     * falls through to the history icon, drawable and title. Panels follow a different rule: only
     * the panel with that exact id is shown. So optionId 0 shows panel 0 under a history header,
     * and an id such as 5 hides all four panels.
     */
    public void setOption(int optionId){
        int iconRes = optionId == 1 ? R.mipmap.info_holdings : optionId == 2 ? R.mipmap.info_open :
                optionId == 3 ? R.mipmap.info_summary : R.mipmap.info_history;
        int titleColor = optionId == 1 ? R.drawable.stroke_positions_btn : optionId == 2 ? R.drawable.stroke_open_btn :
                optionId == 3 ? R.drawable.stroke_summary_btn : R.drawable.stroke_history_btn;
        int titleRes = optionId == 1 ? R.string.holdings : optionId == 2 ? R.string.open_orders :
                optionId == 3 ? R.string.summary : R.string.history;

        iconView.setImageResource(iconRes);
        // The bounds have to be set to the intrinsic size, because setCompoundDrawables, unlike
        // its WithIntrinsicBounds variant, uses the bounds already on the drawable.
        Drawable drawableLeft = context.getDrawable(titleColor);
        drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
        titleText.setCompoundDrawables(drawableLeft, null, null, null);
        titleText.setText(titleRes);

        optionLayout0.setVisibility(optionId == 0 ? View.VISIBLE : View.GONE);
        optionLayout1.setVisibility(optionId == 1 ? View.VISIBLE : View.GONE);
        optionLayout2.setVisibility(optionId == 2 ? View.VISIBLE : View.GONE);
        optionLayout3.setVisibility(optionId == 3 ? View.VISIBLE : View.GONE);
    }
    @Override
    public void onOutsideClick(View v){
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // Scrolling to the top means each showing starts at the top of the panel.
        scrollView.fullScroll(View.FOCUS_UP);
        // The Handler binds to the calling thread's Looper, and hideDetails runs 200 ms after the
        // window is shown.
        new Handler().postDelayed(() -> {
            hideDetails();
        }, 200);
        super.onOutsideClick(v);
    }

    @Override
    public void onClick(View view) {
        if(view == dismissArea){
            dismiss();
        }
    }

    private void hideDetails(){
        restoreWindowAlpha();
    }

    private void bindClickListeners() {
        // Only the dismiss area gets a listener, so onClick never sees any other view.
        dismissArea.setOnClickListener(this);
    }

}
