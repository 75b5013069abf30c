/*
 * Shows a full-screen bottom popup for an order and polls that order's status until it finishes.
 * show dims the Activity window 200 ms after display. That dimming step runs only if the popup is
 * still showing; it registers an OrderStatusDismissListener to undo the dim and schedules the
 * first fetchOrderDetail 10 seconds later. Each fetch hands its result to an OrderPollCallback,
 * which either dismisses the popup or schedules the next fetch. The back key cannot close the
 * popup.
 */
package app.popup;

import app.callback2.ApiSubscriber;
import com.valnonix.chainge.android.api.ApiService;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.OrderBaseModel;

import java.util.HashMap;
import java.util.Map;
import app.callback2.ApiClient;

public class OrderStatusPopup extends PopupWindow {

    /**
     * Package-private so OrderStatusDismissListener can reach the Activity through it; it is cast
     * to Activity whenever the window is dimmed or restored.
     */
    Context context;
    /**
     * Stays 0 until setOrderId is called; with 0, fetchOrderDetail returns without a request and
     * nothing reschedules it, so polling never starts.
     */
    private int orderId;

    private View contentView;

    public OrderStatusPopup(Context context) {
        this.context = context;
        initView(context);
    }

    private void dimBackground() {
        if (!isShowing()) return;
        final android.view.WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = 0.2f;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(params);
        setOnDismissListener(new OrderStatusDismissListener(this, params));

        // Timeline from show at t=0: dimming at about 200 ms, first fetch at about 10.2 s, then
        // each later fetch 30 s after the previous response or failure.
        new Handler().postDelayed(()-> scheduleFetch(), 10000);
    }


    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_order_status, null);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(null);
        setFocusable(true);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.PopupAnimBottom);
    }


    final void fetchOrderDetail() {
        if (orderId == 0) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);

        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where OrderPollCallback can dismiss the popup and create Handlers.
        ApiSubscriber<OrderBaseModel> subscriber = new ApiSubscriber<>(context);
        subscriber.setCallback(new OrderPollCallback(this));
        subscriber.setToastEnabled(true);
        subscriber.setType(OrderBaseModel.class);
        ApiClient.getInstance(context).create(ApiService.class)
                .getOrderDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        new Handler().postDelayed(() -> {
            restoreBackground();
        }, 200);
    }

    @Override
    public void dismiss() {
        // Ignore dismiss requests that come from dispatchKeyEvent (e.g. the back key)
        StackTraceElement[] stackTrace = new Exception().getStackTrace();
        // A dismiss reached from dispatchKeyEvent is dropped, while the direct call from
        // OrderPollCallback goes through.
        if (stackTrace != null && stackTrace.length > 1 && TextUtils.equals("dispatchKeyEvent", stackTrace[1].getMethodName())) {
            return;
        }
        super.dismiss();
    }


    private void restoreBackground() {
        dimBackground();
    }

    private void scheduleFetch() {
        fetchOrderDetail();
    }


    //*************************************************** public api ********************************************
    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
