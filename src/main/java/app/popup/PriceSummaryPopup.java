/*
 * Shows a centered popup with a reserve difference and a total, and dims the window behind it
 * while it is open. Callers bind the text with bindDetails and then call show. Show dims 200 ms
 * later and, if the popup is still showing, sets an inline dismiss listener that undoes the dim.
 * Signs are stripped from the inputs and shown through wording, prefix and colour.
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

public class PriceSummaryPopup extends PopupWindow implements View.OnClickListener {

    private TextView amountView, changeView, closeButton;
    private View root;
    private Context context;

    public PriceSummaryPopup(Context context) {
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {

        // This layout's statusView and totalView ids are held here as amountView and changeView.
        root = LayoutInflater.from(context).inflate(R.layout.price_detail_popup2, null);
        amountView = root.findViewById(R.id.statusView);
        changeView = root.findViewById(R.id.totalView);
        closeButton = root.findViewById(R.id.closeButton);

        bindCloseListener();

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation);
    }

    public void show(View view) {
        showAtLocation(view, Gravity.CENTER, 0, 0);
        new Handler().postDelayed(this::dimDelayed, 200);

    }

    public void bindDetails(String amount ,  String total,
                            String outerTradeValue) {

        // An empty amount or total ends binding early. With an empty total, amountView is also
        // left unwritten.
        if (TextUtils.isEmpty(amount)) {
            amountView.setText("N/A");
            return;
        }

        if (TextUtils.isEmpty(total)) {
            changeView.setText("N/A");
            return;
        }

        boolean isMinusStatus = amount.contains("-");
        boolean isPlusOuter = TextUtils.equals(outerTradeValue, "true");

        String statusAmount = AppUtils.formatTwoDecimals(amount.replaceAll("\\+", "")
                .replaceAll("-", ""));
        String statusAmountDecimal = context.getString(R.string.amount_trade
                , "$", AppUtils.formatTwoDecimals(statusAmount));
        // A non-negative amount uses the primary colour here, not green.
        amountView.setTextColor(isMinusStatus ? context.getColor(R.color.colorRed) :
                context.getColor(R.color.colorPrimary));
        amountView.setText(isMinusStatus ?
                context.getString(R.string.amount_lower_trade_reserve, statusAmountDecimal) :
                context.getString(R.string.amount_higher_trade_reserve, statusAmountDecimal));

        boolean isMinusTotal = total.contains("-");
        String totalAmount = AppUtils.formatTwoDecimals(total.replaceAll("\\+", "")
                .replaceAll("-", ""));

        // The total reads "+$" in the primary colour only when neither input contains '-' and
        // outerTradeValue equals "true". Otherwise it reads "-$" in red. For example, amount "-3",
        // total "10" and outer "true" give "-$", because the amount's sign decides the result.
        String totalAmountDecimal = (isMinusTotal || isMinusStatus || !isPlusOuter) ?

                context.getString(R.string.amount_trade, "-$",
                        AppUtils.formatGroupedNumber(totalAmount)) :
                context.getString(R.string.amount_trade, "+$",
                        AppUtils.formatGroupedNumber(totalAmount));
        changeView.setTextColor(isMinusTotal || isMinusStatus || !isPlusOuter ?
                context.getColor(R.color.colorRed) : context.getColor(R.color.colorPrimary));
        changeView.setText(totalAmountDecimal);


    }

    private void dimDelayed() {
        dimBackground();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void dimBackground() {
        // Skips dimming if the popup closed within the 200 ms delay, so no restore listener is set
        // either.
        if (!isShowing()) return;
        // The context must be an Activity, and the lambda below captures this attributes object to
        // reset its alpha later.
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = 0.2f;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(params);
        // Restores the full window opacity once the popup is dismissed
        setOnDismissListener(() -> {
            params.alpha = 1.0f;
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((Activity) context).getWindow().setAttributes(params);
        });
    }

    private void bindCloseListener() {
        closeButton.setOnClickListener(this::onCloseClick);
    }


    @Override
    public void onClick(View view) {

    }
}
