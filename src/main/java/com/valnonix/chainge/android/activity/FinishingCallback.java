/*
 * Closes the owning contacts detail screen when the request succeeds; on failure the screen stays
 * open.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

class FinishingCallback implements ResultCallback<String> {
    final ContactsDetailActivity activity;

    FinishingCallback(ContactsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        this.activity.finish();
    }

    @Override
    public void onFailure(int code, String message) {
        // Joins the numeric code, a decoded string and the message into one argument for
        // JsonUtils.
        JsonUtils.parseJsonObject(code + AppStringDecoder.decode(-46950310102221L) + message);
    }
}
