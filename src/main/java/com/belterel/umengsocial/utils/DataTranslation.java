/*
 * Converts string maps and JSON objects into typed beans by writing them as JSON text and parsing
 * that text back with Gson; mapToBean chains the two steps.
 */
package com.belterel.umengsocial.utils;

import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONObject;

public class DataTranslation {
    /**
     * 把map转化为JSONObject
     */
    public static JSONObject mapToJsonObject(Map<String,String> map){
        return new JSONObject(map);
    }
    /**
     * 把map转化成bean, 中转站
     */
    public static <T> T mapToBean(Map<String,String> map,Class<T> clazz) {
       return jsonObjectToBean(mapToJsonObject(map), clazz);
    }
    /**
     * 把JSONObject转化成bean对象
     */
    public static <T> T jsonObjectToBean(JSONObject jsonObject, Class<T> clazz){

        // A new Gson is made per call, and bean fields absent from the JSON keep their default
        // values.
        Gson gson = new Gson();
        return gson.fromJson(jsonObject.toString(),clazz);
    }


}
