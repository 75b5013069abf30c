/*
 * Callback that reports a changed passcode on a pin view and whether it is valid.
 */
package app.popup;

import com.valnonix.chainge.android.common.PasscodePinview;

public interface PasscodeListener {
    void onPasscodeChanged(PasscodePinview pinView, boolean valid);
}
