/*
 * Handles each reply of an RxJava request. onNext serializes the reply object to JSON text, parses
 * it with fastjson and branches on "status", while onError reports transport errors as code 501. A
 * status of 0 hands "data" to the callback, either as a String or converted to the type given to
 * setType. Other statuses are routed by "code", either to a screen or to onFailure with the server
 * message. Callers set the callback and type before the request emits. onStart and onFinish are
 * empty hooks for subclasses, run by onRetry and onCompleted.
 */
package app.callback2;

import app.util.JsonUtils;

import android.content.Context;
import android.me.com.appbase.FusionActivity;
import android.text.TextUtils;
import android.widget.Toast;

import app.core.BaseSubscriber;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.CreateAccountActivity;
import com.valnonix.chainge.android.activity.NoAccessYetActivity;

import java.lang.reflect.Type;

/**
 * Routes a reply by its "status" and "code" fields. Exceptions inside onNext are printed and
 * reported to the callback as a failure.
 */
public class ApiSubscriber<T> extends BaseSubscriber<Object> {

    private Context       context;
    private Type          type;
    private ResultCallback<T> callback;
    private boolean       toastEnabled;
    /**
     * Codes from loginCodeStart to loginCodeEnd, both included, open the account creation screen;
     * noAccessCode opens the no-access screen.
     */
    private final int loginCodeStart;
    private final int loginCodeEnd;
    private final int noAccessCode;

    public ApiSubscriber(Context context) {
        loginCodeStart = 12001;
        loginCodeEnd = 12005;
        noAccessCode = 12242;
        this.context = context;
    }

    /**
     * Requires context to be a FusionActivity. Otherwise the cast throws and onNext's catch
     * reports it as a failure. Local data is cleared before the account screen opens.
     */
    private void openCreateAccount() {
        FusionApplication.getInstance().clearLocalData();
        ((FusionActivity) context).openActivity(CreateAccountActivity.class);
        ((FusionActivity) context).finish();
    }

    /**
     * 网络异常
     */
    @Override
    public void onError(final Throwable e) {
        try {
            if (callback != null) {
                // e.getMessage() may be null. An exception thrown by the callback itself is caught
                // and printed, so it does not escape the subscriber.
                callback.onFailure(501, e.getMessage());
            }
        } catch (final Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onNext(final Object response) {
        // Without a callback the reply is dropped, including on every failure branch below.
        if (callback == null) {
            return;
        }

        if (response == null) {
            callback.onFailure(500, "response error");
            return;
        }

        try {
            final String content = JsonUtils.toJsonString(response);
            // An empty serialization ends onNext without any callback.
            if (!TextUtils.isEmpty(content)) {
                final JSONObject json = JSON.parseObject(content);
                // getIntValue gives 0 when the key is missing, so a reply without "status" takes
                // the success branch.
                final int status = json.getIntValue("status");
                if (status == 0) {
                    // 请求成功
                    final String data = json.getString("data");

                    // When "data" is empty or missing, onSuccess receives null.
                    if (!TextUtils.isEmpty(data)) {
                        // setType must be called before a non-empty data arrives. Otherwise this
                        // throws and the reply is reported as a failure.
                        if (type.equals(String.class)) {
                            callback.onSuccess((T) (TextUtils.isEmpty(data) ? null : data));
                        } else {
                            // data must be a JSON object. Arrays or scalars throw here and are
                            // reported as a failure.
                            callback.onSuccess((T) JsonUtils.fromJsonObject(JSON.parseObject(data), type));
                        }
                    } else {
                        callback.onSuccess(null);
                    }
                } else {
                    final int code = json.getIntValue("code");
                    if (code >= loginCodeStart && code <= loginCodeEnd) {
                        // For these codes and for noAccessCode the callback is never called, so a
                        // caller waiting on it gets neither success nor failure.
                        openCreateAccount();
                    } else if (code == noAccessCode) {
                        ((FusionActivity) context).openActivity(NoAccessYetActivity.class);
                    } else if (code == 12449) {
                        // 12449 and 12506 report the code with a null message; 12541 and 12578
                        // pass the server "msg", which may itself be null.
                        callback.onFailure(code, null);
                    } else if (code == 12506) {
                        callback.onFailure(code, null);
                    } else if (code == 12541) {
                        final String msg = JsonUtils.getJsonString(content, "msg");
                        callback.onFailure(code, msg);
                    } else if (code == 12578) {
                        final String msg = JsonUtils.getJsonString(content, "msg");
                        callback.onFailure(code, msg);
                    } else {
                        final String msg = JsonUtils.getJsonString(content, "msg");
                        if (!TextUtils.isEmpty(msg)) {
                            if (!isToastEnabled()) {
                                showToast(msg);
                            }
                            callback.onFailure(code, msg);
                        } else {
                            if (!isToastEnabled()) {
                                showToast(context.getString(R.string.api_error));
                            }
                            // With no "msg", the server code is replaced by 500 and the app's
                            // generic error string.
                            callback.onFailure(500, context.getString(R.string.api_error));
                        }
                    }
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
            // Also reached when the callback throws inside onSuccess or onFailure, so a throwing
            // callback can receive onFailure right after its own call.
            callback.onFailure(500, "response error");
        }
    }

    @Override
    public void onCompleted() {
        // 结束网络请求

        onFinish();
    }

    /**
     * 展示异常提示
     */
    private void showToast(final String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRetry() {
        // onRetry only reruns the onStart hook.
        onStart();
    }

    public void onStart() {
    }

    public void onFinish() {
    }

    /**
     * 设置解析类
     */
    public void setType(final Type type) {
        this.type = type;
    }

    public boolean isToastEnabled() {
        return toastEnabled;
    }

    public void setToastEnabled(final boolean needDoneToast) {
        this.toastEnabled = needDoneToast;
    }

    /**
     * 设置回调监听器
     */
    public void setCallback(final ResultCallback<T> callback) {
        this.callback = callback;
    }

}
