package com.valnonix.chainge.android.service;

/**
 * The three states AppBarStateListener reports for an AppBarLayout.
 */
public enum AppBarStateChangeListener$State {
    EXPANDED,
    COLLAPSED,
    IDLE,
}
