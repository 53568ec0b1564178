package com.lorrora.dancinglovelwp;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
