package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.activity.DexOptionsResultActivity;
import com.valnonix.chainge.android.entity.DexResultModel;
import app.util.LogUtils;

/**
 * Success opens the result screen with the order details and closes this page. On both paths the
 * submit button is re-enabled.
 */
class DexSwapResultCallback implements ResultCallback<DexResultModel> {
   final OptionTradeFragment outer;

   @Override
   public void onSuccess(DexResultModel newsSaga) {
      outer.setSubmitEnabled(true);
      outer.dismissLoading();
      Intent intent = new Intent();
      Bundle bundle = new Bundle();
      bundle.putInt("dex_result_flag", 1);
      // The result must be non-null here.
      bundle.putInt("order_id", newsSaga.getOrderId());
      bundle.putString("dex_result_img", outer.optionIcon);
      bundle.putString("dex_result_name", outer.optionSymbol);
      bundle.putString("dex_result_amount", outer.amountText);
      bundle.putString("dex_result_amount_next", outer.amountOut);
      bundle.putString("dex_result_amount_unit", outer.optionName);
      intent.putExtra("intent_bundle", bundle);
      intent.setClass(outer.getActivity(), DexOptionsResultActivity.class);
      outer.startActivity(intent);
      // Finishing after startActivity lets the result screen replace this page.
      outer.close();
   }

   @Override
   public void onFailure(int v, String s) {
      outer.dismissLoading();
      outer.setSubmitEnabled(true);
      LogUtils.log(v + "<===submitDexSwapToken===>" + s);
   }

   DexSwapResultCallback(OptionTradeFragment optionTradeFragment) {
      super();
      outer = optionTradeFragment;
   }
}
