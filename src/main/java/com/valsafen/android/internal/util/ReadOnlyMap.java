package com.valsafen.android.internal.util;

import java.util.Map;

public class ReadOnlyMap {
  private final Map<String, Object> data;

  protected ReadOnlyMap(Map<String, Object> data) {
    this.data = data;
  }

  public Map<String, Object> getData() {
    return data;
  }
}
