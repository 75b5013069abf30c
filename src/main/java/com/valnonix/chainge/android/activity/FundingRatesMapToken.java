/*
 * A Guava TypeToken subclass that captures the generic type Map<String, FundingRatesModel>, so
 * getType returns it for JSON parsing in ClpTokensOptionsActivity.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.entity.FundingRatesModel;
import com.google.common.reflect.TypeToken;

import java.util.Map;

class FundingRatesMapToken extends TypeToken<Map<String, FundingRatesModel>> {
   final ClpTokensOptionsActivity activity;

   FundingRatesMapToken(ClpTokensOptionsActivity outer) {
      this.activity = outer;
   }
}
