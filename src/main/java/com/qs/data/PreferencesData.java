/*
 * Wraps one libGDX Preferences store: each getter returns its default when the key is absent, and
 * puts stay in memory until flush writes them.
 */
package com.qs.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * A named store of saved values, kept in libGDX preferences.
 */
public class PreferencesData {
    private final Preferences preferences;

    public PreferencesData(String name) {
        // Gets the libGDX store of this name.
        preferences = Gdx.app.getPreferences(name);
    }

    public int getInteger(String key, int defValue) {
        return preferences.getInteger(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putInteger(String key, int value) {
        preferences.putInteger(key, value);
    }

    public void putBoolean(String key, boolean value) {
        preferences.putBoolean(key, value);
    }

    public void putString(String key, String value) {
        preferences.putString(key, value);
    }

    /**
     * Writes every put made so far.
     */
    public void flush() {
        preferences.flush();
    }
}
