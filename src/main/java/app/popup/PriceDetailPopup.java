/*
 * Shows a centered, full-width popup with a trade's amounts and dims the window behind it while it
 * is open. Callers fill the views with bindDetails and then call show. Dimming is posted 200 ms
 * after show, and only then is a PriceDetailDismissListener installed to undo it. Signs are
 * stripped from the amount strings and expressed through wording, prefix and colour instead. The
 * context must be an Activity.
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

public class PriceDetailPopup extends PopupWindow implements View.OnClickListener{


    private TextView amountView , labelView , statusView , primaryView , secondaryView
            , totalView , closeButton;
    private View root;

    /**
     * Package-visible so that PriceDetailDismissListener can reach the Activity window through it.
     */
    Context context;

    public PriceDetailPopup(Context context) {
        this.context = context;
        initViews(context);
    }


    private void initViews(Context context) {

        root = LayoutInflater.from(context).inflate(R.layout.price_detail_popup, null);
        amountView = root.findViewById(R.id.amountView);
        labelView = root.findViewById(R.id.labelView);
        statusView = root.findViewById(R.id.statusView);
        primaryView = root.findViewById(R.id.primaryView);
        secondaryView = root.findViewById(R.id.secondaryView);
        totalView = root.findViewById(R.id.totalView);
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

    public void show(View view){
        showAtLocation(view, Gravity.CENTER, 0, 0);
        // A no-argument Handler binds to the calling thread's Looper, so show must be called on a
        // thread that has one.
        new Handler().postDelayed(this::dimDelayed, 200);

    }

    public void bindDetails(String amount , String status , String primary , String secondary
            , String total , String outerTradeValue){
        amountView.setText(TextUtils.isEmpty(amount)? "N/A" : context.getString(R.string.amount_trade
                        , "$" , amount));

        // Returning here leaves the status colour and the primary, secondary and total views with
        // their previous text.
        if (TextUtils.isEmpty(status)){
            statusView.setText("N/A");
            return;
        }

        // With an empty total, the status view has not been written yet, so only the amount and
        // total views change.
        if (TextUtils.isEmpty(total)){
            totalView.setText("N/A");
            return;
        }

        // The sign is read before it is stripped. For example, status "-12.5" sets isMinusStatus,
        // sends "12.5" to formatTwoDecimals, and shows the result in red with the lower-reserve
        // wording.
        boolean isMinusStatus = status.contains("-");
        String statusAmount = AppUtils.formatTwoDecimals(status.replaceAll("\\+", "").replaceAll("-", ""));
        String statusAmountDecimal = context.getString(R.string.amount_trade
                , "$" , AppUtils.formatTwoDecimals(statusAmount));
        statusView.setTextColor(isMinusStatus ? context.getColor(R.color.colorRed) : context.getColor(R.color.colorGreen));
        statusView.setText(isMinusStatus?
                context.getString(R.string.amount_lower_trade_reserve , statusAmountDecimal) :
                context.getString(R.string.amount_higher_trade_reserve , statusAmountDecimal));

        String primaryAmount = TextUtils.isEmpty(primary)?
                "N/A" : AppUtils.formatTwoDecimals(primary.replaceAll("\\+", "").replaceAll("-", ""));
        // When present, primary and secondary always get a "-$" prefix, whatever sign the input
        // had.
        String primaryAmountDecimal = TextUtils.isEmpty(primary)?
                "N/A" :  context.getString(R.string.amount_trade , "-$" ,
                AppUtils.formatGroupedNumber(primaryAmount));
        primaryView.setText(primaryAmountDecimal);

        String secondaryAmount = TextUtils.isEmpty(secondary)?
                "N/A" : AppUtils.formatTwoDecimals(secondary.replaceAll("\\+", "").replaceAll("-", ""));
        String secondaryAmountDecimal = TextUtils.isEmpty(secondary)?
                "N/A" :  context.getString(R.string.amount_trade , "-$" ,
                AppUtils.formatGroupedNumber(secondaryAmount));
        secondaryView.setText(secondaryAmountDecimal);

        boolean isPlusOuter = TextUtils.equals(outerTradeValue , "true");
        boolean isMinusTotal = total.contains("-");
        String totalAmount = AppUtils.formatTwoDecimals(total.replaceAll("\\+", "").replaceAll("-", ""));
        // The total shows "+$" in the primary colour only when neither total nor status contains
        // '-' and outerTradeValue is exactly "true". For example, total "40", status "5" and outer
        // "true" give "+$", while the same values with outer null give "-$" in red.
        String totalAmountDecimal = (isMinusTotal || isMinusStatus || !isPlusOuter)?
                context.getString(R.string.amount_trade , "-$" ,
                        AppUtils.formatGroupedNumber(totalAmount)) :
                context.getString(R.string.amount_trade , "+$" ,
                        AppUtils.formatGroupedNumber(totalAmount));
        totalView.setTextColor(isMinusTotal || isMinusStatus || !isPlusOuter ?
                context.getColor(R.color.colorRed) : context.getColor(R.color.colorPrimary));
        totalView.setText(totalAmountDecimal);


    }

    private void dimDelayed(){
        dimBackground();
    }

    private void onCloseClick(View v){
        dismiss();
    }

    /**
     * If the popup was dismissed during the 200 ms delay, this returns early, so there is nothing
     * to restore and no listener is set.
     */
    private void dimBackground(){
        if (!isShowing()) return;
        // The dismiss listener keeps this same attributes object and later resets its alpha to
        // 1.0.
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = 0.2f;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(params);
        setOnDismissListener(new PriceDetailDismissListener(this , params));
    }

    private void bindCloseListener(){
        closeButton.setOnClickListener(this::onCloseClick);
    }


    @Override
    public void onClick(View view) {

    }
}
