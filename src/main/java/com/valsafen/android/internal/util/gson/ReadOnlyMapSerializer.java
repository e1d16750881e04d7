/*
 * Writes a ReadOnlyMap as the JSON of its getData() map. It reads JSON back by parsing it into a
 * HashMap and passing that to the target class's own Map constructor, found by reflection. Both
 * directions use a shared Gson with no adapters, so values inside the map get default Gson
 * handling.
 */
package com.valsafen.android.internal.util.gson;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.valsafen.android.internal.util.ReadOnlyMap;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

@Instrumented
class ReadOnlyMapSerializer implements JsonSerializer<ReadOnlyMap>, JsonDeserializer<ReadOnlyMap> {
    private static Gson gson = new Gson();

    ReadOnlyMapSerializer() {
    }

    @Override // com.google.gson.JsonSerializer
    public JsonElement serialize(ReadOnlyMap src, Type typeOfSrc, JsonSerializationContext context) {
        // A null map or a null getData() yields a null tree instead of throwing.
        if (src != null && src.getData() != null) {
            return gson.toJsonTree(src.getData());
        }
        return null;
    }

    @Override // com.google.gson.JsonDeserializer
    public ReadOnlyMap deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Gson parser = gson;
        // Parsed as a raw HashMap, values get Gson's default types: numbers become Double, so
        // {"n":1} stores 1.0, and nested objects become maps.
        HashMap data = (HashMap) (!(parser instanceof Gson) ? parser.fromJson(json, HashMap.class) : GsonInstrumentation.fromJson(parser, json, (Class) HashMap.class));
        try {
            // typeOfT must be a plain Class with a constructor taking exactly Map; setAccessible
            // lets a private one be used.
            Constructor<?> constructor = ((Class) typeOfT).getDeclaredConstructor(Map.class);
            constructor.setAccessible(true);
            return (ReadOnlyMap) constructor.newInstance(data);
        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return null;
        }
    }
}
