/*
 * Handles the result of one order-detail request made by OrderStatusPopup. Status 2, 3 or 4
 * dismisses the popup and ends polling. Any other status, or a failed request, schedules the next
 * fetchOrderDetail 30 seconds later on the calling thread's Looper, so polling repeats until one
 * of those three statuses arrives.
 */
package app.popup;

import app.callback2.ResultCallback;

import android.os.Handler;

import com.valnonix.chainge.android.entity.OrderBaseModel;

class OrderPollCallback implements ResultCallback<OrderBaseModel> {
    final OrderStatusPopup owner;

    @Override
    public void onSuccess(OrderBaseModel result) {
        int status = result.getOrderDetail().getStatus();
        switch (status) {
            case 2:
            case 3:
            case 4: {
                owner.dismiss();
            }
            break;
            case 0:
            case 1:
            default: {
                // Order not finished yet: poll again later
                new Handler().postDelayed(() -> pollAgain(), 30000);
            }
        }
    }

    @Override
    public void onFailure(int code, String message) {
        new Handler().postDelayed(() -> pollAgain(), 30000);
    }

    private void pollAgain() {
        owner.fetchOrderDetail();
    }

    OrderPollCallback(OrderStatusPopup owner) {
        this.owner = owner;
    }
}
