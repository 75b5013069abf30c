/*
 * Turns raw AppBarLayout offset callbacks into three states and reports only state changes to the
 * subclass through onStateChanged. An offset of zero means expanded, an offset whose size reaches
 * the total scroll range means collapsed, and anything in between is idle. The last state is kept
 * in currentState so that repeated offsets in the same state stay silent.
 */
package com.valnonix.chainge.android.service;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Starts as IDLE, so a first offset strictly inside the range produces no callback.
     */
    private AppBarStateChangeListener$State currentState = AppBarStateChangeListener$State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) {
            if (currentState != AppBarStateChangeListener$State.EXPANDED) {
                onStateChanged(appBarLayout, AppBarStateChangeListener$State.EXPANDED);
            }
            currentState = AppBarStateChangeListener$State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (currentState != AppBarStateChangeListener$State.COLLAPSED) {
                onStateChanged(appBarLayout, AppBarStateChangeListener$State.COLLAPSED);
            }
            currentState = AppBarStateChangeListener$State.COLLAPSED;
        } else {
            if (currentState != AppBarStateChangeListener$State.IDLE) {
                onStateChanged(appBarLayout, AppBarStateChangeListener$State.IDLE);
            }
            currentState = AppBarStateChangeListener$State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener$State state);
}
