/*
 * Builds three Gson instances with the project's custom adapters. The general one and a
 * SourceDescription one that also handles TypedSource are managed through the parent's helpers. A
 * third, cached-source Gson adds AdDescription handling and is used only by fromJsonCache.
 * Registration through the static methods rebuilds the general or source Gson of this singleton,
 * while the cached one keeps the adapters set here.
 */
package com.valsafen.android.internal.util.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.addescription.AdDescription;
import com.valsafen.android.api.source.drm.DRMConfiguration;
import com.valsafen.android.api.source.ssai.GoogleDaiConfiguration;
import com.valsafen.android.api.source.ssai.SsaiDescription;
import com.valsafen.android.internal.util.ReadOnlyMap;

/**
 * Hides the static methods of ValsaFenSerializerCore so they act on this class's own INSTANCE.
 * The two classes keep separate instances, and adapters registered through one never reach the
 * other.
 */
@Instrumented
public class ValsaFenSerializer extends ValsaFenSerializerCore {
    /**
     * Created during class initialisation; its constructor relies on the parent's field
     * initialisers having already built both builders, which Java runs before the subclass
     * constructor body.
     */
    private static final ValsaFenSerializer INSTANCE = new ValsaFenSerializer();
    /**
     * Built from a fresh GsonBuilder, so unlike the other two it lacks the Request and Response
     * adapters and disableHtmlEscaping.
     */
    private final GsonBuilder gsonCachedSourceDescriptionBuilder;
    private final Gson gsonCachedSourceDescription;

    public static <T> T fromJson(String json, Class<T> clazz) {
        return (T) fromJson(INSTANCE, json, clazz);
    }

    /**
     * Targets SourceDescription only; registerTypeAdapter and registerTypeHierarchyAdapter never
     * touch the cached builder, so adapters added later do not apply here.
     */
    public static SourceDescription fromJsonCache(String json) {
        Gson cachedGson = INSTANCE.gsonCachedSourceDescription;
        return (SourceDescription) (!(cachedGson instanceof Gson) ? cachedGson.fromJson(json, SourceDescription.class) : GsonInstrumentation.fromJson(cachedGson, json, SourceDescription.class));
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

    public static JsonElement toJsonTree(Object src) {
        return toJsonTree(INSTANCE, src);
    }

    private ValsaFenSerializer() {
        // General builder: hierarchy adapters apply to subclasses too, while
        // GoogleDaiConfiguration is matched only as that exact type.
        this.gsonBuilder.registerTypeHierarchyAdapter(ReadOnlyMap.class, new ReadOnlyMapSerializer()).registerTypeHierarchyAdapter(DRMConfiguration.class, new DRMConfigurationSerializer()).registerTypeHierarchyAdapter(SsaiDescription.class, new SsaiDescriptionSerializer()).registerTypeAdapter(GoogleDaiConfiguration.class, new DaiDescriptionSerializer());
        // Same set plus TypedSource, for reading and writing SourceDescription.
        this.gsonSourceDescriptionBuilder.registerTypeHierarchyAdapter(ReadOnlyMap.class, new ReadOnlyMapSerializer()).registerTypeHierarchyAdapter(DRMConfiguration.class, new DRMConfigurationSerializer()).registerTypeHierarchyAdapter(SsaiDescription.class, new SsaiDescriptionSerializer()).registerTypeAdapter(GoogleDaiConfiguration.class, new DaiDescriptionSerializer()).registerTypeHierarchyAdapter(TypedSource.class, new TypedSourceSerializer());
        this.gsonCachedSourceDescriptionBuilder = new GsonBuilder().registerTypeHierarchyAdapter(ReadOnlyMap.class, new ReadOnlyMapSerializer()).registerTypeHierarchyAdapter(DRMConfiguration.class, new DRMConfigurationSerializer()).registerTypeHierarchyAdapter(SsaiDescription.class, new SsaiDescriptionSerializer()).registerTypeAdapter(GoogleDaiConfiguration.class, new DaiDescriptionSerializer()).registerTypeHierarchyAdapter(AdDescription.class, new AdDescriptionSerializer()).registerTypeHierarchyAdapter(TypedSource.class, new TypedSourceSerializer());
        // create() takes a snapshot of the builder, so the Gson objects the parent built before
        // these registrations lack them and are replaced here, after every adapter is added.
        this.gson = this.gsonBuilder.create();
        this.gsonSourceDescription = this.gsonSourceDescriptionBuilder.create();
        this.gsonCachedSourceDescription = this.gsonCachedSourceDescriptionBuilder.create();
    }
}
