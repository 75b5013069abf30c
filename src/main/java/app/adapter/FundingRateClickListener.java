/*
 * Callback that receives the FundingRatesModel of a funding rate entry the user tapped.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.FundingRatesModel;

public interface FundingRateClickListener {
    void onFundingRateClick(FundingRatesModel model);
}
