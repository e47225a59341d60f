/*
 * Turns a string map into a bean by wrapping it in an org.json JSONObject, then parsing that
 * object's JSON text with Gson into the requested class.
 */
package com.belterel.umengsocial.util;

import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONObject;

/**
 * @describe :Map转JsonObject，JsonObject转Bean
 */

public class DataTranslation {
    public static <T> T mapToBean(Map<String, String> map, Class<T> clazz) {
        JSONObject jsonObject = mapToJsonObject(map);
        return jsonObjectToBean(jsonObject, clazz);
    }

    public static JSONObject mapToJsonObject(Map<String, String> map) {
        return new JSONObject(map);
    }


    public static <T> T jsonObjectToBean(JSONObject json, Class<T> clazz) {
        Gson gson = new Gson();
        // Gson fills the bean's fields by matching JSON keys to field names.
        return gson.fromJson(json.toString(), clazz);
    }
}
