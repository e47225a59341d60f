package com.belterel.umengsocial.util;

import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONObject;

/**
 * @describe :Map转JsonObject，JsonObject转Bean
 */

public class DataTranslation {
    /**
     * Converts through an intermediate JSONObject, so every bean field arrives as a JSON string
     * and Gson must coerce it to the declared field type.
     */
    public static <T> T mapToBean(Map<String, String> map, Class<T> t) {
        JSONObject jsonObject = mapToJsonObject(map);
        T result = jsonObjectToBean(jsonObject, t);
        return result;
    }

    public static JSONObject mapToJsonObject(Map<String, String> map) {
        JSONObject jsonObject = new JSONObject(map);
        return jsonObject;
    }


    /**
     * A new Gson is built on each call; fields missing from the JSON stay at their Java defaults.
     */
    public static <T> T jsonObjectToBean(JSONObject json, Class<T> t) {
        Gson gson = new Gson();
        T entity = gson.fromJson(json.toString(), t);
        return entity;
    }
}
