/*
 * Lets a position row in GmxTradeFragment open a detail popup or start a follow-up screen. Each
 * popup is created on first use, stored in the fragment, reused later and shown anchored to the
 * fragment's filterCheck view. Action 5 starts the leverage screen for a result with request code
 * 1305. The TP/SL, collateral and close screens receive the position as JSON and are started
 * without expecting a result. Action 10 reads the cached user info from the application and sends
 * the position down either the referral or the non-referral path.
 */
package app.trade;

import app.adapter.PositionRowClickListener;
import app.popup.InfoPopup;
import app.popup.PriceDetailPopup;
import app.popup.PositionSizePopup;
import app.popup.PriceSummaryPopup;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.activity.AdjustLeverageActivity;
import com.valnonix.chainge.android.activity.GmxCloseActivity;
import com.valnonix.chainge.android.activity.GmxCollateralEditActivity;
import com.valnonix.chainge.android.activity.SetTpSlActivity;
import com.valnonix.chainge.android.entity.FundingRatesModel;
import com.valnonix.chainge.android.entity.UserInfo;
import com.valnonix.chainge.android.entity.UserInfoModel;

import java.util.Map;
import app.util.AppUtils;
import strings.AppStringDecoder;

/**
 * Routes a click on a position row by action code (1 to 10) to a popup or a screen. Any other
 * code does nothing.
 */
class PositionActionListener implements PositionRowClickListener {
    /**
     * The owner whose popup fields, leverage, funding-rate map and filterCheck anchor this
     * listener reads and writes.
     */
    final GmxTradeFragment fragment;

    PositionActionListener(GmxTradeFragment gmxTradeFragment) {
        this.fragment = gmxTradeFragment;
    }

    @Override
    public void onFundingRateClick(int action, FundingRatesModel positionsGmx) {
        // Becomes the take-profit or stop-loss extra: 1 when action is 6, 0 when action is 7.
        int tpSlType = 1;
        if (action == 1) {
            // The popup is built on the first action-1 click and kept in the fragment, so later
            // clicks only rebind new values onto the same instance.
            if (this.fragment.summaryPopup == null) {
                this.fragment.summaryPopup = new PriceSummaryPopup(this.fragment.getActivity());
            }
            this.fragment.summaryPopup.bindDetails(positionsGmx.getPnlAmount(), positionsGmx.getPnLAfterFees(), positionsGmx.getHasProfit());
            this.fragment.summaryPopup.show(this.fragment.filterCheck);
        } else if (action == 2) {
            if (this.fragment.detailPopup == null) {
                this.fragment.detailPopup = new PriceDetailPopup(this.fragment.getActivity());
            }
            // Only the collateral goes through AppUtils.formatWeiWithCommas; the other values are
            // passed as the model returns them.
            this.fragment.detailPopup.bindDetails(AppUtils.formatWeiWithCommas(positionsGmx.getCollateral()), positionsGmx.getPnlAmount(), positionsGmx.getBorrowFee(), positionsGmx.getOpenCloseFee(), positionsGmx.getPnLAfterFees(), positionsGmx.getHasProfit());
            this.fragment.detailPopup.show(this.fragment.filterCheck);
        } else if (action == 3) {
            if (this.fragment.detailPopup2 == null) {
                this.fragment.detailPopup2 = new PositionSizePopup(this.fragment.getActivity());
            }
            // Only the size is shown; both other slots receive null.
            this.fragment.detailPopup2.bind(positionsGmx.getSize(), null, null);
            this.fragment.detailPopup2.show(this.fragment.filterCheck);
        } else if (action == 4) {
            if (this.fragment.infoPopup == null) {
                this.fragment.infoPopup = new InfoPopup(this.fragment.getActivity());
            }
            this.fragment.infoPopup.setInfo(positionsGmx.getCollateralAmount(), null, null);
            this.fragment.infoPopup.show(this.fragment.filterCheck);
        } else if (action == 5) {
            Intent intent = new Intent();
            // Sends the fragment's current leverage; the result for request code 1305 is delivered
            // to the fragment's onActivityResult.
            intent.putExtra(AppStringDecoder.decode(-20772484433101L), this.fragment.leverage);
            intent.setClass(this.fragment.getActivity(), AdjustLeverageActivity.class);
            this.fragment.startActivityForResult(intent, 1305);
        } else if (action == 6 || action == 7) {
            Intent intent2 = new Intent();
            intent2.setClass(this.fragment.getActivity(), SetTpSlActivity.class);
            if (action != 6) {
                tpSlType = 0;
            }
            intent2.putExtra(AppStringDecoder.decode(-150536331347149L), tpSlType);
            // The whole position is sent as a JSON string, so the target screen rebuilds it from
            // text.
            intent2.putExtra(AppStringDecoder.decode(-150566396118221L), JsonUtils.toJsonString(positionsGmx));
            this.fragment.startActivity(intent2);
        } else if (action == 8) {
            Intent intent3 = new Intent();
            Bundle bundle = new Bundle();
            // The open type decides which symbol keys the funding-rate lookup: if it equals the
            // compared constant the first symbol is used, otherwise the open symbol.
            if (TextUtils.equals(AppStringDecoder.decode(-88246420653261L), positionsGmx.getOpenType())) {
                // The fragment's funding-rate map needs an entry for the chosen symbol, because
                // its cumulative rate is read straight from the result.
                bundle.putString("cumulativeRate", ((FundingRatesModel) this.fragment.fundingRatesMap.get(positionsGmx.getFirstSymbol())).getCumulativeFundingRates());
            } else {
                bundle.putString("cumulativeRate", ((FundingRatesModel) this.fragment.fundingRatesMap.get(positionsGmx.getOpenSymbol())).getCumulativeFundingRates());
            }
            bundle.putString("positionsGmx", JsonUtils.toJsonString(positionsGmx));
            // The rate and the JSON position travel together in one Bundle, attached as a single
            // extra.
            intent3.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent3.setClass(this.fragment.getActivity(), GmxCollateralEditActivity.class);
            this.fragment.startActivity(intent3);
        } else if (action == 9) {
            Intent intent4 = new Intent();
            intent4.putExtra(AppStringDecoder.decode(-88031672288461L), JsonUtils.toJsonString(positionsGmx));
            intent4.setClass(this.fragment.getActivity(), GmxCloseActivity.class);
            this.fragment.startActivity(intent4);
        } else if (action == 10) {
            // Goes to openWithoutReferral when the user info model, its user info or the referral
            // code is null or empty; only a non-empty code goes to bindReferralCode.
            UserInfoModel userInfoModel = FusionApplication.getInstance().getUserInfoModel();
            if (userInfoModel != null) {
                UserInfo userInfo = userInfoModel.getUserInfo();
                if (userInfo != null) {
                    String referralCode = userInfo.getReferralCode();
                    if (!TextUtils.isEmpty(referralCode)) {
                        this.fragment.bindReferralCode(positionsGmx, referralCode);
                        return;
                    }
                    this.fragment.openWithoutReferral(positionsGmx);
                    return;
                }
                this.fragment.openWithoutReferral(positionsGmx);
                return;
            }
            this.fragment.openWithoutReferral(positionsGmx);
        }
    }
}
