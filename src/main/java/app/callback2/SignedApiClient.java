/*
 * A singleton holds a base OkHttpClient with retry and 40-second timeouts. Each getApiService call
 * makes a bound copy of this class whose own fields carry that call's address and signature. That
 * copy's client goes into a fresh Retrofit service. Logging and body printing are handed to
 * ApiClient.
 */
package app.callback2;

import android.content.Context;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.network.ResponseApi;

import java.util.concurrent.TimeUnit;

import retrofit2.converter.jackson.JacksonConverterFactory;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Client for the calls that prove a wallet: SignatureInterceptor sends the EVM address and its
 * signature given to getApiService as headers. The backend is chosen by the application's mode,
 * as ApiClient does.
 */
public class SignedApiClient {

    public interface ApiService {
        @POST("addAddress")
        Observable<ResponseApi<Object>> addAddress(@Body RequestBody body);
    }

    private static volatile SignedApiClient instance;

    private final Context context;
    private final OkHttpClient httpClient;
    private volatile String evmAddress;
    private volatile String signature;

    private SignedApiClient(Context context) {
        this.context = context;
        httpClient = new OkHttpClient.Builder().addInterceptor(new SignatureInterceptor(this))
                .retryOnConnectionFailure(true).connectTimeout(40, TimeUnit.SECONDS)
                .writeTimeout(40, TimeUnit.SECONDS).readTimeout(40, TimeUnit.SECONDS).build();
    }

    /**
     * The copy keeps the base's retry and timeouts. Its interceptor list is cleared first, so the
     * base's SignatureInterceptor, which points at the singleton, is dropped and only one tied to
     * this copy remains.
     */
    private SignedApiClient(Context context, OkHttpClient base, String evmAddress, String signature) {
        this.context = context;
        this.evmAddress = evmAddress;
        this.signature = signature;
        OkHttpClient.Builder builder = base.newBuilder();
        builder.interceptors().clear();
        httpClient = builder.addInterceptor(new SignatureInterceptor(this)).build();
    }

    /**
     * Double-checked locking on a volatile field. Only the first caller's context is kept, and
     * later contexts are ignored.
     */
    public static SignedApiClient getInstance(Context context) {
        if (instance == null) {
            synchronized (SignedApiClient.class) {
                if (instance == null) {
                    instance = new SignedApiClient(context);
                }
            }
        }
        return instance;
    }

    public ApiService getApiService(String evmAddress, String signature) {
        // The singleton's fields are overwritten as well, so its getters return the last pair
        // passed in.
        this.evmAddress = evmAddress;
        this.signature = signature;
        SignedApiClient bound = new SignedApiClient(context, httpClient, evmAddress, signature);
        int mode = FusionApplication.getInstance().getServerMode();
        // Mode 2 picks the third host, 1 the second, and any other value, including 0, the first.
        String baseUrl = mode == 2 ? "https://api.third-service.example/app/v1/"
                : mode == 1 ? "https://api.second-service.example/app/v1/" : "https://api.first-service.example/app/v1/";
        // A new Retrofit is built on every call. Each returned service keeps its own bound client,
        // so services made earlier keep sending their earlier credentials.
        return new Retrofit.Builder().baseUrl(baseUrl).client(bound.httpClient)
                .addConverterFactory(JacksonConverterFactory.createDefault())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build().create(ApiService.class);
    }

    public String getEvmAddress() {
        return evmAddress;
    }

    public String getSignature() {
        return signature;
    }

    final void logLong(String content) {
        ApiClient.getInstance(context).logLong(content);
    }

    static String bodyToString(RequestBody request) {
        return ApiClient.bodyToString(request);
    }
}
