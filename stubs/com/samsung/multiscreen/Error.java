// Stands in for the Samsung multiscreen SDK's Error.
package com.samsung.multiscreen;

public class Error {
  private final String name;
  private final String message;

  public Error(String name, String message) {
    this.name = name;
    this.message = message;
  }

  public String getName() {
    return name;
  }

  public String getMessage() {
    return message;
  }
}
