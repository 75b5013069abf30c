/*
 * Keeps a phone-entry fragment reference and adds no handling beyond its base callback.
 */
package app.trade;

import base.BaseCallback;

import java.util.Map;

class MapCallback extends BaseCallback<Map<String, String>> {

    MapCallback(PhoneEntryFragment owner) {
        this.owner = owner;
    }

    private final PhoneEntryFragment owner;
}
