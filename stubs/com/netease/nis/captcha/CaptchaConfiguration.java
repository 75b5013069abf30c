// Stand-in for the captcha service SDK's configuration (com.netease.nis.captcha): holds the captcha id,
// the language and the listener that Captcha answers through.
package com.netease.nis.captcha;

import android.content.Context;

public class CaptchaConfiguration {
    final Context context;
    final String captchaId;
    final String languageType;
    final CaptchaListener listener;

    CaptchaConfiguration(Builder builder, Context context) {
        this.context = context;
        this.captchaId = builder.captchaId;
        this.languageType = builder.languageType;
        this.listener = builder.listener;
    }

    public static class Builder {
        private String captchaId;
        private String languageType;
        private CaptchaListener listener;

        public Builder captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }

        public Builder languageType(String languageType) {
            this.languageType = languageType;
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this, context);
        }
    }
}
