package com.valsafen.android.core.api;

public final class AbrConfiguration {
}
