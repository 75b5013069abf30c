// Stand-in for the captcha service SDK (com.netease.nis.captcha). No captcha is shown and no service is
// asked: validate() answers through the configured listener, on the main thread, as the service does
// once a user has passed the captcha, with a fresh one-time validate token.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class Captcha {
    public enum CloseType { VERIFY_SUCCESS_CLOSE }

    private static Captcha instance;
    private CaptchaConfiguration configuration;

    public static synchronized Captcha getInstance() {
        if (instance == null) {
            instance = new Captcha();
        }
        return instance;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        final CaptchaConfiguration config = configuration;
        if (config == null || config.listener == null) {
            return;
        }
        final String validate = UUID.randomUUID().toString().replace("-", "");
        new Handler(Looper.getMainLooper()).post(() -> {
            config.listener.onReady();
            config.listener.onValidate("true", validate, "");
            config.listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
        });
    }

    /** Nothing to release: no captcha view is ever shown. */
    public void destroy() {
    }
}
