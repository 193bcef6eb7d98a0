package com.pelvero.wyfx.chs.junhai;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
