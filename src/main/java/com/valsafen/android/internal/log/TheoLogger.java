package com.valsafen.android.internal.log;

import android.util.Log;

public final class TheoLogger {
  public static void logWarning(String tag, String message) {
    Log.w(tag, message);
  }
}
