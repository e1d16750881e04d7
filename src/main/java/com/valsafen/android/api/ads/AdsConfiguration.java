/*
 * Holds two ad settings, whether a countdown is shown and which ad breaks are preloaded, fixed at
 * build time. Instances come only from Builder, whose defaults apply to anything the caller leaves
 * unset.
 */
package com.valsafen.android.api.ads;

import androidx.annotation.Nullable;

@Deprecated
public class AdsConfiguration {
  private final AdPreloadType preload;
  private final boolean showCountdown;

  @Deprecated
  public AdPreloadType isPreload() {
    return preload;
  }

  @Deprecated
  public boolean isShowCountdown() {
    return showCountdown;
  }

  private AdsConfiguration(boolean showCountdown, AdPreloadType preload) {
    this.showCountdown = showCountdown;
    this.preload = preload;
  }

  @Deprecated
  public static class Builder {
    /**
     * Defaults: a countdown is shown and mid-roll plus post-roll ads are preloaded unless the
     * caller overrides them.
     */
    private boolean showCountdown = true;
    private AdPreloadType preload = AdPreloadType.MIDROLL_AND_POSTROLL;

    public AdsConfiguration build() {
      return new AdsConfiguration(showCountdown, preload);
    }

    @Deprecated
    public Builder preload(@Nullable AdPreloadType preload) {
      // A null argument is ignored, so the earlier value or default stays in place rather than
      // being cleared.
      if (preload != null) {
        this.preload = preload;
      }
      return this;
    }

    @Deprecated
    public Builder showCountdown(boolean showCountdown) {
      this.showCountdown = showCountdown;
      return this;
    }
  }
}
