package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;
import app.util.LogUtils;

class ToastMessageCallback implements ResultCallback<String> {
    final AssetsFragment owner;

    ToastMessageCallback(AssetsFragment assetsFragment) {
        this.owner = assetsFragment;
    }

    @Override
    public void onSuccess(String str) {
        // string resource id
        this.owner.showToast(2131887520);
    }

    @Override
    public void onFailure(int i, String s) {
        LogUtils.log(i + "<======>" + s);
    }
}
