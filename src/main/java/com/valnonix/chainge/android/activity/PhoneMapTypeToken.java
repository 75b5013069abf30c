package com.valnonix.chainge.android.activity;

import base.BaseCallback;

import java.util.Map;

// Empty subclass that captures the Map<String, String> type argument.
class PhoneMapTypeToken extends BaseCallback<Map<String, String>> {
    /**
     * Only holds the activity reference; no callback methods are overridden.
     */
    final BindPhoneActivity activity;

    PhoneMapTypeToken(BindPhoneActivity activity) {
        this.activity = activity;
    }
}
