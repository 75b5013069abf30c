/*
 * Hands out Retrofit service proxies from one lazily built shared instance. getInstance keeps the
 * context from its first call and ignores later arguments. setBaseUrl and setToken change shared
 * state, and each create call reads the base URL current at that moment.
 */
package app.callback2;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import retrofit2.converter.jackson.JacksonConverterFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Process-wide maker of the chain services. A base URL and token set before create() give a
 * Retrofit on that URL that sends the token; without a base URL the service goes to the app's
 * own backend through ApiClient.
 */
public class ChainApiClientFactory {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile ChainApiClientFactory instance;

    private final Context context;
    private final OkHttpClient httpClient;
    private String baseUrl;
    private String token;

    private ChainApiClientFactory(Context context) {
        this.context = context;
        // The interceptor reads token on every request, so a later setToken also affects services
        // created earlier. A null or empty token sends no header.
        httpClient = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder builder = chain.request().newBuilder();
            if (!TextUtils.isEmpty(token)) {
                builder.header("token", token);
            }
            return chain.proceed(builder.build());
        }).retryOnConnectionFailure(true).connectTimeout(40, TimeUnit.SECONDS)
                .writeTimeout(40, TimeUnit.SECONDS).readTimeout(40, TimeUnit.SECONDS).build();
    }

    public static ChainApiClientFactory getInstance(Context context) {
        if (instance == null) {
            synchronized (ChainApiClientFactory.class) {
                if (instance == null) {
                    instance = new ChainApiClientFactory(context);
                }
            }
        }
        return instance;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public <T> T create(Class<T> service) {
        if (TextUtils.isEmpty(baseUrl)) {
            return ApiClient.getInstance(context).create(service);
        }
        // Builds a new Retrofit on every call, all sharing httpClient and its 40-second timeouts.
        // Retrofit rejects a base URL whose path does not end in "/".
        return new Retrofit.Builder().baseUrl(baseUrl).client(httpClient)
                .addConverterFactory(JacksonConverterFactory.createDefault())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build().create(service);
    }
}
