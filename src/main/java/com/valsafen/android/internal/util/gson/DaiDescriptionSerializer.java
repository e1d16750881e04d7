/*
 * Chooses between the VOD and live GoogleDaiConfiguration classes from the "availabilityType"
 * value, mapped through StreamType.from, and parses the whole element with a shared Gson that has
 * no adapters. Unlike the DRM deserializer there is no fallback: a missing key, an unknown value
 * and an unhandled constant each throw JsonParseException. ValsaFenSerializer registers it with
 * registerTypeAdapter rather than the hierarchy form, so Gson applies it only where the declared
 * type is GoogleDaiConfiguration itself.
 */
package com.valsafen.android.internal.util.gson;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.valsafen.android.api.source.ssai.GoogleDaiConfiguration;
import com.valsafen.android.api.source.ssai.StreamType;
import com.valsafen.android.api.source.ssai.dai.GoogleDaiLiveConfiguration;
import com.valsafen.android.api.source.ssai.dai.GoogleDaiVodConfiguration;

import java.lang.reflect.Type;

@Instrumented
class DaiDescriptionSerializer implements JsonDeserializer<GoogleDaiConfiguration> {
    private static Gson gson = new Gson();

    DaiDescriptionSerializer() {
    }

    @Override // com.google.gson.JsonDeserializer
    public GoogleDaiConfiguration deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.getAsJsonObject().has("availabilityType")) {
            // A null from StreamType.from is what turns an unrecognised string into the
            // "StreamType does not exist" error.
            StreamType streamType = StreamType.from(json.getAsJsonObject().get("availabilityType").getAsString());
            if (streamType == null) {
                throw new JsonParseException("StreamType does not exist");
            }
            switch (streamType) {
                case VOD: {
                    Gson parser = gson;
                    return (GoogleDaiConfiguration) (!(parser instanceof Gson) ? parser.fromJson(json, GoogleDaiVodConfiguration.class) : GsonInstrumentation.fromJson(parser, json, (Class) GoogleDaiVodConfiguration.class));
                }
                case LIVE: {
                    Gson parser = gson;
                    return (GoogleDaiConfiguration) (!(parser instanceof Gson) ? parser.fromJson(json, GoogleDaiLiveConfiguration.class) : GsonInstrumentation.fromJson(parser, json, (Class) GoogleDaiLiveConfiguration.class));
                }
                default:
                    throw new JsonParseException("Deserializer NOT implemented");
            }
        }
        // Reached only when the key is missing, since every branch above returns or throws.
        throw new JsonParseException("AvailabilityType does not exist");
    }
}
