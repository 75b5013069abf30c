/*
 * Reformats the amount field after each edit and checks it against the host's availableBalance. It
 * strips grouping commas, limits decimals to host.decimalPlaces and stores the plain value in
 * host.inputAmount. It then colours the row, enables or disables swapping and calls
 * onInputChanged. Finally it writes the grouped text back with the cursor at the end.
 */
package app.trade;


import com.valnonix.chainge.android.R;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.math.BigDecimal;
import app.util.AppUtils;

class PriceInputWatcher implements TextWatcher {
        final SolanaCreateFragment host;

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String priceText = AppUtils.removeCommas(editable.toString());
            // Only non-empty text is rewrapped in a new Editable, so the decimal limit below then
            // works on that copy and not on the field's own buffer.
            if (!TextUtils.isEmpty(priceText)) {
                editable = Editable.Factory.getInstance().newEditable(priceText);
            }
            AppUtils.limitDecimalInput(editable, host.decimalPlaces);
            String editText = editable.toString();
            // detach while the formatted text is written back
            host.amountInput.removeTextChangedListener(host.amountWatcher);
            // Empty text is stored as null, not as an empty string, so onInputChanged and
            // formatGroupedNumber receive null for a cleared field.
            host.inputAmount = TextUtils.isEmpty(editText) ? null : editText;
            // An empty maxPrice counts as zero, so then any positive price is over the limit. This
            // compares editText, taken after the decimal limit.
            boolean overLimit;
            try {
                // With availableBalance 5.2, an input of 6 gives compareTo 1, so overLimit is
                // true; an input of 5.2 gives 0 and stays valid.
                overLimit = !TextUtils.isEmpty(editText) && new BigDecimal(editText)
                        .compareTo(TextUtils.isEmpty(host.availableBalance) ? BigDecimal.ZERO
                        : new BigDecimal(host.availableBalance)) > 0;
            } catch (NumberFormatException e) {
                // Text that BigDecimal cannot parse in either value, such as a lone ".", counts as
                // within the limit.
                overLimit = false;
            }
            if (overLimit) {
                host.inputLayout.setBackgroundResource(R.drawable.bg_input_row_error);
                host.amountInput.setTextColor(host.getContext().getColor(R.color.text_loss));
                host.setSwapEnabled(false);
            } else {
                host.inputLayout.setBackgroundResource(R.drawable.bg_input_row_valid);
                host.amountInput.setTextColor(host.getContext().getColor(R.color.text_profit));
                host.setSwapEnabled(true);
            }
            host.onInputChanged(host.inputAmount);
            host.amountInput.setText(AppUtils.formatGroupedNumber(host.inputAmount));
            // The cursor is put at the end of the reformatted text because the commas added by
            // grouping shift any earlier position.
            int endPos = host.amountInput.getText().toString().length();
            host.amountInput.setSelection(endPos);
            host.amountInput.addTextChangedListener(host.amountWatcher);
        }

        PriceInputWatcher(SolanaCreateFragment gasrequirementcallback) {
            host = gasrequirementcallback;
        }
    }
