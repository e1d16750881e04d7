/*
 * Deserializes a DRMConfiguration JSON object into the subclass named by its "integration" value,
 * falling back to DRMPreIntegrationConfiguration when the key is absent. The value goes through
 * DRMIntegrationId.from. A null result ends in JsonParseException, and so does any enum constant
 * without a case. A known constant selects one class, which is parsed from the whole element, so
 * the integration key itself is passed along to that parse. ValsaFenSerializer registers a
 * separate instance of this class on each of its three builders.
 */
package com.valsafen.android.internal.util.gson;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.valsafen.android.api.source.drm.DRMConfiguration;
import com.valsafen.android.api.source.drm.DRMIntegrationId;
import com.valsafen.android.api.source.drm.preintegration.AxinomDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.AzureDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.ConaxDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.DRMPreIntegrationConfiguration;
import com.valsafen.android.api.source.drm.preintegration.DRMTodayConfiguration;
import com.valsafen.android.api.source.drm.preintegration.IrdetoConfiguration;
import com.valsafen.android.api.source.drm.preintegration.KeyOSDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.TitaniumDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.VudrmDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.XstreamConfiguration;

import java.lang.reflect.Type;

/**
 * Picks the concrete DRMConfiguration subclass from the "integration" string. Parsing uses its own
 * plain Gson rather than the context. This adapter is registered for the whole DRMConfiguration
 * hierarchy, so handing a subclass back to the context would re-enter deserialize. As a result,
 * adapters registered on ValsaFenSerializer are not applied inside the parsed object.
 */
@Instrumented
class DRMConfigurationSerializer implements JsonDeserializer<DRMConfiguration> {
    /**
     * Static and shared by every instance; as a Gson built with no adapters, it fills fields by
     * reflection only, and one Gson instance can be used from several threads at once.
     */
    private static Gson gson = new Gson();

    DRMConfigurationSerializer() {
    }

    @Override // com.google.gson.JsonDeserializer
    public DRMConfiguration deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject throws IllegalStateException when the element is not an object, so an
        // array or primitive fails here instead of reaching the fallback parse.
        if (json.getAsJsonObject().has("integration")) {
            // getAsString needs a primitive value; an object or a JSON null here throws
            // UnsupportedOperationException instead of producing a JsonParseException.
            DRMIntegrationId drmIntegration = DRMIntegrationId.from(json.getAsJsonObject().get("integration").getAsString());
            if (drmIntegration == null) {
                throw new JsonParseException("DRM Integration does not exist");
            }
            // Each case picks one concrete class and parses the same element with it; a new
            // integration needs a case here, or it falls to the default branch.
            switch (drmIntegration) {
                // CUSTOM maps to the same class as the missing-key fallback below, so naming it
                // and omitting the key give the same type.
                case CUSTOM: {
                    Gson parser = gson;
                    // The instanceof test holds for the static Gson, so parsing goes through
                    // GsonInstrumentation.fromJson; the raw Class cast drops the generic type, and
                    // the result is cast back to DRMConfiguration.
                    return (DRMConfiguration) (!(parser instanceof Gson) ? parser.fromJson(json, DRMPreIntegrationConfiguration.class) : GsonInstrumentation.fromJson(parser, json, (Class) DRMPreIntegrationConfiguration.class));
                }
                case AXINOM: {
                    Gson parser = gson;
                    return (DRMConfiguration) (!(parser instanceof Gson) ? parser.fromJson(json, AxinomDRMConfiguration.class) : GsonInstrumentation.fromJson(parser, json, (Class) AxinomDRMConfiguration.class));
                }
                case AZURE: {
                    Gson parser = gson;
                    return (DRMConfiguration) (!(parser instanceof Gson) ? parser.fromJson(json, AzureDRMConfiguration.class) : GsonInstrumentation.fromJson(parser, json, (Class) AzureDRMConfiguration.class));
                }
                case CONAX: {
                    Gson parser = gson;
                    return (DRMConfiguration) (!(parser instanceof Gson) ? parser.fromJson(json, ConaxDRMConfiguration.class) : GsonInstrumentation.fromJson(parser, json, (Class) ConaxDRMConfiguration.class));
                }
                case DRMTODAY: {
                    Gson parser = gson;
                    return (DRMConfiguration) (!(parser instanceof Gson) ? parser.fromJson(json, DRMTodayConfiguration.class) : GsonInstrumentation.fromJson(parser, json, (Class) DRMTodayConfiguration.class));
                }
                case KEYOS: {
                    Gson parser = gson;
                    return (DRMConfiguration) (!(parser instanceof Gson) ? parser.fromJson(json, KeyOSDRMConfiguration.class) : GsonInstrumentation.fromJson(parser, json, (Class) KeyOSDRMConfiguration.class));
                }
                case IRDETO: {
                    Gson parser = gson;
                    return (DRMConfiguration) (!(parser instanceof Gson) ? parser.fromJson(json, IrdetoConfiguration.class) : GsonInstrumentation.fromJson(parser, json, (Class) IrdetoConfiguration.class));
                }
                case TITANIUM: {
                    Gson parser = gson;
                    return (DRMConfiguration) (!(parser instanceof Gson) ? parser.fromJson(json, TitaniumDRMConfiguration.class) : GsonInstrumentation.fromJson(parser, json, (Class) TitaniumDRMConfiguration.class));
                }
                case VUDRM: {
                    Gson parser = gson;
                    return (DRMConfiguration) (!(parser instanceof Gson) ? parser.fromJson(json, VudrmDRMConfiguration.class) : GsonInstrumentation.fromJson(parser, json, (Class) VudrmDRMConfiguration.class));
                }
                case XSTREAM: {
                    Gson parser = gson;
                    return (DRMConfiguration) (!(parser instanceof Gson) ? parser.fromJson(json, XstreamConfiguration.class) : GsonInstrumentation.fromJson(parser, json, (Class) XstreamConfiguration.class));
                }
                // Reached by any DRMIntegrationId constant that has no case above.
                default:
                    throw new JsonParseException("Deserializer NOT implemented");
            }
        }
        // Without the key there is nothing to dispatch on, so the element is read as the base
        // preintegration class rather than rejected as the DAI deserializer does.
        Gson parser = gson;
        return (DRMConfiguration) (!(parser instanceof Gson) ? parser.fromJson(json, DRMPreIntegrationConfiguration.class) : GsonInstrumentation.fromJson(parser, json, DRMPreIntegrationConfiguration.class));
    }
}
