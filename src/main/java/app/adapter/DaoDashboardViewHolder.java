/*
 * Fills a dashboard card from a DaoDashboardModel with a title, a dollar value and a remark. The
 * three labels are looked up in initViews, and bind relies on them already being set. A value that
 * is not positive is shown as N/A instead of a price.
 */
package app.adapter;

import app.ui.holder.BaseItemHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;


import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.DaoDashboardModel;
import app.util.AppUtils;

public class DaoDashboardViewHolder extends BaseItemHolder<DaoDashboardModel> {

	private TextView titleLabel;
	private TextView valueLabel;
	private TextView remarkLabel;
	private Context context;

	public DaoDashboardViewHolder(@NonNull View itemView) {
		super(itemView);
	}

	@Override
	public void bind(DaoDashboardModel data) {
		titleLabel.setText(data.getTitle());
		String showVal = data.getShowVal();
		String val;
		// Only a value that isPositiveNumber accepts is passed through formatSmallPrice and
		// prefixed with "$". Anything it rejects, whether empty or otherwise, is shown as "N/A".
		if (AppUtils.isPositiveNumber(showVal)) {
			showVal = AppUtils.formatSmallPrice(showVal);
			val = "$" + showVal;
		} else
			val = "N/A";
		valueLabel.setText(val);
		String remark = data.getRemark();
		remarkLabel.setText(remark);
	}

	@Override
	protected void initViews(View itemView) {
		titleLabel = itemView.findViewById(R.id.title_label);
		valueLabel = itemView.findViewById(R.id.value_label);
		remarkLabel = itemView.findViewById(R.id.remark_label);
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
