/*
 * Adds JSON storage to a preference store: objects and lists are written as fastjson strings under
 * ordinary string keys and parsed back on read. Both readers return null when the key yields no
 * string, and a list saved through putObject comes back through getObjectArray.
 */
package com.app.ruilanshop.util;

import android.content.Context;

import cn.com.velveno.core.preference.BaseSharedPreferencesHelper;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 项目SharedPreferences辅助类
 */

public class MySpHelper extends BaseSharedPreferencesHelper {

    public MySpHelper(Context context, String name) {
        super(context, name);
    }

    public MySpHelper(Context context, String name, int mode) {
        super(context, name, mode);
    }

    @Override
    public void putObject(String key, Object object) {
        putString(key, JSON.toJSONString(object));
    }

    @Override
    public <T> T getObject(String key, Class<T> cls) {
        String content = getString(key);
        if (content == null) {
            return null;
        }

        return JSON.parseObject(content, cls);
    }

    @Override
    public <T> List<T> getObjectArray(String key, Class<T> cls) {
        String content = getString(key);
        if (content == null) {
            return null;
        }

        return JSON.parseArray(content, cls);
    }
}
