// Stands in for the Samsung multiscreen SDK's Result callback.
package com.samsung.multiscreen;

public interface Result<T> {
  void onSuccess(T result);

  void onError(Error error);
}
