package com.belbevia.louxia.ppby;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belbevia.louxia.ppby";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "buyu";
  public static final int VERSION_CODE = 2000006;
  public static final String VERSION_NAME = "2.0.0.6";
}
