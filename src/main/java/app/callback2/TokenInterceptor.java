/*
 * Stamps every request from ApiClient's shared client with a header named header that carries
 * device and session JSON. It also records the unread-inbox count the server returns. The token
 * comes from the request tag or, failing that, the application. The language is refreshed from the
 * application's locale and stored on ApiClient before the JSON is built. After the call, the body
 * is read in full for logging and replaced with an equivalent one so later readers still see it.
 */
package app.callback2;

import app.util.LogUtils;

import com.valnonix.chainge.android.FusionApplication;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

class TokenInterceptor implements Interceptor {
    final ApiClient apiClient;

    TokenInterceptor(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // A request tagged with a token (log out, whose session is cleared as it is sent) names
        // that session; any other names the current one.
        String headerToken = chain.request().tag(String.class);
        if (headerToken == null) {
            headerToken = FusionApplication.getInstance().getHeaderToken();
        }
        // Written on the shared ApiClient before buildDeviceInfo reads it, so the locale current
        // at send time is the one sent.
        apiClient.language = FusionApplication.getInstance().getLocaleName();
        String headerIdStr = apiClient.buildDeviceInfo(headerToken, apiClient.language);
        Request request = chain.request().newBuilder().
                cacheControl(CacheControl.FORCE_NETWORK).
                header("Content-Type", "application/json;charset=utf-8").
                header("header", headerIdStr).
                build();
        RequestBody requestBody = request.body();
        if (LogUtils.enabled) {
            LogUtils.log("----------Start----------------");
            LogUtils.log("request message info==>" + request.toString());
            LogUtils.log("request headers ==>" + (request.headers().get("header") != null ? "***" : null));
            LogUtils.log("request params==>" + (requestBody != null ? ApiClient.bodyToString(requestBody) : "request params is null"));
            LogUtils.log("----------End----------");
        }
        Response originalResponse = chain.proceed(request);
        // This header is only checked for presence in the log below, and its value is not stored.
        String activeSession = originalResponse.header("headerToken");
        String sessionKey = originalResponse.header("unreadInboxNum");
        // Passed on as received, so a response without unreadInboxNum hands null to the
        // application.
        FusionApplication.getInstance().setUnreadCount(sessionKey);
        ResponseBody responseBody = originalResponse.body();
        MediaType mediaType = responseBody.contentType();
        String content = responseBody.string();
        if (LogUtils.enabled) {
            LogUtils.log("----------Start----------------");
            LogUtils.log("request message info==>" + request.toString());
            LogUtils.log("request headers ==>" + (request.headers().get("header") != null ? "***" : null));
            LogUtils.log("request params==>" + (requestBody != null ? ApiClient.bodyToString(requestBody) : "request params is null"));
            LogUtils.log("response unreadInboxNum==>" + sessionKey);
            LogUtils.log("response headers==>" + (activeSession != null ? "***" : null));
            LogUtils.log("===RESPONSE BODY START===");
            apiClient.logLong(content);
            LogUtils.log("===RESPONSE BODY END===");
            LogUtils.log("----------End----------");
        }
        // string() consumed the original body, so the response must carry a new body with the same
        // media type and text.
        return originalResponse.newBuilder()
                .body(ResponseBody.create(mediaType, content)).build();
    }
}
