/*
 * Keeps two GsonBuilder and Gson pairs, a general one and one for SourceDescription, and routes
 * each conversion to the pair chosen by the target class or the value's type. Registering an
 * adapter adds it to one builder and rebuilds that Gson, so registrations accumulate and later
 * conversions see them. The protected static helpers take the instance to act on, which lets a
 * subclass reuse the logic for its own singleton. The public statics here use this class's
 * INSTANCE.
 */
package com.valsafen.android.internal.util.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.valsafen.android.api.contentprotection.Request;
import com.valsafen.android.api.contentprotection.Response;
import com.valsafen.android.api.source.SourceDescription;

@Instrumented
public class ValsaFenSerializerCore {
    private static final ValsaFenSerializerCore INSTANCE = new ValsaFenSerializerCore();
    /**
     * Both builders start alike, with Request and Response adapters plus disableHtmlEscaping, so
     * characters such as < and = are written literally instead of as Unicode escapes.
     */
    protected GsonBuilder gsonBuilder = new GsonBuilder().registerTypeAdapter(Request.class, new ContentProtectionIntegrationRequestSerializer()).registerTypeAdapter(Response.class, new ContentProtectionIntegrationResponseSerializer()).disableHtmlEscaping();
    /**
     * Must follow gsonBuilder: field initialisers run in textual order, and reading the builder
     * earlier would throw NullPointerException.
     */
    protected Gson gson = this.gsonBuilder.create();
    protected GsonBuilder gsonSourceDescriptionBuilder = new GsonBuilder().registerTypeAdapter(Request.class, new ContentProtectionIntegrationRequestSerializer()).registerTypeAdapter(Response.class, new ContentProtectionIntegrationResponseSerializer()).disableHtmlEscaping();
    protected Gson gsonSourceDescription = this.gsonSourceDescriptionBuilder.create();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return (T) fromJson(INSTANCE, json, clazz);
    }

    public static <T> void registerTypeAdapter(Class<T> clazz, Object adapterInstance, boolean isSourceDescriptionAdapter) {
        registerTypeAdapter(INSTANCE, clazz, adapterInstance, isSourceDescriptionAdapter);
    }

    public static <T> void registerTypeHierarchyAdapter(Class<T> clazz, Object adapterInstance, boolean isSourceDescriptionAdapter) {
        registerTypeHierarchyAdapter(INSTANCE, clazz, adapterInstance, isSourceDescriptionAdapter);
    }

    public static String toJson(Object src) {
        return toJson(INSTANCE, src);
    }

    public static JsonElement toJsonTree(Object value) {
        return toJsonTree(INSTANCE, value);
    }

    protected static <T> T fromJson(ValsaFenSerializerCore serializer, String json, Class<T> clazz) {
        // Exact class match: asking for a subclass of SourceDescription uses the general Gson,
        // while toJson below picks by instanceof, so writing a subclass instance uses the
        // SourceDescription Gson.
        if (clazz.equals(SourceDescription.class)) {
            Gson gson = serializer.gsonSourceDescription;
            return (T) (!(gson instanceof Gson) ? gson.fromJson(json, (Class) clazz) : GsonInstrumentation.fromJson(gson, json, (Class) clazz));
        }
        Gson generalGson = serializer.gson;
        return (T) (!(generalGson instanceof Gson) ? generalGson.fromJson(json, (Class) clazz) : GsonInstrumentation.fromJson(generalGson, json, (Class) clazz));
    }

    protected static <T> void registerTypeAdapter(ValsaFenSerializerCore serializer, Class<T> clazz, Object adapterInstance, boolean isSourceDescriptionAdapter) {
        // The flag picks which builder gains the adapter; only that Gson is rebuilt, and a Gson
        // reference taken before this call keeps the old adapter set.
        if (isSourceDescriptionAdapter) {
            serializer.gsonSourceDescriptionBuilder.registerTypeAdapter(clazz, adapterInstance);
            serializer.gsonSourceDescription = serializer.gsonSourceDescriptionBuilder.create();
            return;
        }
        serializer.gsonBuilder.registerTypeAdapter(clazz, adapterInstance);
        serializer.gson = serializer.gsonBuilder.create();
    }

    protected static <T> void registerTypeHierarchyAdapter(ValsaFenSerializerCore serializer, Class<T> clazz, Object adapterInstance, boolean isSourceDescriptionAdapter) {
        if (isSourceDescriptionAdapter) {
            serializer.gsonSourceDescriptionBuilder.registerTypeHierarchyAdapter(clazz, adapterInstance);
            serializer.gsonSourceDescription = serializer.gsonSourceDescriptionBuilder.create();
            return;
        }
        serializer.gsonBuilder.registerTypeHierarchyAdapter(clazz, adapterInstance);
        serializer.gson = serializer.gsonBuilder.create();
    }

    protected static String toJson(ValsaFenSerializerCore serializer, Object src) {
        if (src instanceof SourceDescription) {
            Gson gson = serializer.gsonSourceDescription;
            return !(gson instanceof Gson) ? gson.toJson(src) : GsonInstrumentation.toJson(gson, src);
        } else {
            Gson generalGson = serializer.gson;
            return !(generalGson instanceof Gson) ? generalGson.toJson(src) : GsonInstrumentation.toJson(generalGson, src);
        }
    }

    /**
     * Same routing as toJson, but it calls Gson directly without the instrumentation wrapper.
     */
    protected static JsonElement toJsonTree(ValsaFenSerializerCore serializer, Object src) {
        if (src instanceof SourceDescription) {
            return serializer.gsonSourceDescription.toJsonTree(src);
        }
        return serializer.gson.toJsonTree(src);
    }

    /**
     * Protected, so only this package and subclasses create instances; here INSTANCE is the one
     * the public statics use.
     */
    protected ValsaFenSerializerCore() {
    }
}
