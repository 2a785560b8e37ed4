/*
 * One shared Gson instance serves list parsing and object serialization.
 */
package com.brivito.person_qq_sign.common.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    /**
     * 解析 json 数组，json 为空或格式不对时返回 null
     */
    public static <T> List<T> paraListJson(String json, Class<T> clazz) {
        try {
            // getParameterized builds List<clazz> at runtime, because a class literal cannot carry
            // the element type.
            return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String returnJson(Object object) {
        return GSON.toJson(object);
    }
}
