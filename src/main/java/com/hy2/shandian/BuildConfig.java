package com.hy2.shandian;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.hy5308.shandian.fdroid";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "fdroid";
  public static final int VERSION_CODE = 5001000;
  public static final String VERSION_NAME = "1.0.10";
  public static final String DISTRIBUTION = "F-Droid";
}
