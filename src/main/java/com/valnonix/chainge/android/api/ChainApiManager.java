package com.valnonix.chainge.android.api;

import com.valnonix.chainge.android.network.ResponseApi;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * Retrofit endpoints. Each path resolves against the base URL of the Retrofit instance that
 * creates this interface. Every response body is parsed into ResponseApi with an untyped Object
 * payload.
 */
public interface ChainApiManager {

    interface ApiService {

        @POST("addAddress")
        Call<ResponseApi<Object>> addAddress(@Body RequestBody bodyStr);

        /**
         * Each map entry becomes one query parameter.
         */
        @GET("checkOrder")
        Call<ResponseApi<Object>> checkOrder(@QueryMap Map<String, Object> params);

        @GET("getAddressByChain")
        Call<ResponseApi<Object>> getAddressByChain(@QueryMap Map<String, Object> params);

        @GET("getChain")
        Call<ResponseApi<Object>> getChain();

        @GET("getVaultAddress")
        Observable<ResponseApi<Object>> getVaultAddress();

        @GET("getAssets")
        Call<ResponseApi<Object>> getAssets();

        @GET("getAssetsByChain")
        Call<ResponseApi<Object>> getAssetsByChain(@QueryMap Map<String, Object> params);

        /**
         * The method name differs from the path: this calls getBridgeQuote.
         */
        @GET("getBridgeQuote")
        Call<ResponseApi<Object>> getBridgeQuoteIn(@QueryMap Map<String, Object> params);

        @GET("getPrice")
        Observable<ResponseApi<Object>> getPrice(@QueryMap Map<String, Object> params);

        /**
         * The body goes out as the caller built it, content type included.
         */
        @POST("submitOrder")
        Call<ResponseApi<Object>> submitOrder(@Body RequestBody bodyStr);

        @GET("getAggregateQuote")
        Call<ResponseApi<Object>> getAggregateQuote(@QueryMap Map<String, Object> params);


        @GET("getAggregateSwap")
        Call<ResponseApi<Object>> getAggregateSwap(@QueryMap Map<String, Object> params);

}
}
