// Stands in for React Native's ReadableMap.
package com.facebook.react.bridge;

public interface ReadableMap {
  String getString(String name);

  int getInt(String name);
}
