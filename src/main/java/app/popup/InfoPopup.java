/*
 * Shows a centred popup with an amount line, a balance line and a confirm button that dismisses
 * it. Call setInfo to fill the text lines at any time after construction. show() places the popup,
 * and 200 ms later it dims the host window and installs a DismissRestorer that undoes the dimming
 * on dismiss. The context must be an Activity for the window casts to work.
 */
package app.popup;

import com.valnonix.chainge.android.R;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import app.util.AppUtils;

public class InfoPopup extends PopupWindow implements View.OnClickListener {
    private View contentView;
    private TextView amountText;
    private TextView balanceText;
    private TextView confirmButton;
    Context context;

    public InfoPopup(Context context) {
        this.context = context;
        initView(context);
    }

    /**
     * Changes the window's own attributes object to 0.2 alpha and hands that same object to
     * DismissRestorer for the later reset.
     */
    private void dimBackground() {
        // Guards the delayed call: a popup closed before the 200 ms delay ends leaves the window
        // undimmed and installs no restorer.
        if (!isShowing()) return;
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.2f;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(lp);

        setOnDismissListener(new DismissRestorer(this, lp));
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.pay_slip_popup, null);
        amountText = contentView.findViewById(R.id.tv_amount);
        balanceText = contentView.findViewById(R.id.tv_balance);
        confirmButton = contentView.findViewById(R.id.tv_confirm);
        bindListeners();
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.BottomSheetAnimation);
    }

    public void show(View anchor){
        // Unlike the other popups, this one is centred on the screen, not placed at the bottom.
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
        // The delay is posted on the calling thread's Looper.
        new Handler().postDelayed(this::dimAfterShow, 200);
    }

    /**
     * nextDueDate is read only when balanceStr is non-empty and is not checked itself.
     */
    public void setInfo(String amountStr,String balanceStr,String nextDueDate) {

        // TextUtils.isEmpty treats null and "" alike, so either shows "N/A". Any other value goes
        // through AppUtils.formatTwoDecimals into the amount_info string with "$" as its first
        // argument.
        amountText.setText(TextUtils.isEmpty(amountStr) ? "N/A" : context.getString(R.string.amount_info, "$", AppUtils.formatTwoDecimals(amountStr)));
        // The balance goes through AppUtils.formatGroupedNumber and is combined with nextDueDate
        // in the balance_info string.
        balanceText.setText(TextUtils.isEmpty(balanceStr) ? "N/A" : context.getString(R.string.balance_info, AppUtils.formatGroupedNumber(balanceStr), nextDueDate));
    }

    private void dimAfterShow(){
        dimBackground();
    }

    @Override
    public void onClick(View v) {
    }

    private void onConfirmClick(View v) {
        dismiss();
    }

    private void bindListeners() {
        // The confirm button uses a method reference, so its clicks never reach onClick(View).
        confirmButton.setOnClickListener(this::onConfirmClick);
    }
}
