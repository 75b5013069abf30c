/*
 * Lazily creates one shared factory instance and hands out ApiService implementations built by the
 * ApiClientFactory tied to the application object.
 */
package app.api;

import app.callback2.ApiClientFactory;

import android.content.Context;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.api.ApiService;

public class ApiServiceFactory {
    private ApiServiceFactory() {
    }

    private static volatile ApiServiceFactory instance;

    public static synchronized ApiServiceFactory getInstance(Context context) {
        if (instance == null) {
            synchronized (ApiServiceFactory.class) {
                if (instance == null) {
                    instance = new ApiServiceFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Each call goes to ApiClientFactory with the application instance, not a caller's context, to
     * build the service.
     */
    public ApiService createService() {
        return ApiClientFactory.getInstance(FusionApplication.getInstance()).create(ApiService.class);
    }

}
