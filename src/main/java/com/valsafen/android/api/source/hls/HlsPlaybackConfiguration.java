/*
 * Immutable value object for a single optional HLS setting, built through Builder. Null means the
 * setting was never given, which equals and hashCode keep apart from an explicit false.
 */
package com.valsafen.android.api.source.hls;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class HlsPlaybackConfiguration {

  @Nullable
  private final Boolean useLegacy;

  @Override
  public boolean equals(final Object o) {
    if (this == o) return true;
    if (!(o instanceof HlsPlaybackConfiguration)) return false;
    final HlsPlaybackConfiguration that = (HlsPlaybackConfiguration) o;
    // Equality depends only on the flag, so a null flag matches only another null flag.
    return Objects.equals(useLegacy, that.useLegacy);
  }

  @Override
  public int hashCode() {
    return Objects.hash(useLegacy);
  }

  @Nullable
  public Boolean isUseLegacy() {
    return this.useLegacy;
  }

  private HlsPlaybackConfiguration(@Nullable Boolean useLegacy) {
    this.useLegacy = useLegacy;
  }

  public static class Builder {
    @Nullable
    private Boolean useLegacy;

    @NonNull
    public HlsPlaybackConfiguration build() {
      return new HlsPlaybackConfiguration(
          this.useLegacy
      );
    }

    @NonNull
    public Builder useLegacy(@Nullable Boolean useLegacy) {
      // Passing null clears an earlier call and returns the setting to unset.
      this.useLegacy = useLegacy;
      return this;
    }
  }
}
