package com.valnonix.chainge.android.widget.seekbar;

/**
 * The state of an IndicatorSeekBar at one change: its progress rounded, exact, and as text with
 * the bar's decimal scale.
 */
public class SeekParams {

    public int progress;
    public float progressFloat;
    public String value;
}
