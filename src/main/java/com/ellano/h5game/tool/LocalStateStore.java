package com.ellano.h5game.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key/value store kept in SharedPreferences (the liked comments), so a value survives
 * restarts and every instance sees it.
 */
public class LocalStateStore {
    private SharedPreferences preferences;

    private LocalStateStore(Context context) {
        // The application context keeps a long-lived store from holding an activity. MODE_PRIVATE
        // limits the file to this app.
        preferences = context.getApplicationContext().getSharedPreferences("local_state_store", Context.MODE_PRIVATE);
    }

    /**
     * Every instance reads and writes the same preferences file.
     */
    public static LocalStateStore getInstance(Context context) {
        return new LocalStateStore(context);
    }

    public void put(String key, String value) {
        // apply() updates memory at once and writes to disk later, so a getValue right after sees
        // the new value.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * @return the stored value, or null when the key was never put
     */
    public String getValue(String key) {
        return preferences.getString(key, null);
    }
}
