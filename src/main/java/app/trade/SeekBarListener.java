/*
 * Forwards the add-liquidity slider's position to its screen and keeps the latest progress in the
 * controller's vibrateKey field.
 */
package app.trade;

import app.util.JsonUtils;

import com.valnonix.chainge.android.widget.seekbar.IndicatorSeekBar;
import com.valnonix.chainge.android.widget.seekbar.SeekChangeListener;
import com.valnonix.chainge.android.widget.seekbar.SeekParams;
import app.util.LogUtils;

class SeekBarListener implements SeekChangeListener {
    final DexAddLiquidityFragment controller;

    SeekBarListener(DexAddLiquidityFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        // Each drag step stores the progress before onSeekProgress receives it.
        controller.vibrateKey = seekParams.progress;
        controller.onSeekProgress(controller.vibrateKey);
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
        controller.vibrateKey = indicatorSeekBar.getProgress();
        LogUtils.log("seekProgress===>" + controller.vibrateKey);
        // Touching the slider enables confirm only when its progress is already above zero.
        controller.setConfirmEnabled(controller.vibrateKey > 0);
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
    }
}
