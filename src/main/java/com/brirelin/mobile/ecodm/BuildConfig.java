package com.brirelin.mobile.ecodm;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.brirelin.mobile.ecodm";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.200";
  public static final int VERSION_CODE = 5;
}
