// Stands in for React Native's Arguments: maps are plain Java maps here.
package com.facebook.react.bridge;

public class Arguments {
  public static WritableMap createMap() {
    return new JavaOnlyMap();
  }
}
