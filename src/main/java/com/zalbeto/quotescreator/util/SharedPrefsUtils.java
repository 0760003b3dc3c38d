/*
 * Wraps one app-private SharedPreferences file, named after the package, behind typed get and put
 * methods keyed by the Key enum. Each put or remove opens an editor, applies one change and
 * commits synchronously, then drops the editor. Doubles have no native slot, so they are stored as
 * strings and parsed back on read.
 */
package com.zalbeto.quotescreator.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences的封装，能统一存储和获取
 */
public class SharedPrefsUtils {

    /**
     * Lazily created shared instance; the Context given on the first getInstance call decides
     * which preferences file is used, and later contexts are ignored.
     */
    private static SharedPrefsUtils mSharedPrefs;
    /**
     * Non-null only between doEdit and doCommit inside one write method.
     */
    private SharedPreferences.Editor mEditor;
    private SharedPreferences mPref;

    /**
     * 全部使用该枚举的key，保存或获取
     */
    public enum Key {
        LOGIN_USER_NAME_STR,
        LOGIN_PASSWORD_STR,
        KEY_QUOTES_LIST,
        TIME_DIFF_KEY,
        LAN_ID,
        DEVICE_TOKEN,
        IS_PUSH,
        SAFETY_TOOLS_COUNT_INT
    }

    private SharedPrefsUtils() {
    }

    /**
     * Public, so callers can bypass the shared instance and get a separate wrapper over the same
     * file.
     */
    public SharedPrefsUtils(Context context) {
        mPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * 单例模式获取实例Prefs，传入Application，能持有整个生命周期
     *
     * @param context 上下文对象
     */
    public static SharedPrefsUtils getInstance(Context context) {
        if (mSharedPrefs == null) {
            // Using the application context keeps the long-lived instance from holding on to an
            // Activity.
            context = context.getApplicationContext();
            mSharedPrefs = new SharedPrefsUtils(context);
        }
        return mSharedPrefs;
    }

    /**
     *
     * @param enumKey 要检查的key
     * @return 存在为true, 不存在为false
     */
    public boolean CheckPreferences(Key enumKey) {
        // Entries are stored under the enum constant's name, so renaming a Key constant orphans
        // its saved value.
        return mPref.contains(enumKey.name());
    }

    public void put(Key key, String value) {
        doEdit();
        mEditor.putString(key.name(), value);
        doCommit();
    }

    public void put(Key key, int value) {
        doEdit();
        mEditor.putInt(key.name(), value);
        doCommit();
    }

    public void put(Key key, boolean value) {
        doEdit();
        mEditor.putBoolean(key.name(), value);
        doCommit();
    }

    public void put(Key key, float value) {
        doEdit();
        mEditor.putFloat(key.name(), value);
        doCommit();
    }

    public void put(Key key, long value) {
        doEdit();
        mEditor.putLong(key.name(), value);
        doCommit();
    }

    public void put(Key key, double value) {
        doEdit();
        // Stored as its string form, for example 1.5 becomes "1.5", which getDouble parses back.
        mEditor.putString(key.name(), String.valueOf(value));
        doCommit();
    }

    public String getString(Key key, String defaultValue) {
        return mPref.getString(key.name(), defaultValue);
    }

    public String getString(Key key) {
        return mPref.getString(key.name(), null);
    }

    public int getInt(Key key) {
        return mPref.getInt(key.name(), 0);
    }

    public int getInt(Key key, int defaultValue) {
        return mPref.getInt(key.name(), defaultValue);
    }

    public long getLong(Key key) {
        return mPref.getLong(key.name(), 0L);
    }

    public long getLong(Key key, long defaultValue) {
        return mPref.getLong(key.name(), defaultValue);
    }

    public float getFloat(Key key) {
        return mPref.getFloat(key.name(), 0.0f);
    }

    public float getFloat(Key key, float defaultValue) {
        return mPref.getFloat(key.name(), defaultValue);
    }

    public boolean getBoolean(Key key, boolean defaultValue) {
        return mPref.getBoolean(key.name(), defaultValue);
    }

    /**
     * Unlike the other single-argument getters, a missing boolean reads as true, not false.
     */
    public boolean getBoolean(Key key) {
        return mPref.getBoolean(key.name(), true);
    }

    public double getDouble(Key key) {
        return getDouble(key, 0.0);
    }

    public double getDouble(Key key, double defaultValue) {
        double value;
        try {
            // A stored string that is not a number, such as "abc", throws NumberFormatException
            // and falls back to defaultValue.
            value = Double.valueOf(mPref.getString(key.name(), String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            value = defaultValue;
        }
        return value;
    }

    /**
     * All keys are removed in one commit; calling it with no keys still commits an unchanged
     * editor.
     */
    public void remove(Key... keys) {
        doEdit();
        for (Key key : keys) {
            mEditor.remove(key.name());
        }
        doCommit();
    }

    public void clear() {
        doEdit();
        mEditor.clear();
        doCommit();
    }

    private void doEdit() {
        if (mEditor == null) {
            mEditor = mPref.edit();
        }
    }

    private void doCommit() {
        if (mEditor != null) {
            // commit writes to disk synchronously on the calling thread before returning.
            mEditor.commit();
            mEditor = null;
        }
    }


}
