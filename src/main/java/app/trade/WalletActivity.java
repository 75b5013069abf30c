package app.trade;

import android.content.Context;
import android.view.View;

import com.valnonix.chainge.android.activity.FusionBaseActivity;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;

/**
 * A screen that submits wallet transaction tasks: the task callbacks keep the server's task list
 * and order id here, then open the gas, passcode or result screen from it.
 */
public class WalletActivity extends FusionBaseActivity {
    TransactionTaskVoList taskVoList;
    String tempOrderId;
    View rootView;

    public Context getCurrentContext() {
        return this;
    }

    public void launchActivity(Class<?> cls) {
        openActivity(cls);
    }

    public void showToast(int res) {
        showToastById(res);
    }
}
