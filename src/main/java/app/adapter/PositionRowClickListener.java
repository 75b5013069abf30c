package app.adapter;

import com.valnonix.chainge.android.entity.FundingRatesModel;

/**
 * A tap reports an action code (1 to 10, one per control) in position, and the row's model.
 */
public interface PositionRowClickListener {

    public void onFundingRateClick(int position, FundingRatesModel model);

}
