/*
 * Lazily creates one shared factory instance and builds ChainApiManager.ApiService objects through
 * the ChainApiClientFactory singleton for the application. createService configures that shared
 * client factory first, and createDefaultService uses it as it is.
 */
package app.api;

import app.callback2.ChainApiClientFactory;

import android.content.Context;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.api.ChainApiManager;

public class ChainApiServiceFactory {
    private ChainApiServiceFactory() {
    }

    private static volatile ChainApiServiceFactory instance;

    public static synchronized ChainApiServiceFactory getInstance(Context context) {
        if (instance == null) {
            synchronized (ChainApiServiceFactory.class) {
                if (instance == null) {
                    instance = new ChainApiServiceFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Sets the base URL and token on the shared client factory before calling create, so the new
     * service is built with these values.
     */
    public ChainApiManager.ApiService createService(String baseUrl, String token) {
        ChainApiClientFactory apiClientFactory = ChainApiClientFactory.getInstance(FusionApplication.getInstance());
        apiClientFactory.setBaseUrl(baseUrl);
        apiClientFactory.setToken(token);
        return apiClientFactory.create(ChainApiManager.ApiService.class);
    }

    /**
     * Sets neither base URL nor token, building the service from whatever the shared client
     * factory already holds.
     */
    public ChainApiManager.ApiService createDefaultService() {
        return ChainApiClientFactory.getInstance(FusionApplication.getInstance()).create(ChainApiManager.ApiService.class);
    }
}
