package app.adapter;

import com.valnonix.chainge.android.entity.FundingRatesModel;

/**
 * A tap reports both the row position and its model.
 */
public interface PositionRowClickListener {

    public void onFundingRateClick(int position, FundingRatesModel model);

}
