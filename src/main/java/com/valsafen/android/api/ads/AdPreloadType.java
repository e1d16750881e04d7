package com.valsafen.android.api.ads;

public enum AdPreloadType {
  MIDROLL_AND_POSTROLL
}
