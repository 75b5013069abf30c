/*
 * Keeps one process-wide key-value store behind getInstance, backed by encrypted shared
 * preferences when they can be created and by the default plain preferences otherwise. A single
 * editor, made once in the constructor, serves every write, and each write commits synchronously
 * before returning.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.security.crypto.EncryptedSharedPreferences;

import java.io.IOException;
import java.security.GeneralSecurityException;

public class SecurePrefsHelper {
    private static SecurePrefsHelper instance;
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;

    private SecurePrefsHelper(Context context) {
        try {
            this.prefs = EncryptedSharedPreferences.create("secret_shared_prefs", "chainge", context, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (GeneralSecurityException | IOException | IllegalStateException e) {
            e.printStackTrace();
            // Fall back to plain preferences if encrypted ones cannot be created (the served Tink
            // reports a missing Android key store as IllegalStateException).
            this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        this.editor = this.prefs.edit();
    }

    /**
     * synchronized keeps two threads from building two instances; the context of the first call is
     * the one used, and later contexts are ignored.
     */
    public static synchronized SecurePrefsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SecurePrefsHelper(context);
        }
        return instance;
    }

    public void removeKey(String key) {
        this.editor.remove(key);
        // commit writes to disk on the calling thread; its success flag is not checked.
        this.editor.commit();
    }

    public void saveString(String key, String value) {
        this.editor.putString(key, value);
        this.editor.commit();
    }

    public void saveInt(String key, int value) {
        this.editor.putInt(key, value);
        this.editor.commit();
    }

    public String getString(String key, String defaultValue) {
        // Reads come straight from prefs, so they see every committed write.
        return this.prefs.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return this.prefs.getInt(key, defaultValue);
    }
}
