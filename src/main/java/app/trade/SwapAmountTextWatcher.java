/*
 * Cleans, clamps and regroups the amount typed into ExchangeFragment's from-field, then schedules
 * a delayed quote refresh. onTextChanged cancels pending work on every keystroke. afterTextChanged
 * strips commas, limits decimals to fromDecimal, stores the result in owner.fromAmount and
 * rewrites the field. The watcher detaches itself around that rewrite so its own setText does not
 * trigger it again. A positive amount posts a quote request on owner.uiHandler, while an empty or
 * non-positive one resets the quote panels to N/A.
 */
package app.trade;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;

import java.math.BigDecimal;
import app.util.AppUtils;


class SwapAmountTextWatcher implements TextWatcher {
        final ExchangeFragment owner;
        /**
         * The last quote request posted by afterTextChanged, held so onTextChanged can remove it
         * from uiHandler; null when none is waiting.
         */
        private Runnable pendingQuote;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each keystroke marks a quote in progress, cancels a pending quoteRefreshTask and
            // pending quote request, and resets submit state.
            owner.quoteInProgress = true;
            owner.uiHandler.removeCallbacks(owner.quoteRefreshTask);
            if (pendingQuote != null) {
                owner.uiHandler.removeCallbacks(pendingQuote);
                pendingQuote = null;
            }
            owner.resetSubmitState();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String cleaned = AppUtils.removeCommas(editable.toString());
            if (!TextUtils.isEmpty(cleaned)) {
                // A fresh Editable is built only when removing commas leaves text; otherwise the
                // original editable is passed on unchanged.
                editable = Editable.Factory.getInstance().newEditable(cleaned);
            }
            AppUtils.limitDecimalInput(editable, owner.fromDecimal);
            String sanitized = editable.toString();
            // Detached here and attached again only after the field is rewritten, so the setText
            // below does not re-enter this watcher.
            owner.fromAmountInput.removeTextChangedListener(owner.amountWatcher);
            owner.fromAmount = TextUtils.isEmpty(sanitized) ? null : sanitized;
            // The positive-amount test uses cleaned, the text before the decimal limit, while
            // fromAmount holds the limited text.
            if (!TextUtils.isEmpty(cleaned) && AppUtils.isGreaterThan(cleaned, owner.zeroAmount)) {
                owner.fromInputBg.setBackgroundResource(R.drawable.seg_input_selected_bg);
                owner.fromAmountInput.setTextColor(owner.getActivity().getColor(R.color.white));
                // With trading disabled, any positive entry is replaced by zeroAmount.
                if (!FusionApplication.getInstance().isTradingEnabled()) {
                    owner.fromAmount = owner.zeroAmount;
                } else {
                    // BigDecimal compares the decimal values exactly. For example, with
                    // maxAmountText "250" and input "300.5", compareTo returns 1, so fromAmount
                    // becomes "250".
                    if (!TextUtils.isEmpty(cleaned) && new BigDecimal(cleaned).compareTo(new BigDecimal(owner.maxAmountText)) > 0) {
                        owner.fromAmount = owner.maxAmountText;
                    }
                }
            } else {
                owner.fromAmountInput.setTextColor(owner.getActivity().getColor(R.color.grey));
                owner.fromInputBg.setBackgroundResource(R.drawable.seg_input_normal_bg);
                owner.fromTokenBg.setBackgroundResource(R.drawable.manual_input_bg);
                owner.toTokenBg.setBackgroundResource(R.drawable.manual_input_bg);
                owner.toInputBg.setBackgroundResource(R.drawable.manual_input_bg_transparent);
            }
            owner.fromAmountInput.setText(AppUtils.formatGroupedNumber(owner.fromAmount));
            // The cursor is placed at the end of the rewritten, grouped text rather than kept at
            // the typing position.
            int cursorPos = owner.fromAmountInput.getText().toString().length();
            owner.fromAmountInput.setSelection(cursorPos);
            owner.fromAmountInput.addTextChangedListener(owner.amountWatcher);

            if (!TextUtils.isEmpty(owner.fromAmount) && AppUtils.isPositiveNumber(owner.fromAmount)) {
                // Both branches post the same refreshQuote after 1500 ms. The posted lambda is
                // kept in pendingQuote so the next keystroke cancels it.
                String quoted = owner.fromAmount;
                if (TextUtils.isEmpty(owner.toAmount) || !AppUtils.isPositiveNumber(owner.toAmount)) {
                    // The quote is asked for the clamped fromAmount, the amount the order sends.
                    pendingQuote = () -> queryQuote(quoted);
                } else {
                    pendingQuote = () -> queryQuoteDelayed(quoted);
                }
                owner.uiHandler.postDelayed(pendingQuote, 1500L);
                // toAmount gets fromAmount right away, so while it stays positive the next edit
                // takes the queryQuoteDelayed branch.
                owner.toAmount = owner.fromAmount;
            } else {
                // With nothing to quote, submit is disabled, the balance display is cleared and
                // the quote details are swapped for the no-quote view.
                owner.toAmount = null;
                owner.setSubmitEnabled(false);
                owner.setBalanceDisplay(null, null);
                owner.noQuoteView.setVisibility(View.VISIBLE);
                owner.quoteDetailsView.setVisibility(View.GONE);
                owner.priceText.setText("N/A");
                owner.rateText.setText("N/A");
                owner.feeValueView.setText("N/A");
                owner.updateFeeDisplay("0");
            }
        }

        private void queryQuote(String amount) {
            owner.refreshQuote(owner.fromTokenSymbol, owner.quoteSide, amount, null, false);
        }

        private void queryQuoteDelayed(String amount) {
            owner.refreshQuote(owner.fromTokenSymbol, owner.quoteSide, amount, null, false);
        }

        SwapAmountTextWatcher(ExchangeFragment owner) {
            this.owner = owner;
        }
    }
