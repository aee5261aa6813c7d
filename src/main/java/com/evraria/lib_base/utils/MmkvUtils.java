/*
 * Static wrappers that read and write boolean and string values in the default MMKV instance.
 * MMKV.initialize must run first, as BaseApplication.onCreate does.
 */
package com.evraria.lib_base.utils;

import com.tencent.mmkv.MMKV;

/**
 * MMKV 键值存储
 */
public class MmkvUtils {

    public static void save(String key, boolean value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static void save(String key, String value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static boolean get(String key, boolean defaultValue) {
        return MMKV.defaultMMKV().decodeBool(key, defaultValue);
    }

    public static String get(String key, String defaultValue) {
        return MMKV.defaultMMKV().decodeString(key, defaultValue);
    }
}
