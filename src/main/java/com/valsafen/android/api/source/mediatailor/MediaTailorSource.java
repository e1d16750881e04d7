/*
 * A typed source that TypedSource.Builder fields populate, to which this class adds a fixed
 * MEDIATAILOR integration marker and optional ad parameters. Builder collects the fields, then
 * build() passes them to the private constructor, which hands the shared ones to TypedSource and
 * sets the two extras. Equality and hashing combine the TypedSource state with both extras.
 */
package com.valsafen.android.api.source.mediatailor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.source.SourceType;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.dash.DashPlaybackConfiguration;
import com.valsafen.android.api.source.drm.DRMConfiguration;
import com.valsafen.android.api.source.hls.HlsPlaybackConfiguration;
import com.valsafen.android.api.source.ssai.SsaiDescription;
import com.valsafen.android.internal.source.SourceIntegration;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public class MediaTailorSource extends TypedSource {

  @NonNull
  private final SourceIntegration integration;

  @Nullable
  private final Map<String, String> adParams;

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // getClass is compared rather than instanceof, so an instance of a subclass never equals a
    // plain MediaTailorSource even with identical fields.
    if (o == null || getClass() != o.getClass()) return false;
    if (!super.equals(o)) return false;

    MediaTailorSource that = (MediaTailorSource) o;
    // The integration check compares references and always holds for two instances of this class,
    // since the constructor sets the same constant on each.
    return integration == that.integration &&
      Objects.equals(adParams, that.adParams);
  }

  @Nullable
  public Map<String, String> getAdParams() {
    // Gives a read-only view over the stored map, not a copy: callers cannot change it through the
    // view, but edits to the map originally given to the builder still appear here.
    return adParams != null ? Collections.unmodifiableMap(adParams) : null;
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), integration, adParams);
  }

  private MediaTailorSource(@NonNull String src, DRMConfiguration drm, SourceType type, Double liveOffset, SsaiDescription ssai, Boolean hlsDateRange, String timeServer, Boolean lowLatency, HlsPlaybackConfiguration hls, DashPlaybackConfiguration dash, @Nullable Map<String, String> adParams) {
    super(src, drm, type, liveOffset, ssai, hlsDateRange, timeServer, lowLatency, hls, dash);
    this.integration = SourceIntegration.MEDIATAILOR;
    this.adParams = adParams;
  }

  public static class Builder extends TypedSource.Builder {
    /**
     * Stays null unless adParams is called, and getAdParams then returns null.
     */
    @Nullable
    private Map<String, String> adParams;

    @Deprecated
    public Builder src(@NonNull String src) {
      this.src = src;
      return this;
    }

    public Builder adParams(@NonNull Map<String, String> adParams) {
      this.adParams = adParams;
      return this;
    }

    @NonNull
    @Override
    public MediaTailorSource build() {
      return new MediaTailorSource(src, drm, type, liveOffset, ssai, hlsDateRange, timeServer, lowLatency, hls, dash, adParams);
    }

    @Deprecated
    public Builder() {
      // Starts with an empty src, so callers of this constructor must then set one through
      // src(String).
      super("");
    }

    public Builder(@NonNull String src) {
      super(src);
    }
  }
}
