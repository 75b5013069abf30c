/*
 * Click handler built for one social entry on the share screen. A click only shows a toast made of
 * a decoded prefix followed by that entry's social name.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import android.view.View;

import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.SocialModel;
import app.util.ToastUtils;

class ShareClickListener implements View.OnClickListener {
    final ShareActivity activity;
    final SocialModel model;

    ShareClickListener(ShareActivity activity, SocialModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.showToast(AppStringDecoder.decode(-151614368138445L) + model.getSocialName());
    }
}
