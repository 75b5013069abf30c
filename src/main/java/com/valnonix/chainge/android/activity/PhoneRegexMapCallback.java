/*
 * Keeps the MobileInputActivity for a map callback and overrides nothing from BaseCallback.
 */
package com.valnonix.chainge.android.activity;

import base.BaseCallback;

import java.util.Map;

class PhoneRegexMapCallback
extends BaseCallback<Map<String, String>> {
    final MobileInputActivity activity;

    PhoneRegexMapCallback(MobileInputActivity activity) {
        this.activity = activity;
    }
}
