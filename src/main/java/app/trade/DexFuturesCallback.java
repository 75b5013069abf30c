/*
 * Stores the futures list from a DexModel reply on DexOptionTradeFragment and binds one entry.
 * That entry is the one whose name matches the fragment's optionName, or the first entry when no
 * name is set. Failures are only logged and leave the previous list untouched.
 */
package app.trade;

import app.util.JsonUtils;

import app.callback2.ResultCallback;

import android.text.TextUtils;

import com.valnonix.chainge.android.entity.DexModel;
import com.valnonix.chainge.android.entity.DexOptionModel;
import app.util.LogUtils;

class DexFuturesCallback implements ResultCallback<DexModel> {

    final DexOptionTradeFragment owner;

    DexFuturesCallback(DexOptionTradeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        LogUtils.logError(errorCode + "<===getDexFutures===>" + msg);
    }

    @Override
    public void onSuccess(DexModel result) {
        owner.optionList = result.getDexFuturesList();
        if (owner.optionList != null && owner.optionList.size() > 0) {
            // If a name is set but no entry matches, nothing is bound. A null or empty list also
            // binds nothing.
            if (!TextUtils.isEmpty(owner.optionName)) {
                for (DexOptionModel item : owner.optionList) {
                    if (TextUtils.equals(item.getName(), owner.optionName)) {
                        owner.bindOption(item);
                        break;
                    }
                }
            } else {
                owner.bindOption(owner.optionList.get(0));
            }

        }
    }
}
