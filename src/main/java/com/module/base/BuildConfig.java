package com.module.base;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean IS_BUILD_MODULE = Boolean.parseBoolean("false");
  public static final boolean IS_BUILD_TEST = Boolean.parseBoolean("true");
  public static final boolean LOG_DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.module.base";
  public static final String BUILD_TYPE = "release";
}
