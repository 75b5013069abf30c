/*
 * Copies non-empty text to the system clipboard as a plain-text clip with no label; null or empty
 * text, or a missing clipboard service, leaves the clipboard unchanged.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

public class ClipboardUtils {
    public static void copyToClipboard(Context context, String text) {
        if (!TextUtils.isEmpty(text)) {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(ClipData.newPlainText((CharSequence) null, text));
            }
        }
    }
}
