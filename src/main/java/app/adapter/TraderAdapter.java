/*
 * Binds each leaderboard entry into a recycled trader row, using a TraderViewHolder kept as the
 * view's tag. Rank comes from the list position, and the trader, leverage and ROI text come
 * straight from the model with no conversion.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.GMXLeaderboardModel;

public class TraderAdapter extends ArrayAdapter<GMXLeaderboardModel> {

    private Context context;

    public TraderAdapter(Context context) {
        super(context, -1);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TraderViewHolder h;
        if (null == convertView) {
            convertView = View.inflate(getContext(), R.layout.item_gmx_trader, null);
            h = new TraderViewHolder();
            h.topDivider = convertView.findViewById(R.id.view_top_divider);
            h.bottomDivider = convertView.findViewById(R.id.view_bottom_dider);
            h.avatar = convertView.findViewById(R.id.avatar);
            h.trader = convertView.findViewById(R.id.tv_address);
            h.rank = convertView.findViewById(R.id.tv_earnings_amount);
            h.roi1 = convertView.findViewById(R.id.tv_win_loss);
            h.leverage1 = convertView.findViewById(R.id.tv_volume);
            h.roi1Value = convertView.findViewById(R.id.tv_annualized);
            h.leverage2 = convertView.findViewById(R.id.tv_yield);
            h.roi2 = convertView.findViewById(R.id.tv_leveraged);
            convertView.setTag(h);
        } else {
            h = (TraderViewHolder) convertView.getTag();
        }
        // The dividers follow the same first-row and last-row rule as the position list. They are
        // reset on every bind because rows are recycled.
        h.topDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        h.bottomDivider.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);
        // There is no null check or catch here, so a null item throws out of getView.
        GMXLeaderboardModel model = getItem(position);
        h.rank.setText(context.getString(R.string.publication_position, (position + 1)));
        h.trader.setText(model.getTrader1());
        h.leverage1.setText(context.getString(R.string.text_position_price, "$", model.getLeverage1()));
        String roi1Value = context.getString(R.string.text_position_price, "$", model.getRoi1());
        // The ROI is wrapped first in the price string and then in the profit string, and it is
        // always shown in color_2EBD85, whatever its sign.
        roi1Value = context.getString(R.string.text_position_profit, roi1Value);

        h.roi1Value.setTextColor(context.getColor(R.color.color_2EBD85));
        h.roi1Value.setText(roi1Value);
        h.roi2.setText(model.getRoi2());
        h.leverage2.setText(model.getLeverage2());
        return convertView;
    }

}
