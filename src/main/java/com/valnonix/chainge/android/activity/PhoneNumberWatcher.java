/*
 * Validates and formats a phone number while it is typed on MobileInputActivity, using that
 * activity's libphonenumber util and region code. Its firstRun flag, shared with the activity,
 * marks whether the next change should be parsed. A number that passes is rewritten in national
 * format with the cursor moved to the end, and the Next control is enabled; any other input
 * disables Next.
 */
package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import strings.AppStringDecoder;

import app.util.JsonUtils;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil.PhoneNumberFormat;
import io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber;

class PhoneNumberWatcher implements TextWatcher {
    final MobileInputActivity activity;

    @Override
    public void afterTextChanged(final Editable s) {
    }

    @Override
    public void beforeTextChanged(
            final CharSequence s, final int startNum, final int count,
            final int afterCount) {
    }

    @Override
    public void onTextChanged(
            final CharSequence s,
            final int startNum,
            int bFormatting,
            int cBeforeFormatting) {
        if (!TextUtils.isEmpty(s) && this.activity.firstRun) {

            try {

                final PhoneNumber tmpPhone = this.activity.phoneUtil.parse(
                        s, this.activity.regionCode
                );
                final boolean valid = this.activity.phoneUtil.isValidNumber(tmpPhone);
                final String formatted = this.activity.phoneUtil.format(
                        tmpPhone,
                        PhoneNumberFormat.NATIONAL
                );
                // Input passes if libphonenumber reports it valid or if the activity's regex
                // matches the national format; it is rejected only when both checks fail.
                if (!valid && !this.activity.matchesRegex(formatted)) {
                    this.activity.firstRun = true;
                    this.activity.setNextEnabled(false);
                } else {
                    // firstRun is cleared before setText. If phoneInput notifies this watcher on
                    // setText, that nested call goes to the else branch and does not parse again;
                    // that branch disables Next and sets firstRun back to true, and the
                    // setNextEnabled(true) below runs afterwards and enables it again.
                    this.activity.firstRun = false;
                    this.activity.phoneInput.setText(formatted);
                    this.activity.phoneInput.setSelection(formatted.length());
                    this.activity.setNextEnabled(true);
                }
            } catch (final NumberParseException e) {

                // Unparseable input marks the number invalid and disables the next button.
                this.activity.firstRun = true;
                this.activity.setNextEnabled(false);
                e.printStackTrace();
            } catch (final Exception e) {
                // Any other exception leaves firstRun and the Next state as they were.
                JsonUtils.toJsonString(AppStringDecoder.decode(-100899394307277L) + e.getMessage());
                e.printStackTrace();
            }
        } else {
            // This branch is taken for empty text, or whenever firstRun is false.
            this.activity.firstRun = true;
            this.activity.setNextEnabled(false);
        }
    }

    PhoneNumberWatcher(final MobileInputActivity activity) {
        this.activity = activity;
    }
}
