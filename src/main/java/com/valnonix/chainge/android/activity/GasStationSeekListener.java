/*
 * Feeds the seek bar into GasStationActivity: every onSeeking call passes the current seek value
 * straight to updateEstimate, so the estimate follows the thumb while dragging.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.widget.seekbar.IndicatorSeekBar;
import com.valnonix.chainge.android.widget.seekbar.SeekChangeListener;
import com.valnonix.chainge.android.widget.seekbar.SeekParams;

class GasStationSeekListener implements SeekChangeListener
{

    final GasStationActivity activity;

    GasStationSeekListener( GasStationActivity gasstationactivity )
    {
        activity = gasstationactivity;
    }

    @Override
    public void onSeeking( SeekParams seekparams )
    {
        activity.updateEstimate( seekparams.value );
    }

    /**
     * Nothing happens when a drag starts or stops, because the estimate is already current from
     * the last onSeeking call.
     */
    @Override
    public void onStartTrackingTouch( IndicatorSeekBar indicatorseekbar )
    {
    }

    @Override
    public void onStopTrackingTouch( IndicatorSeekBar indicatorseekbar )
    {
    }
}
