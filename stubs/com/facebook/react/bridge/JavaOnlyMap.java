// Stands in for React Native's JavaOnlyMap: a map backed by a plain Java map. A missing string is null;
// a missing int throws, as in RN.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

public class JavaOnlyMap implements WritableMap {
  private final Map<String, Object> backingMap = new HashMap<>();

  @Override public String getString(String name) {
    return (String) backingMap.get(name);
  }

  @Override public int getInt(String name) {
    return ((Number) backingMap.get(name)).intValue();
  }

  @Override public void putString(String key, String value) {
    backingMap.put(key, value);
  }

  @Override public void putInt(String key, int value) {
    backingMap.put(key, value);
  }

  public Object get(String name) {
    return backingMap.get(name);
  }

  @Override public String toString() {
    return backingMap.toString();
  }
}
