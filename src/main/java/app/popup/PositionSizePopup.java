/*
 * Shows a centered popup with a position's average price and quantity, and a close label that
 * dismisses it. show places it at the center of the parent and dims the activity window 200 ms
 * later if it is still open. At that point a PopupDismissListener is registered with this popup
 * and the changed window attributes. bind fills the two text views independently and falls back to
 * N/A for empty inputs.
 */
package app.popup;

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


import com.valnonix.chainge.android.R;
import app.util.AppUtils;

public class PositionSizePopup extends PopupWindow implements View.OnClickListener {

    /**
     * Must be an Activity, because dimBackground casts it for its window.
     */
    Context context;

    private View contentView;
    private TextView detailText;
    private TextView priceText;
    private TextView closeText;

    public PositionSizePopup(Context context) {
        this.context = context;
        initViews(context);
    }

    /**
     * Same dimming as the bottom sheet: 20% alpha plus dim-behind, skipped if the popup was
     * already dismissed.
     */
    private void dimBackground() {
        if (!isShowing()) return;
        WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
        attributes.alpha = 0.2f;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(attributes);

        setOnDismissListener(new PopupDismissListener(this, attributes));
    }

    private void initViews(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_detail_price2, null);
        priceText = contentView.findViewById(R.id.tv_price);
        detailText = contentView.findViewById(R.id.tv_price_detail);
        closeText = contentView.findViewById(R.id.tv_close);

        setupListeners();

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);

        setFocusable(true);
        // Unlike the bottom sheet, touching outside closes this popup.
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popup_anim_style);

    }

    public void show(View parentView) {
        showAtLocation(parentView, Gravity.CENTER, 0, 0);
        new Handler().postDelayed(() -> dimAfterShow(), 200);
    }

    /**
     * Each input is checked separately. A null or empty averagePrice shows "N/A" for the price,
     * and an empty quantity shows "N/A" for the detail. symbol is passed through unchecked.
     */
    public void bind(String averagePrice, String quantity, String symbol) {

        priceText.setText(TextUtils.isEmpty(averagePrice) ? "N/A" : context.getString(R.string.text_amount_symbol, "$", AppUtils.formatWeiWithCommas(averagePrice)));
        detailText.setText(!TextUtils.isEmpty(quantity) ? context.getString(R.string.popup_price_detail, AppUtils.formatGroupedNumber(quantity), symbol) : "N/A");
    }

    private void dimAfterShow() {
        dimBackground();
    }

    @Override
    public void onClick(View v) {

    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    private void setupListeners() {
        // The close label uses its own lambda rather than this class's onClick.
        closeText.setOnClickListener(v -> onCloseClicked(v));
    }

}
