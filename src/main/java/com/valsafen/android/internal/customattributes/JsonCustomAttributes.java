/*
 * Wraps a JSONObject holding date-range cue custom attributes and reads it either whole, as a map
 * built by toMap, or one key at a time through typed getters. Every read goes to the wrapped
 * object at call time. A JSONException from a missing or unconvertible key is rethrown as a
 * ClassCastException whose message names the key.
 */
package com.valsafen.android.internal.customattributes;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.player.track.texttrack.cue.DateRangeCue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonCustomAttributes implements DateRangeCue.CustomAttributes {
    /**
     * Message prefix used only by toMap; each getter below builds its own message with a type
     * suffix.
     */
    private static final String ERROR_JSON_KEY = "Failed to get custom attribute for key ";

    @NonNull
    private final JSONObject customAttributesJson;

    public JsonCustomAttributes(@NonNull JSONObject customAttributesJson) {
        this.customAttributesJson = customAttributesJson;
    }

    @Nullable
    @Override
    public Map<String, Object> asMap() {
        // Builds a new HashMap on every call, so adding or removing entries in the returned map
        // does not change the wrapped JSON.
        return toMap(customAttributesJson);
    }

    /**
     * Copies entries recursively: each nested JSONObject becomes a nested HashMap, while arrays,
     * JSONObject.NULL and plain values are stored exactly as get returns them.
     */
    public static HashMap<String, Object> toMap(@NonNull JSONObject jsonObject) {
        final HashMap<String, Object> map = new HashMap<>();

        final Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            final String key = keys.next();
            try {
                final Object valueObserved = jsonObject.get(key);
                final Object value;
                if (valueObserved instanceof JSONObject) {
                    value = toMap((JSONObject) valueObserved);
                } else {
                    value = valueObserved;
                }
                map.put(key, value);
            } catch (JSONException e) {
                // The JSONException is not chained, so only the key in the message identifies the
                // failing entry.
                throw new ClassCastException(ERROR_JSON_KEY + key);
            }
        }
        return map;
    }

    @Override
    public byte[] getBytes(@NonNull String key) {
        try {
            // Succeeds only when the value is itself a JSON object; its serialized text is encoded
            // with the platform default charset.
            return customAttributesJson.getJSONObject(key).toString().getBytes();
        } catch (JSONException e) {
            throw new ClassCastException("Failed to get custom attribute for key " + key + " as bytes");
        }
    }

    @Nullable
    @Override
    public Double getDouble(@NonNull String key) {
        try {
            return customAttributesJson.getDouble(key);
        } catch (JSONException e) {
            throw new ClassCastException("Failed to get custom attribute for key " + key + " as double");
        }
    }

    @Nullable
    @Override
    public String getString(@NonNull String key) {
        try {
            return customAttributesJson.getString(key);
        } catch (JSONException e) {
            throw new ClassCastException("Failed to get custom attribute for key " + key + " as string");
        }
    }
}
