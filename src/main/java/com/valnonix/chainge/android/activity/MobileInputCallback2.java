package com.valnonix.chainge.android.activity;

import base.BaseCallback;

import java.util.Map;

class MobileInputCallback2
extends BaseCallback<Map<String, String>> {
    final MobileInputActivity activity;

    MobileInputCallback2(MobileInputActivity activity) {
        this.activity = activity;
    }
}
