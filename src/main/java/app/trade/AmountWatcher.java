/*
 * Debounces amount input on the chart screen. Each edit toggles the owner's time hint and from/to
 * rows and stores the text as the owner's toAmount. When that text parses as a number above zero,
 * one pair-info request is scheduled 1.5 seconds later. A newer valid edit cancels the pending
 * request, so a burst of typing ends in a single call that uses the latest amount.
 */
package app.trade;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import java.math.BigDecimal;

class AmountWatcher implements TextWatcher {

    final KLineDetailFragment owner;
    /**
     * Posts to the looper of the thread that builds the watcher, so requestChart runs on that
     * thread.
     */
    private final Handler handler = new Handler(Looper.myLooper());
    private final Runnable chartRequest = this::requestChart;

    AmountWatcher(KLineDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int visible = s.length() == 0 ? View.INVISIBLE : View.VISIBLE;
        owner.timeHintText.setVisibility(visible == View.INVISIBLE ? View.GONE : View.VISIBLE);
        owner.fromLayout.setVisibility(visible == View.INVISIBLE ? View.GONE : View.VISIBLE);
        owner.toLayout.setVisibility(visible == View.INVISIBLE ? View.GONE : View.VISIBLE);
        owner.toAmount = s.toString();
        if (TextUtils.isEmpty(owner.toAmount) || !isPositive(owner.toAmount)) {
            return;
        }
        // 延迟 1.5 秒后请求
        handler.removeCallbacks(chartRequest);
        handler.postDelayed(chartRequest, 1500);
    }

    private void requestChart() {
        owner.loadDexPairInfo(owner.symbol, owner.toAmount);
    }

    /**
     * Accepts any BigDecimal syntax, so "0.5" and "1e3" pass, while "0", "-1", "." and "1,5"
     * return false.
     */
    private static boolean isPositive(String text) {
        try {
            return new BigDecimal(text).compareTo(BigDecimal.ZERO) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
