package com.obsavik;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obsavik";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ecu";
  public static final int VERSION_CODE = 172;
  public static final String VERSION_NAME = "2.3.2";
  public static final String STRIPE_KEY = "pk_live_REPLACE_ME";
}
