package app.trade;

import app.util.JsonUtils;

import com.valnonix.chainge.android.widget.seekbar.IndicatorSeekBar;
import com.valnonix.chainge.android.widget.seekbar.SeekChangeListener;
import com.valnonix.chainge.android.widget.seekbar.SeekParams;
import app.util.LogUtils;

class SeekBarListener implements SeekChangeListener {
    final TradeFragment controller;

    SeekBarListener(TradeFragment controller) {
        this.controller = controller;
    }

    /**
     * Every drag step stores the progress and applies it at once. Applying doesn't wait for the
     * touch to end.
     */
    @Override
    public void onSeeking(SeekParams seekParams) {
        controller.progress = seekParams.progress;
        controller.applyProgress(controller.progress);
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
        controller.progress = indicatorSeekBar.getProgress();
        LogUtils.log("seekProgress===>" + controller.progress);
        // Submit becomes enabled only if the bar is above zero when touched.
        controller.setSubmitEnabled(controller.progress > 0);
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
    }
}
