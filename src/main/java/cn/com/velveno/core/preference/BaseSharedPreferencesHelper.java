/*
 * Base class over one named SharedPreferences file: strings, ints and booleans are read and
 * written directly, while storing objects and lists is left to subclasses. Every write is its own
 * edit() followed by apply(), so the value is visible in memory at once and reaches disk
 * asynchronously.
 */
package cn.com.velveno.core.preference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * SharedPreferences辅助基类，对象的存取方式由子类决定
 */
public abstract class BaseSharedPreferencesHelper {
    private final SharedPreferences mPreferences;

    public BaseSharedPreferencesHelper(Context context, String name) {
        // Defaults to MODE_PRIVATE, so the file is private to this app.
        this(context, name, Context.MODE_PRIVATE);
    }

    public BaseSharedPreferencesHelper(Context context, String name, int mode) {
        mPreferences = context.getSharedPreferences(name, mode);
    }

    public abstract void putObject(String key, Object object);

    public abstract <T> T getObject(String key, Class<T> cls);

    public abstract <T> List<T> getObjectArray(String key, Class<T> cls);

    /**
     * 没有该key时返回null
     */
    public String getString(String key) {
        // Unlike getInt and getBoolean, no default can be passed here.
        return mPreferences.getString(key, null);
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * 清空全部数据
     */
    public void removeAll() {
        // Clears every key in this one preferences file, whatever code wrote it; other preference
        // files are untouched.
        mPreferences.edit().clear().apply();
    }
}
