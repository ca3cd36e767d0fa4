package com.dorviza.patientapp.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import app.util3.Logger;

/**
 * Json convert class helper
 */
public class JsonUtils {

    private JsonUtils() {
    }

    /**
     * To json string convert
     *
     * @param object
     * @return a json string
     */
    public static String toJson(Object object) {
        // A default Gson is created on each call, so null fields are left out of the output.
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    /**
     * Convert an object to another type through its json form
     *
     * @param object
     * @param typeToken is a type token from com.google.gson.reflect.TypeToken
     * @return a real object
     */
    public static Object convertObject(Object object, Type typeToken) {
        try {
            Object realObj;
            Gson gson = new Gson();
            String json = gson.toJson(object);
            // A String target returns the JSON text itself. Any other type round-trips, so only
            // fields Gson serializes survive.
            if (new TypeToken<String>() {}.getType().equals(typeToken)) {
                realObj = json;
            } else {
                realObj = gson.fromJson(json, typeToken);
            }
            return realObj;
        } catch (Exception e) {
            // Every failure returns null, which callers cannot tell apart from a JSON null.
            Logger.log(e.getMessage());
        }
        return null;
    }

    /**
     * Convert json string to real object
     *
     * @param json
     * @param typeToken is a type token from com.google.gson.reflect.TypeToken
     * @return a real object
     */
    public static Object fromJson(String json, Type typeToken) {
        try {
            // The input comes back unchanged even when it is not valid JSON.
            if (new TypeToken<String>() {}.getType().equals(typeToken)) {
                return json;
            }
            Gson gson = new Gson();
            return gson.fromJson(json, typeToken);
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
        return null;
    }
}
