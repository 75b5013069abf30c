// Stand-in for the captcha service SDK's listener (com.netease.nis.captcha): the calls through which
// the service reports on a captcha.
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onReady();

    void onValidate(String result, String validate, String message);

    void onClose(Captcha.CloseType closeType);

    void onError(int code, String message);
}
