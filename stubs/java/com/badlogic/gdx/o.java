// Stand-in for the short name com.badlogic.gdx.o: wraps a Preferences and hands on to it.
package com.badlogic.gdx;

public class o {

    private final Preferences preferences;

    public o(Preferences preferences) {
        this.preferences = preferences;
    }

    public int a(String key) {
        return preferences.getInteger(key);
    }

    public void a(String key, int value) {
        preferences.putInteger(key, value);
    }

    public void a(String key, boolean value) {
        preferences.putBoolean(key, value);
    }

    public boolean b(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void a() {
        preferences.flush();
    }
}
