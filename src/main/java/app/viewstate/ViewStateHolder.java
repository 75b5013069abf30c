/*
 * Holds per-view state: checked flags and Float scale factors keyed by int, an enabled flag, an
 * insets source and a mode.
 */
package app.viewstate;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

public class ViewStateHolder {

  /**
   * Sparse arrays map int keys to values without boxing the keys.
   */
  private SparseBooleanArray checkedStates = new SparseBooleanArray();

  private SparseArray<Float> scales = new SparseArray<>();

  private boolean enabled;

  private InsetsSource insetsSource;

  private int mode;

  public ViewStateHolder() {
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setInsetsSource(InsetsSource insetsSource) {
    this.insetsSource = insetsSource;
  }

  public int getMode() {
    return mode;
  }
}
