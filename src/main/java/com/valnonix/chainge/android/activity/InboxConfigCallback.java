/*
 * Applies the fetched inbox notification setting to the checkboxes of the notification settings
 * screen. The raw value is kept on the activity and compared with two decoded keywords for the all
 * and none boxes. Any other value is split into a list of option tokens. A failure only shows a
 * toast.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import android.text.TextUtils;

import com.valnonix.chainge.android.entity.InboxModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import app.util.ToastUtils;

class InboxConfigCallback implements ResultCallback<InboxModel> {
    final NotificationSettingActivity activity;

    InboxConfigCallback(NotificationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final InboxModel entity) {
        activity.settingValue = entity.getInboxConfig();

        // Only one branch runs, so the all and none cases leave the four option boxes as they
        // were.
        if (TextUtils.equals(activity.settingValue, AppStringDecoder.decode(-106903758587085L))) {
            activity.allCheckBox.setChecked(true);
        } else if (TextUtils.equals(activity.settingValue, AppStringDecoder.decode(-106912348521677L))) {
            activity.noneCheckBox.setChecked(true);
        } else {
            // For a value holding only the first and third option tokens, boxes one and three are
            // checked and boxes two and four are unchecked.
            String[] configList = activity.settingValue.split(AppStringDecoder.decode(-106929528390861L));
            List<String> wrapList = new ArrayList<String>(Arrays.asList(configList));
            activity.option1CheckBox.setChecked(wrapList.contains(AppStringDecoder.decode(-106938118325453L)));
            activity.option2CheckBox.setChecked(wrapList.contains(AppStringDecoder.decode(-106946708260045L)));
            activity.option3CheckBox.setChecked(wrapList.contains(AppStringDecoder.decode(-106955298194637L)));
            activity.option4CheckBox.setChecked(wrapList.contains(AppStringDecoder.decode(-106963888129229L)));
        }
    }

    @Override
    public void onFailure(int code, String des) {
        ToastUtils.showToast(code + AppStringDecoder.decode(-106972478063821L) + des);
    }
}
