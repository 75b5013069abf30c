/*
 * Builds one shared Retrofit client for a fixed base URL and hands out service implementations
 * through create. getInstance creates the single instance lazily under a class lock. The OkHttp
 * client carries a RequestInterceptor that is given this factory, which also holds the session id
 * and app version set through the setters. The static helpers turn a request body into readable
 * text for logging, but only for text-like media types. Any other body, or a failure while reading
 * or decoding, yields a fixed placeholder string.
 */
package app.callback2;

import app.util.JsonUtils;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import retrofit2.converter.jackson.JacksonConverterFactory;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import app.util.LogUtils;

public class ApiClientFactory {

    private final Retrofit                  retrofit;
    private OkHttpClient httpClient;
    private Context                         context;
    private String                          sessionId;
    private String                          appVersion;
    /**
     * volatile so that the unlocked read in getInstance sees a fully constructed object.
     */
    private static volatile ApiClientFactory instance;
    /**
     * Public and shared by all callers; the first constructor run creates it and later runs keep
     * it. The Retrofit converter below is built with createDefault and does not use this mapper.
     */
    public static ObjectMapper               objectMapper;

    private ApiClientFactory(Context context) {
        // All three timeouts are 40 seconds, and retryOnConnectionFailure lets OkHttp retry after
        // a dropped connection.
        httpClient =
                new OkHttpClient.Builder().addInterceptor(new RequestInterceptor(this)).retryOnConnectionFailure(true)
                        .connectTimeout(40, TimeUnit.SECONDS).writeTimeout(40, TimeUnit.SECONDS)
                        .readTimeout(40, TimeUnit.SECONDS).build();
        retrofit = new Retrofit.Builder().baseUrl("https://api2.service.example/v1/").client(httpClient)
                .addConverterFactory(JacksonConverterFactory.createDefault()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        this.context = context;
        if (objectMapper == null) {
            objectMapper = new ObjectMapper();
            // With this feature, a single JSON value found where a list is expected is read as a
            // one-element list.
            objectMapper.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
        }
    }

    /**
     * Logs in pieces of at most 3000 characters, so a 7000-character message is logged as 3000,
     * 3000, then the last 1000. A null message throws.
     */
    final void logLongString(String message) {
        final int MAX_LEN = 3000;
        while (message.length() > MAX_LEN) {
            String log = message.substring(0, MAX_LEN);
            LogUtils.log(log);
            message = message.substring(MAX_LEN);
        }
        LogUtils.log(message);
    }

    /**
     * The context from the first call is kept; once the instance exists, later calls return it and
     * ignore their argument.
     */
    public static ApiClientFactory getInstance(Context context) {
        if (instance == null) {
            synchronized (ApiClientFactory.class) {
                if (instance == null) {
                    instance = new ApiClientFactory(context);
                }
            }
        }

        return instance;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Copies the body into an okio Buffer, reads it with the content type's charset (UTF-8 if none
     * is given) and URL-decodes it, so a form field such as "a=1+2" comes back as "a=1 2".
     */
    public static String bodyToString(final RequestBody request) {
        if (!isPrintable(request.contentType())) {
            return "request params is null";
        }

        try {
            final Buffer buffer = new Buffer();
            request.writeTo(buffer);

            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = request.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }

            // A malformed percent escape makes URLDecoder throw, and the catch below then returns
            // the placeholder.
            return URLDecoder.decode(buffer.readString(charset), ApiClientFactory.charsetName(charset));
        } catch (final Exception e) {
            e.printStackTrace();
        }

        return "request params is null";
    }

    private static boolean isPrintable(final MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }

        return mediaType.toString().toLowerCase().contains("text")
                || ApiClientFactory.isJson(mediaType)
                || ApiClientFactory.isFormUrlEncoded(mediaType)
                || ApiClientFactory.isHtml(mediaType)
                || ApiClientFactory.isXml(mediaType);
    }

    // Strips a bracketed wrapper such as "[UTF-8]" from the charset's string form
    private static String charsetName(Charset charset) {
        String charsetName = charset.toString();
        final int index = charsetName.indexOf("[");
        if (index == -1) {
            return charsetName;
        }

        // For "[UTF-8]", index is 0 and substring(1, 6) gives "UTF-8"; the last character is
        // dropped as the closing bracket.
        return charsetName.substring(index + 1, charsetName.length() - 1);
    }

    private static boolean isHtml(final MediaType mediaType) {
        return mediaType.toString().toLowerCase().contains("html");
    }

    private static boolean isXml(final MediaType mediaType) {
        return mediaType.toString().toLowerCase().contains("xml");
    }

    private static boolean isJson(final MediaType mediaType) {
        return mediaType.toString().toLowerCase().contains("json");
    }

    private static boolean isFormUrlEncoded(final MediaType mediaType) {
        return mediaType.toString().toLowerCase().contains("x-www-form-urlencoded");
    }
}
