package com.calvero.arada.OtherImp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the app's language from its SharedPreferences.
 */
public class AppLangSessionManager {
    /**
     * NavigationTest writes the language under this file name and key, so neither may change
     * alone.
     */
    private static final String PREF_NAME = "AppLangSession";
    private static final String KEY_LANGUAGE = "language";

    private SharedPreferences preferences;

    public AppLangSessionManager(Activity activity) {
        preferences = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The saved language code, or null when none is saved.
     */
    public String getLanguage() {
        // Gives null when the key is absent; writing null removes it.
        return preferences.getString(KEY_LANGUAGE, null);
    }
}
