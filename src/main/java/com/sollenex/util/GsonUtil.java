/*
 * Static JSON helpers over one shared Gson instance, which turn objects into text and back and
 * turn a JSON array into a list of beans.
 */
package com.sollenex.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON helpers: compact output, null fields left out (plain Gson).
 */
public class GsonUtil {
    /**
     * Gson instances are thread-safe, so one instance serves every caller.
     */
    private static final Gson gson = new Gson();

    public static String GsonString(Object object) {
        // Uses the Gson defaults, so fields that are null are left out of the output.
        return gson.toJson(object);
    }

    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        // Fields missing from the JSON stay at their Java defaults; malformed input throws
        // JsonSyntaxException.
        return gson.fromJson(gsonString, cls);
    }

    public static <T> List<T> jsonToBeanList(String json, Class<T> cls) {
        // The result is always a list, never null.
        List<T> list = new ArrayList<>();
        JsonArray array = parseJArray(json);
        // JSON that is an object or a value rather than an array gives an empty list instead of an
        // error.
        if (array != null) {
            for (JsonElement element : array) {
                // Each element converts on its own; an array element null gives a null entry.
                list.add(gson.fromJson(element, cls));
            }
        }
        return list;
    }

    public static JsonArray parseJArray(String json) {
        JsonElement element = JsonParser.parseString(json);
        // Text that is valid JSON but not an array returns null; text that is not valid JSON
        // throws from parseString.
        return element.isJsonArray() ? element.getAsJsonArray() : null;
    }
}
