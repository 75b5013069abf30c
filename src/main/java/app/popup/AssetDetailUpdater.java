/*
 * Fills the sub-asset and option sections of an AssetActionPopup from a UserAssets result. It
 * shows or hides the time-lock row and labels the four option rows with the asset name. It binds
 * only the first call entry and the first put entry, through the popup's bind methods, and hides a
 * section that has no entries instead of clearing it. Failures are only logged.
 */
package app.popup;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import android.view.View;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.AssetsDetailModel;
import com.valnonix.chainge.android.entity.OptionsVo;
import com.valnonix.chainge.android.entity.SubAssetsVo;
import com.valnonix.chainge.android.entity.UserAssets;

import java.util.List;
import app.util.LogUtils;

class AssetDetailUpdater implements ResultCallback<UserAssets> {
    final AssetActionPopup outer;

    @Override
    public void onSuccess(UserAssets userAssets) {
        AssetsDetailModel detail = userAssets.getAssetsDetail();
        // A null detail leaves every view untouched, including rows shown by an earlier result.
        if (detail != null) {
            String name = detail.getName();
            List timeLockList = detail.getSubAssetsVoTimeLockList();
            // Null and empty both mean no time lock, and only element 0 is bound.
            if (timeLockList != null && timeLockList.size() > 0) {
                this.outer.subAssetsLayout.setVisibility(View.VISIBLE);
                outer.bindSubAsset((SubAssetsVo)timeLockList.get(0), detail.getShowDecimal(), detail.getName());
            } else {
                this.outer.subAssetsLayout.setVisibility(View.GONE);
            }

            // Labels are set even for rows hidden below; both A labels share one format and both B
            // labels share the other.
            this.outer.optionAWrittenLabel.setText(this.outer.context.getString(R.string.asset_sub_title, new Object[]{name}));
            this.outer.optionABoughtLabel.setText(this.outer.context.getString(R.string.asset_sub_title, new Object[]{name}));
            this.outer.optionBWrittenLabel.setText(this.outer.context.getString(R.string.asset_sub_value, new Object[]{name}));
            this.outer.optionBBoughtLabel.setText(this.outer.context.getString(R.string.asset_sub_value, new Object[]{name}));
            // Call options feed option A and put options feed option B, and each binds only
            // element 0 with the asset's display decimals.
            List callOptions = detail.getCallOptionBalance();
            if (callOptions != null && callOptions.size() > 0) {
                outer.bindOptionsA((OptionsVo)callOptions.get(0), detail.getShowDecimal());
            } else {
                this.outer.optionAWrittenLayout.setVisibility(View.GONE);
                this.outer.optionABoughtLayout.setVisibility(View.GONE);
            }

            List putOptions = detail.getPutOptionBalance();
            if (putOptions != null && putOptions.size() > 0) {
                outer.bindOptionsB((OptionsVo)putOptions.get(0), detail.getShowDecimal());
            } else {
                this.outer.optionBWrittenLayout.setVisibility(View.GONE);
                this.outer.optionBBoughtLayout.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onFailure(int code, String message) {
        LogUtils.log(code + "<===getBalanceBySymbol===>" + message);
    }

    AssetDetailUpdater(AssetActionPopup outer) {
        this.outer = outer;
    }
}
