/*
 * Hides the passcode screen's error view with GONE, which also frees the space it took in the
 * layout.
 */
package com.valnonix.chainge.android.activity;

import android.view.View;

class HideViewRunnable implements Runnable {
 final ChangePassCodeActivity activity;
 
 HideViewRunnable(final ChangePassCodeActivity activity) {
   this.activity = activity;
 }
 
 @Override
 public void run() {
   this.activity.errorView.setVisibility(View.GONE);
 }
}
