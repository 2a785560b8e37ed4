/*
 * Gives typed access to two SharedPreferences files. The plain getters and setters go through the
 * global context to one file. The system-config pair uses a separate file and picks the stored
 * type from the value: a Boolean is stored as a boolean, anything else as its toString. Every
 * write uses apply, so changes are persisted asynchronously.
 */
package com.brivito.person_qq_sign.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好设置。getSysConfig/setSysConfig 存在单独的系统配置文件里（如是否已同意用户协议）
 */
public class HnPrefUtils {

    private static final String SYS_CONFIG = "sys_config";

    private static SharedPreferences prefs() {
        Context context = Utils.getContext();
        // packageName + "_preferences" is the file name that PreferenceManager uses for default
        // preferences, so both share one file.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void setBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void setString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * 返回值的类型与 def 相同
     */
    public static Object getSysConfig(Context context, String key, Object def) {
        SharedPreferences sp = context.getSharedPreferences(SYS_CONFIG, Context.MODE_PRIVATE);
        if (def instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) def);
        }
        // Reading a key stored as a boolean while passing a def that is not a Boolean makes
        // SharedPreferences throw ClassCastException.
        return sp.getString(key, def == null ? null : def.toString());
    }

    public static void setSysConfig(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SYS_CONFIG, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // For example, 3 is stored as "3" and is read back as a String, not an Integer.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }
}
