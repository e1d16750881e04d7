// Stands in for React Native's Promise (the answer a native method gives JS).
package com.facebook.react.bridge;

public interface Promise {
  void resolve(Object value);

  void reject(String code, String message);

  void reject(String code, Throwable throwable);

  void reject(String message);

  void reject(Throwable throwable);
}
