/*
 * Shows one total-wealth row: a title, a dollar amount and, on the row with index 1, a hide or
 * show icon. For index 1 it either masks the amount or adds the NEXA balance, priced at the
 * application's current NEXA price, to the USD value. Other rows show an abbreviated USD value.
 * Taps on the balance area and on the action area go to the RegionActionListener as confirm and
 * cancel.
 */
package app.adapter;

import app.ui.holder.BaseItemHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.TotalWealthModel;
import app.util.AppUtils;

public class TotalWealthHolder extends BaseItemHolder<TotalWealthModel> {
    public RegionActionListener listener;
    private TextView valueText;
    private TextView titleText;
    private LinearLayout balanceLayout;
    private LinearLayout actionLayout;
    private Context context;
    private ImageView hideIcon;

    /**
     * Taps on the action area are reported as a cancel.
     */
    private void onActionClick(View view) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Taps on the balance area are reported as a confirm.
     */
    private void onBalanceClick(View parent) {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    public void bind(TotalWealthModel model) {
        // Only the index 1 row has the hide toggle; its image shows the hidden state only when
        // assets are hidden.
        hideIcon.setVisibility(model.getIndex() == 1 ? View.VISIBLE : View.GONE);
        hideIcon.setImageResource(model.getIndex() == 1 && model.isHideAsset() ? R.drawable.icons_hide : R.drawable.icons_show);
        titleText.setText(model.getTitle());
        if (model.getIndex() == 1 && model.isHideAsset()) {
            valueText.setText("* * * * *");
        } else if (model.getIndex() == 1) {
            // Row 1 adds the priced NEXA balance to the USD value
            try {
                String nValue = AppUtils.getNexaBalance();
                String dPrice = FusionApplication.getInstance().getNexaPrice();
                // Without a positive price the NEXA part counts as zero; for example, a balance of
                // 2 at price 0.5 adds 1 to a USD value of 10, giving 11 before grouping.
                String dValue = AppUtils.isPositiveNumber(dPrice) ? AppUtils.formatTwoDecimals(AppUtils.multiplyDecimal(nValue, dPrice)) : defaultValue();
                String total = AppUtils.addDecimal(defaultValue(), AppUtils.addDecimal(dValue, model.getUsdValue()));
                total = "$" + AppUtils.formatWithGrouping(total);
                valueText.setText(total);
            } catch (Exception ex) {
                String total = "$" + AppUtils.formatWithGrouping(model.getUsdValue());
                valueText.setText(total);
                ex.printStackTrace();
            }
        } else {
            // Rows other than index 1 are never masked, even when assets are hidden.
            String title = "$" + AppUtils.abbreviateAmount(model.getUsdValue());
            valueText.setText(title);
        }
    }

    @Override
    protected void initViews(View parent) {
        balanceLayout = parent.findViewById(R.id.layout_balance_view);
        hideIcon = parent.findViewById(R.id.icon_hide);
        titleText = parent.findViewById(R.id.text_currency_name);
        valueText = parent.findViewById(R.id.text_balance_value);
        actionLayout = parent.findViewById(R.id.layout_region_action);

        balanceLayout.setOnClickListener(this::onBalanceClick);
        actionLayout.setOnClickListener(this::onActionClick);
    }

    public TotalWealthHolder(View itemView) {
        super(itemView);
    }

    /**
     * Zero is the neutral starting value for the sums above and the NEXA value when no price is
     * available.
     */
    private String defaultValue() {
        return "0";
    }

    public void setListener(RegionActionListener listener) {
        this.listener = listener;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
