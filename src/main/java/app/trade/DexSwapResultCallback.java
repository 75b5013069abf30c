/*
 * Handles the result of submitting a DEX swap from the OptionTradeFragment. On success it
 * re-enables submit, closes the loading dialog, and opens DexOptionsResultActivity with the order
 * id and the fragment's option icon, symbol, name, input amount and output amount. It then closes
 * the fragment. On failure it restores the button and loading state and only logs the code and
 * message.
 */
package app.trade;

import strings.AppStringDecoder;
import app.callback2.ResultCallback;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.activity.DexOptionsResultActivity;
import com.valnonix.chainge.android.entity.DexResultModel;
import app.util.LogUtils;

class DexSwapResultCallback implements ResultCallback<DexResultModel> {
   final OptionTradeFragment outer;

   @Override
   public void onSuccess(DexResultModel newsSaga) {
      outer.setSubmitEnabled(true);
      outer.dismissLoading();
      Intent intent = new Intent();
      Bundle bundle = new Bundle();
      // The bundle keys come from AppStringDecoder, so the result activity must read the same
      // decoded keys.
      bundle.putInt(AppStringDecoder.decode(-56510907303117L), 1);
      bundle.putInt(AppStringDecoder.decode(-56579626779853L), newsSaga.getOrderId());
      bundle.putString(AppStringDecoder.decode(-56618281485517L), outer.optionIcon);
      bundle.putString(AppStringDecoder.decode(-56751425471693L), outer.optionSymbol);
      bundle.putString(AppStringDecoder.decode(-56682705994957L), outer.amountText);
      bundle.putString(AppStringDecoder.decode(-56828734883021L), outer.amountOut);
      bundle.putString(AppStringDecoder.decode(-56927519130829L), outer.optionName);
      // All values travel as one nested Bundle under a single extra rather than as separate
      // extras.
      intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
      intent.setClass(outer.getActivity(), DexOptionsResultActivity.class);
      outer.startActivity(intent);
      // The fragment closes only after the result screen has been started.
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
