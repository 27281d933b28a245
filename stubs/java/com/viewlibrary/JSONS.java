/** Stand-in for the app's missing viewlibrary module: JSON to object through Gson, null when the text does not parse. */
package com.viewlibrary;

import com.google.gson.Gson;

public class JSONS {
    private static final Gson GSON = new Gson();

    public static <T> T parseObject(String json, Class<T> cls) {
        if (json == null) return null;
        try {
            return GSON.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
