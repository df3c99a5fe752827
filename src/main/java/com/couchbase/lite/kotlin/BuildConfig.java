package com.couchbase.lite.kotlin;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.couchbase.lite.kotlin";
  public static final String BUILD_TYPE = "release";
  public static final String BUILD_COMMIT = "unofficial@428950ddf288";
  public static final String BUILD_TIME = "2025-10-21T16:20:17.099051419Z";
  public static final String VERSION_NAME = "4.0.0-81";
  public static final boolean CBL_DEBUG = false;
  public static final boolean ENTERPRISE = false;
}
