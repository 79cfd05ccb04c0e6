package com.velsavex.jni;

import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * The configuration JniBridge has loaded, for tests to edit as a game edits config.json.
 */
public class TestConfig {
    public static JSONObject config() throws Exception {
        if (!JniBridge.isPrepared()) {
            JniBridge.prepare();
        }
        Field field = JniBridge.class.getDeclaredField("config");
        field.setAccessible(true);
        return (JSONObject) field.get(null);
    }
}
