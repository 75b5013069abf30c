package app.trade;

import app.util.JsonUtils;

import app.callback2.ResultCallback;

import android.text.TextUtils;

import com.valnonix.chainge.android.entity.DexModel;
import com.valnonix.chainge.android.entity.DexOptionModel;
import app.util.LogUtils;

/**
 * Loads the futures list and picks which option to select.
 */
class DexFuturesCallback implements ResultCallback<DexModel> {

    final DexOptionFragment owner;

    DexFuturesCallback(DexOptionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        LogUtils.logError(errorCode + "<===getDexFutures===>" + msg);
    }

    @Override
    public void onSuccess(DexModel result) {
        owner.futuresList = result.getDexFuturesList();
        // A null or empty list leaves the current selection untouched.
        if (owner.futuresList != null && owner.futuresList.size() > 0) {
            // A remembered name must match exactly, and if none matches nothing is selected. The
            // first item is used only when no name is set.
            if (!TextUtils.isEmpty(owner.selectedName)) {
                for (DexOptionModel item : owner.futuresList) {
                    if (TextUtils.equals(item.getName(), owner.selectedName)) {
                        owner.selectOption(item);
                        break;
                    }
                }
            } else {
                owner.selectOption(owner.futuresList.get(0));
            }

        }
    }
}
