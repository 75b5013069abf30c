/*
 * Callback for a key press, receiving the key code and its KeyEvent.
 */
package app.camera;

import android.view.KeyEvent;

public interface KeyListener {
    void onKey(int keyCode, KeyEvent event);
}
