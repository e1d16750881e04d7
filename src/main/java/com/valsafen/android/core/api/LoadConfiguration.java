/*
 * Immutable load settings, an optional ABR configuration plus a manifest major version, created
 * only through Builder.
 */
package com.valsafen.android.core.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LoadConfiguration {
  @Nullable
  private final AbrConfiguration abr;

  private final int manifestMajorVersion;

  @Nullable
  public AbrConfiguration getAbr() {
    return this.abr;
  }

  public int getManifestMajorVersion() {
    return this.manifestMajorVersion;
  }

  private LoadConfiguration(@Nullable AbrConfiguration abr, int manifestMajorVersion) {
    this.abr = abr;
    this.manifestMajorVersion = manifestMajorVersion;
  }

  public static final class Builder {
    private AbrConfiguration abr;
    /**
     * Defaults to 1 when the setter is never called.
     */
    private int manifestMajorVersion = 1;

    public Builder setAbr(@NonNull AbrConfiguration abr) {
      this.abr = abr;
      return this;
    }

    /**
     * Any int is kept as given, including zero or negative values, since nothing here validates
     * it.
     */
    public Builder setManifestMajorVersion(int n) {
      manifestMajorVersion = n;
      return this;
    }

    @NonNull
    public LoadConfiguration build() {
      // abr is passed as null if setAbr was never called.
      return new LoadConfiguration(abr, manifestMajorVersion);
    }
  }
}
