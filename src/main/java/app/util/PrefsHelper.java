/*
 * Wraps the default SharedPreferences in one process-wide instance, created lazily by the
 * synchronized getInstance from the first Context passed in. Contexts given in later calls are
 * ignored. A single Editor is created once and reused for all writes. Each put and remove calls
 * commit, which writes synchronously, so the change is stored before the method returns and the
 * get methods see it right away.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {

    private static PrefsHelper instance;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private PrefsHelper(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // One editor is shared by every write method, so each commit also writes any edits still
        // pending on it.
        editor = prefs.edit();
    }

    public static synchronized PrefsHelper getInstance(Context context) {
        if (instance == null)
            instance = new PrefsHelper(context);
        return instance;
    }

    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }


    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

}
