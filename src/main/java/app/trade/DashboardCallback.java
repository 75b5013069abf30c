/*
 * Passes the dashboard CLPModel unchanged to the host's bindClpDashboard on success; a failure is
 * only logged with its status code and description, and the bound dashboard stays as it was.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.CLPModel;
import app.util.LogUtils;

class DashboardCallback implements ResultCallback<CLPModel> {
        final SolanaCreateFragment host;

        @Override
        public void onSuccess(CLPModel clpModel) {
            host.bindClpDashboard(clpModel);
        }

        @Override
        public void onFailure(int statusCode, String errDesc) {
            LogUtils.log(statusCode + "<===getDashboard===>" + errDesc);
        }

        DashboardCallback(SolanaCreateFragment gasrequirementcallback) {
            host = gasrequirementcallback;
        }
    }
