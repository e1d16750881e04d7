/*
 * Wraps one optional flag about the DASH availability window in an immutable value object made by
 * Builder. The flag has three states, null for unset, true or false, and equals and hashCode cover
 * all three, so configurations can be compared or used as map keys.
 */
package com.valsafen.android.api.source.dash;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class DashPlaybackConfiguration {
  @Nullable
  private final Boolean ignoreAvailabilityWindow;

  @Override
  public boolean equals(final Object o) {
    if (this == o) return true;
    if (!(o instanceof DashPlaybackConfiguration)) return false;
    final DashPlaybackConfiguration that = (DashPlaybackConfiguration) o;
    // Two unset configurations compare equal, because Objects.equals treats two nulls as equal.
    return Objects.equals(ignoreAvailabilityWindow, that.ignoreAvailabilityWindow);
  }

  @Override
  public int hashCode() {
    // Objects.hash gives 31 when unset, 1262 for true (31 + 1231) and 1268 for false (31 + 1237).
    return Objects.hash(ignoreAvailabilityWindow);
  }

  @Nullable
  public Boolean ignoreAvailabilityWindow() {
    return this.ignoreAvailabilityWindow;
  }

  private DashPlaybackConfiguration(@Nullable Boolean ignoreAvailabilityWindow) {
    this.ignoreAvailabilityWindow = ignoreAvailabilityWindow;
  }

  public static class Builder {
    @Nullable
    private Boolean ignoreAvailabilityWindow;

    @NonNull
    public DashPlaybackConfiguration build() {
      return new DashPlaybackConfiguration(
          this.ignoreAvailabilityWindow
      );
    }

    @NonNull
    public Builder ignoreAvailabilityWindow(@Nullable Boolean ignoreAvailabilityWindow) {
      this.ignoreAvailabilityWindow = ignoreAvailabilityWindow;
      return this;
    }
  }
}
