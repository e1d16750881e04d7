/*
 * Builder collects optional audio and text track selections, and the private constructor turns
 * each missing one into a fresh empty array and logs a warning under the THEO_Cache tag. Callers
 * therefore always get non-null arrays from the getters and need no null checks.
 */
package com.valsafen.android.api.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.internal.log.TheoLogger;

import java.util.Arrays;

/**
 * Class that defines preferred audio and text track selection for the purpose of caching.
 * A selection that is not set falls back to an empty array.
 */
public class CachingPreferredTrackSelection {
  @NonNull
  private final String[] audioTrackSelection;
  @NonNull
  private final String[] textTrackSelection;

  /**
   * Returns the stored array itself, the same instance the builder received, so changes made
   * through it show up in this object.
   */
  @NonNull
  public String[] getAudioTrackSelection() {
    return audioTrackSelection;
  }

  @NonNull
  public String[] getTextTrackSelection() {
    return textTrackSelection;
  }

  @NonNull
  @Override
  public String toString() {
    return "CachingPreferredTrackSelection{" +
            "audioTrackSelection=" + Arrays.toString(audioTrackSelection) +
            ", textTrackSelection=" + Arrays.toString(textTrackSelection) +
            '}';
  }

  /**
   * Each side is checked on its own. For example, building with only audio {"en"} keeps that
   * array, sets text to {} and logs a single warning ending in "[]".
   */
  private CachingPreferredTrackSelection(@Nullable String[] audioTrackSelection, @Nullable String[] textTrackSelection) {
    if (audioTrackSelection == null) {
      this.audioTrackSelection = new String[]{};
      TheoLogger.logWarning("THEO_Cache", "CachingPreferredTrackSelection: audioTrackSelection is not set; using the default value " + Arrays.toString(this.audioTrackSelection));
    } else this.audioTrackSelection = audioTrackSelection;

    if (textTrackSelection == null) {
      this.textTrackSelection = new String[]{};
      TheoLogger.logWarning("THEO_Cache", "CachingPreferredTrackSelection: textTrackSelection is not set; using the default value " + Arrays.toString(this.textTrackSelection));
    } else this.textTrackSelection = textTrackSelection;
  }

  /**
   * Setters only store references and may be called in any order or repeatedly; the last value
   * wins, and null is allowed because the constructor replaces it.
   */
  public static class Builder {
    @Nullable
    private String[] audioTrackSelection;
    @Nullable
    private String[] textTrackSelection;

    public Builder audioTrackSelection(@Nullable String[] audioTrackSelection) {
      this.audioTrackSelection = audioTrackSelection;
      return this;
    }

    public CachingPreferredTrackSelection build() {
      return new CachingPreferredTrackSelection(audioTrackSelection, textTrackSelection);
    }

    public Builder textTrackSelection(@Nullable String[] textTrackSelection) {
      this.textTrackSelection = textTrackSelection;
      return this;
    }
  }
}
