/*
 * Wraps two private SharedPreferences files behind getters and setters. The typed accessors fix
 * the key names for the login flag, token, user name, password and area code. The public
 * getString, getBoolean and put work on any key of either file. Each factory call builds a new
 * wrapper over the named file, and every setter goes through put, which writes one key and applies
 * it at once in memory while the disk write runs later.
 */
package com.branedex.common.Preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/** SharedPreferences: one file for the driver's login, one for client-wide switches. */
public class PreferenceImpl {

    /**
     * These names are passed to getSharedPreferences, so changing one opens a fresh, empty store
     * and leaves the old values unread.
     */
    private static final String FILE_DRIVER = "driver_preference";
    private static final String FILE_CLIENT = "client_preference";

    /**
     * Key names inside the files; renaming one makes the saved values unreachable, and the getters
     * fall back to their defaults.
     */
    private static final String KEY_IS_LOGIN = "IS_LOGIN";
    private static final String KEY_TOKEN = "TOKEN";
    private static final String KEY_USER_NAME = "USER_NAME";
    private static final String KEY_PASSWORD = "PASSWORD";
    private static final String KEY_AREA_CODE = "AREA_CODE";

    private final SharedPreferences mPreferences;

    private PreferenceImpl(String file) {
        // Looked up each time, so a new Application (as in tests) is used.
        mPreferences = Utils.getApp().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * Returns a new wrapper on each call; wrappers over the same file share state only through the
     * preferences themselves.
     */
    public static PreferenceImpl getDriverPreference() {
        return new PreferenceImpl(FILE_DRIVER);
    }

    public static PreferenceImpl getClientPreference() {
        return new PreferenceImpl(FILE_CLIENT);
    }

    /**
     * Reads false until setIsLogin(true) has been stored, so an empty file reads as logged out.
     */
    public boolean getIsLogin() {
        return getBoolean(KEY_IS_LOGIN, false);
    }

    public void setIsLogin(boolean isLogin) {
        put(KEY_IS_LOGIN, isLogin);
    }

    public String getToken() {
        // Returns an empty string, not null, when no token has been saved.
        return getString(KEY_TOKEN, "");
    }

    public void setToken(String token) {
        put(KEY_TOKEN, token);
    }

    public String getUserName() {
        return getString(KEY_USER_NAME, "");
    }

    public void setUserName(String userName) {
        put(KEY_USER_NAME, userName);
    }

    public void setPassword(String password) {
        put(KEY_PASSWORD, password);
    }

    public String getAreaCode() {
        return getString(KEY_AREA_CODE, "");
    }

    public void setAreaCode(String areaCode) {
        put(KEY_AREA_CODE, areaCode);
    }

    public String getString(String key, String def) {
        return mPreferences.getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return mPreferences.getBoolean(key, def);
    }

    /**
     * Each put opens its own editor, so setting several keys means several separate writes, not
     * one atomic one.
     */
    public void put(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }
}
