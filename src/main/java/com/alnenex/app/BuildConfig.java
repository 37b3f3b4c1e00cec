package com.alnenex.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alnenex.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ibox";
  public static final int VERSION_CODE = 204;
  public static final String VERSION_NAME = "2.0.4";
}
