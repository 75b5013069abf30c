package app.camera;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {

    final MessageDialog dialog;

    final DialogInterface.OnClickListener listener;

    NegativeClickListener(MessageDialog dialog, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The result is set before the listener runs so the listener can read it. The dialog
        // closes even when the listener is null.
        dialog.result = DialogInterface.BUTTON_NEGATIVE;
        if (listener != null) {
            listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }

        dialog.dismiss();
    }
}
