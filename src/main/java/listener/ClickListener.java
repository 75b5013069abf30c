package listener;

import android.view.View;

/**
 * A click listener that subclasses fill in with onClick.
 */
public abstract class ClickListener implements View.OnClickListener {
}
