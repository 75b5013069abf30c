/*
 * Rewrites each outgoing request with header values read from the ApiClientFactory at call time,
 * logs it through that factory, then returns a response whose body has been read into a string and
 * rebuilt. Because the values are read per request, a changed session id applies to the next call
 * without rebuilding the client.
 */
package app.callback2;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs on every ApiClientFactory request: adds the session id and app version when they are set,
 * and logs the request and the whole response body.
 */
class RequestInterceptor implements Interceptor {
    final ApiClientFactory apiClientFactory;

    RequestInterceptor(ApiClientFactory apiClientFactory) {
        this.apiClientFactory = apiClientFactory;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any Content-Type the caller set, so every request, even one without a
        // body, is labelled UTF-8 JSON.
        Request.Builder builder = chain.request().newBuilder().header("Content-Type", "application/json;charset=utf-8");
        if (!TextUtils.isEmpty(apiClientFactory.getSessionId())) {
            builder.header("sessionId", apiClientFactory.getSessionId());
        }
        if (!TextUtils.isEmpty(apiClientFactory.getAppVersion())) {
            builder.header("appVersion", apiClientFactory.getAppVersion());
        }
        Request request = builder.build();
        RequestBody requestBody = request.body();
        apiClientFactory.logLongString("request==>" + request + " params==>"
                + (requestBody != null ? ApiClientFactory.bodyToString(requestBody) : "request params is null"));
        Response originalResponse = chain.proceed(request);
        ResponseBody responseBody = originalResponse.body();
        MediaType mediaType = responseBody.contentType();
        String content = responseBody.string();
        apiClientFactory.logLongString(content);
        // string() drains the one-shot body stream, so callers read this copy, rebuilt with the
        // original media type.
        return originalResponse.newBuilder().body(ResponseBody.create(mediaType, content)).build();
    }
}
