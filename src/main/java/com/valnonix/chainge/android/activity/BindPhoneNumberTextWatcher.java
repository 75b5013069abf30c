/*
 * Validates the phone number as the user types into BindPhoneActivity's phone input, using the
 * activity's PhoneNumberUtil and countryLocale. The activity's phoneInvalid flag decides whether a
 * change is parsed or only resets state. Because the watcher writes the formatted number back into
 * the same field, it runs re-entrantly. Submit is enabled only after a number passes
 * libphonenumber's isValidNumber or the activity's isPhoneValid.
 */
package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import strings.AppStringDecoder;
import app.util.JsonUtils;
import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber;

class BindPhoneNumberTextWatcher implements TextWatcher {
    final BindPhoneActivity activity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text, or any change made while phoneInvalid is false (such as the re-entrant call
        // from setText below), only sets phoneInvalid back to true and disables submit. Parsing
        // happens only when phoneInvalid was already true.
        if (TextUtils.isEmpty(s) || !activity.phoneInvalid) {
            activity.phoneInvalid = true;
            activity. setSubmitEnabled(false);
        }else{
            try {
                PhoneNumber phoneNumber = activity.phoneNumberUtil.parse(s, activity.countryLocale);
                boolean isValid = activity.phoneNumberUtil.isValidNumber(phoneNumber);
                // The parsed number is formatted in national style, so with a US region 2015550123
                // becomes (201) 555-0123. This string is what isPhoneValid checks and what is
                // written back into the input.
                String maskPhone = activity.phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
                if (isValid || activity. isPhoneValid(maskPhone)) {
                    // phoneInvalid is cleared first; setText below re-enters this method
                    activity.phoneInvalid = false;
                    activity.phoneInput.setText(maskPhone);
                    activity.phoneInput.setSelection(maskPhone.length());
                    // The re-entrant call from setText leaves phoneInvalid true and submit
                    // disabled, so submit is enabled again here after it returns. The next user
                    // edit is then parsed afresh.
                    activity. setSubmitEnabled(true);
                } else {
                    activity.phoneInvalid = true;
                    activity. setSubmitEnabled(false);
                }
            } catch (NumberParseException ex) {
                // Unparseable input marks the number invalid and disables submit.
                activity.phoneInvalid = true;
                activity. setSubmitEnabled(false);
                ex.printStackTrace();
            } catch (Exception e) {
                JsonUtils.toJsonString(AppStringDecoder.decode(-22623615337677L) + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    BindPhoneNumberTextWatcher(BindPhoneActivity activity) {
        this.activity = activity;
    }
}
