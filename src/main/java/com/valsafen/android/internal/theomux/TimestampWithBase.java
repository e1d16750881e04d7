package com.valsafen.android.internal.theomux;

public class TimestampWithBase {
}
