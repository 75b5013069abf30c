/*
 * Keeps one shared ApiClient that builds Retrofit service proxies for one of three backends. All
 * three use a single OkHttp client, so the TokenInterceptor built here runs on every call. That
 * interceptor calls back into this class for the device-info JSON it sends as a header, for
 * chunked logging and for rendering request bodies as text. The first getInstance call supplies
 * the Context that device info is read from, and create picks the backend again on every call.
 */
package app.callback2;

import app.util.AppUtils;
import app.util.JsonUtils;
import app.util.LogUtils;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.Device;

import retrofit2.converter.jackson.JacksonConverterFactory;

import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import okio.Buffer;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class ApiClient {

    private static volatile ApiClient instance = null;

    private final Retrofit mainRetrofit;
    private final Retrofit secondaryRetrofit;

    private final Retrofit tertiaryRetrofit;
    private Context context;

    private OkHttpClient httpClient;

    private ApiClient(Context context) {
        // The interceptor gets this instance before the other fields are set. That works because
        // it only calls back once a request runs, after construction has finished. Timeouts,
        // connection retry and the interceptor apply to every backend alike.
        httpClient = new OkHttpClient.Builder().
                addInterceptor(new TokenInterceptor(this)).
                retryOnConnectionFailure(true).
                connectTimeout(40, TimeUnit.SECONDS).
                writeTimeout(40, TimeUnit.SECONDS).
                readTimeout(40, TimeUnit.SECONDS).build();
        mainRetrofit = new Retrofit.Builder()
                .baseUrl("https://api.first-service.example/app/v1/")
                .client(httpClient)
                .addConverterFactory(JacksonConverterFactory.createDefault())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        secondaryRetrofit = new Retrofit.Builder()
                .baseUrl("https://api.second-service.example/app/v1/")
                .client(httpClient)
                .addConverterFactory(JacksonConverterFactory.createDefault())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        tertiaryRetrofit = new Retrofit.Builder()
                .baseUrl("https://api.third-service.example/app/v1/")
                .client(httpClient)
                .addConverterFactory(JacksonConverterFactory.createDefault())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        this.context = context;
        // The mapper is static and only created while still null. With
        // ACCEPT_SINGLE_VALUE_AS_ARRAY, a lone JSON value such as 5 reads as a one-element list.
        // The Retrofit converters above use their own default mapper, so this setting only affects
        // code that reads this field.
        if (objectMapper == null) {
            objectMapper = new ObjectMapper();
            objectMapper.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
        }
    }

    public static ObjectMapper objectMapper;

    /**
     * Combines device details from the stored Context with the token and language passed in. Any
     * exception while collecting or writing fields returns null, not a partial object.
     */
    final String buildDeviceInfo(String headerToken, String language) {
        String deviceInfo;
        try {
            JSONObject jsonObject = new JSONObject();
            Device device = AppUtils.createCurrentDevice(context);
            jsonObject.put("clientId", JsonUtils.toJsonString(device.getDeviceID()));
            jsonObject.put("version", "0.8.0");
            jsonObject.put("headerToken", headerToken);
            jsonObject.put("appType", "Android");
            jsonObject.put("lang", language);
            jsonObject.put("osVersion", device.getSystemVersion());
            jsonObject.put("deviceType", device.getDeviceName());
            jsonObject.put("clientIp", device.getNetworkIp());
            deviceInfo = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            deviceInfo = null;
        }
        return deviceInfo;
    }

    /**
     * Starts as "zh" and is overwritten by TokenInterceptor with the locale name before each
     * request.
     */
    String language = "zh";

    /**
     * Logs in pieces of at most 3000 characters, recursing on the rest, so a 7000-character body
     * prints as 3000, 3000 and 1000.
     */
    final void logLong(String content) {
        if (content.length() > 3000) {
            LogUtils.log(content.substring(0, 3000));
            logLong(content.substring(3000));
        } else {
            LogUtils.log(content);
        }
    }

    //http请求打印
    public static String bodyToString(final RequestBody request) {
        // A null or non-text content type yields the fixed fallback message, and so does any
        // failure while writing or decoding.
        if (isPrintable(request.contentType())) {
            try {
                final Buffer buffer = new Buffer();
                request.writeTo(buffer);
                Charset charset = StandardCharsets.UTF_8;
                MediaType contentType = request.contentType();
                if (contentType != null) {
                    charset = contentType.charset(charset);
                }
                // The body is read with the type's charset, or UTF-8, and then URL-decoded, so
                // name=a%40b logs as name=a@b. The decoder needs a charset name, which charsetName
                // supplies.
                return URLDecoder.decode(buffer.readString(charset),
                        ApiClient.charsetName(charset));
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        return "request params is null";
    }

    //收集所有满足打印条件的contentType
    private static boolean isPrintable(final MediaType mediaType) {
        // Matches substrings case-insensitively against the full media type, so application/json;
        // charset=utf-8 passes and multipart/form-data fails.
        return mediaType != null && ((mediaType.toString().toLowerCase().contains("text")
                || isXml(mediaType) || isJson(mediaType) || isHtml(mediaType))
                || isFormUrlEncoded(mediaType));
    }

    @SuppressWarnings("CharsetObjectCanBeUsed")
    private static String charsetName(Charset charset) {
        // If the string contains a bracket, the text between the first [ and the last character is
        // returned, so x[UTF-8] gives UTF-8.
        String charsetString = charset.toString();
        int bracket = charsetString.indexOf("[");
        if (bracket == -1) {
            return charsetString;
        } else {
            return charsetString.substring(bracket + 1, charsetString.length() - 1);
        }
    }

    /**
     * Only the first call's Context is kept, and later calls ignore their argument.
     */
    public static ApiClient getInstance(Context context) {
        synchronized (ApiClient.class) {
            if (instance == null) {
                synchronized (ApiClient.class) {
                    if (instance == null) {
                        instance = new ApiClient(context);
                    }
                }
            }
            return instance;
        }
    }

    // Picks the backend by the application's current mode.
    public <T> T create(final Class<T> service) {
        // Mode 2 selects the third backend, 1 the second, and any other value the first. Proxies
        // made earlier keep the base URL that was active when they were created.
        if (FusionApplication.getInstance().getServerMode() == 2) {
            return tertiaryRetrofit.create(service);
        } else if (FusionApplication.getInstance().getServerMode() == 1) {
            return secondaryRetrofit.create(service);
        } else {
            return mainRetrofit.create(service);
        }
    }

    private static boolean isXml(final MediaType mediaType) {
        return mediaType.toString().toLowerCase().contains("xml");
    }

    private static boolean isJson(final MediaType mediaType) {
        return mediaType.toString().toLowerCase().contains("json");
    }

    private static boolean isHtml(final MediaType mediaType) {
        return mediaType.toString().toLowerCase().contains("html");
    }

    private static boolean isFormUrlEncoded(final MediaType mediaType) {
        return mediaType.toString().toLowerCase().contains("x-www-form-urlencoded");
    }

}
