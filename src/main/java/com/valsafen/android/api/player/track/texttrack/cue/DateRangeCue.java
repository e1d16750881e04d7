package com.valsafen.android.api.player.track.texttrack.cue;

import java.util.Map;

public interface DateRangeCue {
  interface CustomAttributes {
    Map<String, Object> asMap();

    byte[] getBytes(String key);

    Double getDouble(String key);

    String getString(String key);
  }
}
