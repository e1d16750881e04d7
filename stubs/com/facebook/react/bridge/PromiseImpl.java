// Stands in for React Native's PromiseImpl: keeps what it was resolved or rejected with; the host may wait for it.
package com.facebook.react.bridge;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class PromiseImpl implements Promise {
  private final CountDownLatch done = new CountDownLatch(1);
  private volatile boolean resolved;
  private volatile Object value;
  private volatile String code;
  private volatile String message;
  private volatile Throwable error;

  @Override public void resolve(Object value) {
    this.value = value;
    resolved = true;
    done.countDown();
  }

  @Override public void reject(String code, String message) {
    settle(code, message, null);
  }

  @Override public void reject(String code, Throwable throwable) {
    settle(code, throwable.getMessage(), throwable);
  }

  @Override public void reject(String message) {
    settle(null, message, null);
  }

  @Override public void reject(Throwable throwable) {
    settle(null, throwable.getMessage(), throwable);
  }

  private void settle(String code, String message, Throwable error) {
    this.code = code;
    this.message = message;
    this.error = error;
    done.countDown();
  }

  public boolean await(long millis) throws InterruptedException {
    return done.await(millis, TimeUnit.MILLISECONDS);
  }

  public boolean isResolved() { return resolved; }
  public Object getValue() { return value; }
  public String getCode() { return code; }
  public String getMessage() { return message; }
  public Throwable getError() { return error; }

  @Override public String toString() {
    if (done.getCount() > 0) return "pending";
    return resolved ? "resolved: " + value : "rejected: " + code + " " + message;
  }
}
