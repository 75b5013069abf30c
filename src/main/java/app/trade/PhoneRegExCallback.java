/*
 * Stores the map returned by the phone regex request in the owner's countryCodes field on success,
 * and only logs the code and message on failure.
 */
package app.trade;

import app.util.JsonUtils;

import app.callback2.ResultCallback;

import java.util.Map;
import app.util.LogUtils;

class PhoneRegExCallback implements ResultCallback<Map<String, String>> {
        final PhoneEntryFragment owner;

        PhoneRegExCallback(PhoneEntryFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onSuccess(Map<String, String> result) {
            // The whole map is replaced by the new result.
            owner.countryCodes = result;
        }

        @Override
        public void onFailure(int code, String message) {
            LogUtils.logError(code + "<===getPhoneRegEx===>" + message);
        }
    }
