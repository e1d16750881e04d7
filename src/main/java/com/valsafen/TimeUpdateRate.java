package com.valsafen;

public enum TimeUpdateRate {
  UNLIMITED
}
