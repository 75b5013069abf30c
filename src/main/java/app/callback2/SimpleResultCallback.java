/*
 * Callback contract for SimpleApiSubscriber: a success value, or a failure code and message.
 */
package app.callback2;

public interface SimpleResultCallback<T> {
    // 请求成功
    void onSuccess(T t);

    // 请求失败
    void onFailure(int code, String message);
}
