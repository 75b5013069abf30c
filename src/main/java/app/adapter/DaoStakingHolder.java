/*
 * Shows one staking entry as an icon, a title and an amount, with the view lookups done in
 * initViews through BaseItemHolder. The amount is formatted into the app's staking-amount string
 * only when AppUtils.isPositiveNumber accepts it; otherwise the row reads N/A.
 */
package app.adapter;

import app.ui.holder.BaseItemHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.DaoStakingModel;
import app.util.AppUtils;


public class DaoStakingHolder extends BaseItemHolder<DaoStakingModel> {

    private ImageView iconView;
    private TextView titleView, amountView;
    private Context context;

    public DaoStakingHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Must be called before bind whenever the amount can pass the check, because bind reads the
     * string resource through this context.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void initViews(android.view.View itemView) {
        iconView = (ImageView) itemView.findViewById(R.id.ImgViewLogo);
        titleView = (TextView) itemView.findViewById(R.id.TextViewTitle);
        amountView = (TextView) itemView.findViewById(R.id.TextViewAmount);
    }

    @Override
    public void bind(DaoStakingModel model) {
        iconView.setImageResource(model.getIconID());
        titleView.setText(model.getTitle());

        String amount = model.getAmount();
        // Example: an amount the check rejects gives "N/A" without touching the context. An
        // accepted amount goes through formatSmallPrice and is placed with the XCHNG unit into
        // text_staking_amount.
        String amountText = AppUtils.isPositiveNumber(amount) ? context.getString(R.string.text_staking_amount, AppUtils.formatSmallPrice(amount), "XCHNG") : "N/A";
        amountView.setText(amountText);
    }
}
