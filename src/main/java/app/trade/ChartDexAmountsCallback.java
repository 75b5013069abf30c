/*
 * Takes a DEX pair quote and, when one is present, passes its expected in and out amounts to the
 * owning fragment. Failures are ignored, so the amount views keep their values.
 */
package app.trade;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.DexPairInfo;

class ChartDexAmountsCallback implements ResultCallback<DexPairInfo> {
    final KLineDetailFragment owner;

    ChartDexAmountsCallback(KLineDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(DexPairInfo executeInfo) {
        if (executeInfo != null) {
            owner.setAmounts(executeInfo.getExpectedAmountIn(), executeInfo.getExpectedAmountOut());
        }
    }

    @Override
    public void onFailure(int code, String message) {

    }
}
