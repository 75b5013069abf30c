/*
 * Checks and reformats a phone number while the user types in PhoneEntryFragment, and turns its
 * submit button on or off. Each edit that reaches the parsing step is parsed with libphonenumber
 * against the owner's countryLocale. A number that passes is rewritten in national format and
 * enables submit. Anything else disables it. The watcher shares the owner's firstCheck flag, which
 * keeps it from parsing its own setText and is set back to true by any edit that skips parsing. It
 * reads and writes owner views directly, so those views must exist before text changes arrive.
 */
package app.trade;

import app.util.JsonUtils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.valnonix.chainge.android.R;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;
import app.util.LogUtils;

class PhoneNumberTextWatcher implements TextWatcher {
        final PhoneEntryFragment owner;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The country code field shows its disabled background while the input is empty and
            // its normal one once it holds text.
            owner.countryCodeText.setBackgroundResource(TextUtils.isEmpty(s) ? R.drawable.manual_input_bg_disable : R.drawable.manual_input_bg);
            // Parsing runs only while firstCheck is set. With the flag cleared, a non-empty edit
            // falls to the else branch.
            if (!TextUtils.isEmpty(s) && owner.firstCheck) {
                try {
                    // parse throws NumberParseException when the text cannot be read as a number
                    // for the region, which lands in the first catch and disables submit.
                    Phonenumber.PhoneNumber number = owner.phoneNumberUtil.parse(s, owner.countryLocale);
                    boolean isValid = owner.phoneNumberUtil.isValidNumber(number);
                    String _input = owner.phoneNumberUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
                    // Either test alone is enough: libphonenumber's own validity check, or the
                    // owner's isPhoneValid accepting the national-format text.
                    if (isValid || owner.isPhoneValid(_input)) {
                        owner.firstCheck = false;
                        // setText re-enters this watcher. The nested call sees firstCheck false,
                        // takes the else branch and sets it back to true, so the button lines
                        // below must follow setText to leave it enabled.
                        owner.phoneNumberInput.setText(_input);
                        owner.phoneNumberInput.setSelection(_input.length());
                        owner.submitButton.setBackgroundResource(R.drawable.primary_button_bg);
                        owner.submitButton.setClickable(true);
                    } else {
                        owner.firstCheck = true;
                        owner.submitButton.setBackgroundResource(R.drawable.disabled_button_bg);
                        owner.submitButton.setClickable(false);
                    }
                } catch (NumberParseException e) {
                    owner.submitButton.setBackgroundResource(R.drawable.disabled_button_bg);
                    owner.submitButton.setClickable(false);
                    e.printStackTrace();
                } catch (Exception e) {
                    LogUtils.logError("onTextChanged exception==" + e.getMessage());
                    e.printStackTrace();
                }
            } else {
                // Reached for empty text and for the nested call from setText; setting firstCheck
                // back to true means the next real keystroke is parsed again.
                owner.firstCheck = true;
                owner.submitButton.setBackgroundResource(R.drawable.disabled_button_bg);
                owner.submitButton.setClickable(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Uses the length after the edit, so the country code label is hidden only while the
            // field is completely empty.
            owner.countryCodeLabel.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
        }

        PhoneNumberTextWatcher(PhoneEntryFragment owner) {
            this.owner = owner;
        }
    }
