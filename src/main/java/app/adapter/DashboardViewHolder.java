/*
 * Displays one DaoDashboardModel row: initViews looks up the title, remark and value text views
 * from the item view, and bind writes the model's title, formatted value and remark into them.
 * bind relies on initViews having run first, since it writes into the fields initViews sets.
 */
package app.adapter;

import app.ui.holder.BaseItemHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.DaoDashboardModel;
import app.util.AppUtils;


public class DashboardViewHolder extends BaseItemHolder<DaoDashboardModel> {
    private Context context;
    private TextView titleText;
    private TextView valueText;
    private TextView remarkText;

    public DashboardViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initViews(View itemView) {
        titleText = itemView.findViewById(R.id.dao_title);
        remarkText = itemView.findViewById(R.id.dao_remark);
        valueText = itemView.findViewById(R.id.dao_show_value);

    }

    @Override
    public void bind(DaoDashboardModel daoProtocol) {
        // Assign title
        titleText.setText(daoProtocol.getTitle());

        // Assign value
        String showVal = daoProtocol.getShowVal();
        // Only a value that AppUtils.isPositiveNumber accepts gets a dollar sign and small-price
        // formatting. Anything that check rejects shows N/A instead.
        String formattedVal = AppUtils.isPositiveNumber(showVal) ? "$" + AppUtils.formatSmallPrice(showVal) : "N/A";
        valueText.setText(formattedVal);

        // Assign remark
        String remark = daoProtocol.getRemark();
        remarkText.setText(remark);
    }

    public void setContext(Context context){
        this.context = context;
    }
}
