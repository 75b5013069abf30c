/*
 * Adds signing headers to each request. It forces a network fetch, sets a JSON content type, and
 * attaches EvmAddress and Signature only when the SignedApiClient holds non-empty values. When
 * logging is on, it prints the request with the signature masked, then the full response body.
 * Reading the body consumes it, so the response is rebuilt with a fresh body holding the same text
 * and media type for callers to parse.
 */
package app.callback2;

import app.util.LogUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import android.text.TextUtils;
import okhttp3.MediaType;

class SignatureInterceptor implements Interceptor {
    final SignedApiClient apiClient;

    SignatureInterceptor(SignedApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder().
                cacheControl(CacheControl.FORCE_NETWORK).header("Content-Type", "application/json;charset=utf-8");
        // Each getter is read once to test and once to set, so an empty or null value leaves its
        // header out entirely.
        if (!TextUtils.isEmpty(this.apiClient.getEvmAddress())) {
            builder.header("EvmAddress", this.apiClient.getEvmAddress());
        }
        if (!TextUtils.isEmpty(this.apiClient.getSignature())) {
            builder.header("Signature", this.apiClient.getSignature());
        }
        Request request = builder.build();
        RequestBody requestBody = request.body();
        if (LogUtils.enabled) {
            LogUtils.log("----------Start----------------");
            LogUtils.log("request message info==>" + request.toString());
            LogUtils.log("request headers ==>" + (request.headers("Signature").isEmpty() ? "[]" : "[***]"));
            LogUtils.log("request params==>" + (requestBody != null ? SignedApiClient.bodyToString(requestBody) : "request params is null"));
            LogUtils.log("----------End----------");
        }
        Response originalResponse = chain.proceed(request);
        ResponseBody responseBody = originalResponse.body();
        MediaType mediaType = responseBody.contentType();
        // string() reads the whole body into memory and closes it, which is why a new body is
        // built from content below.
        String content = responseBody.string();
        if (LogUtils.enabled) {
            LogUtils.log("----------Start----------------");
            LogUtils.log("request message info==>" + request.toString());
            LogUtils.log("request headers ==>" + (request.headers().get("header") != null ? "***" : null));
            LogUtils.log("request params==>" + (requestBody != null ? SignedApiClient.bodyToString(requestBody) : "request params is null"));
            LogUtils.log("===RESPONSE BODY START===");
            apiClient.logLong(content);
            LogUtils.log("===RESPONSE BODY END===");
            LogUtils.log("----------End----------");
        }
        return originalResponse.newBuilder()
                .body(ResponseBody.create(mediaType, content)).build();
    }
}
