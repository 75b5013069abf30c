/*
 * Handles replies like ApiSubscriber, but without any screen navigation. onNext turns the reply
 * into JSON text, and a "code" of 0 passes "data" to the callback as a String or as an object of
 * the type set through setType. Any other code reports the server "msg" with that code, or 500
 * with the generic error string when no message is present. Transport errors arrive through
 * onError as 501.
 */
package app.callback2;

import app.util.JsonUtils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.core.BaseSubscriber;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnonix.chainge.android.R;

import java.lang.reflect.Type;

public class SimpleApiSubscriber<T> extends BaseSubscriber<Object> {

    private Context       context;
    private Type          type;
    private SimpleResultCallback<T> callback;
    private boolean       toastEnabled;

    public SimpleApiSubscriber(Context context) {
        this.context = context;
    }

    /**
     * 网络异常
     */
    @Override
    public void onError(final Throwable e) {
        try {
            if (callback != null) {
                // Exceptions from the callback are caught and printed here rather than passed on.
                callback.onFailure(501, e.getMessage());
            }
        } catch (final Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onNext(final Object response) {
        if (callback == null) {
            return;
        }

        if (response == null) {
            callback.onFailure(500, "response error");
            return;
        }

        try {
            final String content = JsonUtils.toJsonString(response);
            // An empty serialization ends onNext without calling the callback.
            if (!TextUtils.isEmpty(content)) {
                final JSONObject json = JSON.parseObject(content);
                // Success is keyed on "code" here, not "status"; a missing key reads as 0 and
                // counts as success.
                final int code = json.getIntValue("code");
                if (code == 0) {
                    // 请求成功
                    final String data = json.getString("data");

                    // When data is empty or missing, onSuccess receives null.
                    if (!TextUtils.isEmpty(data)) {
                        // setType must be called first. Otherwise this throws inside the try and
                        // the reply is reported to onFailure.
                        if (type.equals(String.class)) {
                            callback.onSuccess((T) (TextUtils.isEmpty(data) ? null : data));
                        } else {
                            // "data" must parse as a JSON object; an array or bare value throws
                            // and is reported as 500 "response error".
                            callback.onSuccess((T) JsonUtils.fromJsonObject(JSON.parseObject(data), type));
                        }
                    } else {
                        callback.onSuccess(null);
                    }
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
                        callback.onFailure(500, context.getString(R.string.api_error));
                    }
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
            // Also reached when the callback itself throws, so a throwing onSuccess is followed by
            // onFailure.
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
        // onRetry only reruns the empty onStart hook, which subclasses may override.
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

    /**
     * 设置回调监听器
     */
    public void setCallback(final SimpleResultCallback<T> callback) {
        this.callback = callback;
    }

}
