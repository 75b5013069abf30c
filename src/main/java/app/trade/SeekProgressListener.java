/*
 * Tracks the liquidity ratio slider on TokenPairLiquidityFragment. Progress is pushed to the
 * fragment live while the user drags, and submitting is enabled only once the released value is
 * above zero.
 */
package app.trade;

import app.util.JsonUtils;

import com.valnonix.chainge.android.widget.seekbar.IndicatorSeekBar;
import com.valnonix.chainge.android.widget.seekbar.SeekChangeListener;
import com.valnonix.chainge.android.widget.seekbar.SeekParams;
import app.util.LogUtils;

class SeekProgressListener implements SeekChangeListener {
    SeekProgressListener(TokenPairLiquidityFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onSeeking(SeekParams params) {
        host.ratioProgress = params.progress;
        host.onRatioProgress(host.ratioProgress);
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        // On release, the final value is read again from the bar instead of relying on the last
        // onSeeking update.
        host.ratioProgress = seekBar.getProgress();
        LogUtils.log("seekProgress===>" + host.ratioProgress);
        host.setSubmitEnabled(host.ratioProgress > 0);
    }

    final TokenPairLiquidityFragment host;
}
