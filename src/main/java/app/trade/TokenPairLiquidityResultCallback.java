/*
 * Handles the reply to a liquidity submission made from TokenPairLiquidityFragment. On success it
 * re-enables submit, hides loading, passes the result as JSON to DexLiquidityResultActivity and
 * closes the fragment. On failure it re-enables submit, hides loading and logs the code and
 * message.
 */
package app.trade;

import strings.AppStringDecoder;
import app.util.JsonUtils;
import app.util.LogUtils;

import app.callback2.ResultCallback;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.activity.DexLiquidityResultActivity;
import com.valnonix.chainge.android.entity.DexResultModel;

class TokenPairLiquidityResultCallback implements ResultCallback<DexResultModel> {
        final TokenPairLiquidityFragment owner;

        @Override
        public void onSuccess(DexResultModel result) {
            owner.setSubmitEnabled(true);
            owner.hideLoading();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The whole result travels as JSON under the key DexLiquidityResultActivity reads, inside "intent_bundle".
            bundle.putString(AppStringDecoder.decode(-56399238153421L), JsonUtils.toJsonString(result));
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(owner.getActivity(), DexLiquidityResultActivity.class);
            owner.startActivity(intent);
            // close runs after startActivity, so the result screen is launched before the fragment
            // is closed.
            owner.close();
        }

        @Override
        public void onFailure(int code, String message) {
            // Failure shows nothing to the user; only the log records it.
            owner.hideLoading();
            owner.setSubmitEnabled(true);
            LogUtils.logError(code + "<===submitDex===>" + message);
        }

        TokenPairLiquidityResultCallback(TokenPairLiquidityFragment owner) {
            this.owner = owner;
        }
    }
